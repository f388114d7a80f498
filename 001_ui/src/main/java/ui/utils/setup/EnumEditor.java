package ui.utils.setup;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import com.jidesoft.converter.EnumConverter;

/**
 * The editor of the cells whose value is one of the choices of an option: a drop-down of the
 * choices, shown by their texts, that holds their ids.
 */
public class EnumEditor extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	public EnumEditor(final EnumConverter converter) {
		// The combo box holds the converter's objects themselves, so the cell value is an id, not
		// its text.
		super(new JComboBox<Object>(converter.getObjects()));
		@SuppressWarnings("unchecked")
		JComboBox<Object> comboBox = (JComboBox<Object>) getComponent();
		comboBox.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				// Only the shown text is converted; the selected item stays the id.
				return super.getListCellRendererComponent(list, converter.toString(value, converter.getContext()), index,
						isSelected, cellHasFocus);
			}
		});
	}
}
