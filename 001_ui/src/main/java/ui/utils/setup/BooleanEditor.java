package ui.utils.setup;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * The editor of the on/off cells of property tables: a check box at the left of the cell, which a
 * single click turns.
 */
public class BooleanEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	public BooleanEditor() {
		super(new JCheckBox());
		JCheckBox checkBox = (JCheckBox) getComponent();
		checkBox.setHorizontalAlignment(SwingConstants.LEFT);
		// Not opaque, so the cell's background shows around the box.
		checkBox.setOpaque(false);
		// A single click both starts the editing and turns the box.
		setClickCountToStart(1);
	}
}
