package ui.utils.swing.combo;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;

import com.jidesoft.list.StyledListCellRenderer;

/**
 * The renderer of a combo box's rows: a styled label in the list's selection colours, whose text
 * and icon subclasses change for their own items. The combo box's own display shows greyed while
 * the combo box is disabled.
 */
public class ListRendererWrapper2 extends StyledListCellRenderer {

	private static final long serialVersionUID = 1L;

	private final JComboBox owner;

	public ListRendererWrapper2(JComboBox owner) {
		this.owner = owner;
	}

	public JComboBox getOwner() {
		return owner;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// The styled label is set up for the value first; this same label is returned for every
		// row.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// Only the closed display (index -1) follows the box's enabled state; open list rows keep
		// what the superclass set.
		if (index < 0 && owner != null) {
			setEnabled(owner.isEnabled());
		}
		return this;
	}
}
