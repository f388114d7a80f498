package ui.utils.swing.combo;

import java.awt.Component;

import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The plain combo box UI, which can tell how wide its widest item draws (for popups that widen
 * to show whole entries).
 */
public class ComboBoxUI2 extends BasicComboBoxUI {

	/** The preferred width of the widest item as the combo box's renderer draws it in the list. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int getWidestItemWidth() {
		ListCellRenderer renderer = comboBox.getRenderer();
		// The list exists only once the UI is installed; without it or a renderer the width is 0.
		if (renderer == null || listBox == null) {
			return 0;
		}
		int widest = 0;
		// Rows are measured unselected and unfocused. An empty box gives 0.
		for (int i = 0; i < comboBox.getItemCount(); i++) {
			Component component = renderer.getListCellRendererComponent(listBox, comboBox.getItemAt(i), i, false, false);
			widest = Math.max(widest, component.getPreferredSize().width);
		}
		return widest;
	}
}
