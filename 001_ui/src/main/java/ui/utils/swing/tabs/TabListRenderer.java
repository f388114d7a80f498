package ui.utils.swing.tabs;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;

import ui.utils.swing.SwingUtils;

/**
 * Draws the rows of the list of tabs that a tab container pops up: each row shows the title and
 * icon of its tab (a tab row is the tabbed pane with the row's index), with the borders of the
 * look and feel's list rows.
 */
public class TabListRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// super sets the selection colours and the default text. The returned label is this
		// renderer.
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// The row's value is the whole pane, so the row index picks the tab.
		if (value instanceof JTabbedPane) {
			JTabbedPane tabs = (JTabbedPane) value;
			// Outside the tab range, the text that super set is kept.
			if (index >= 0 && index < tabs.getTabCount()) {
				label.setText(tabs.getTitleAt(index));
				label.setIcon(tabs.getIconAt(index));
				label.setToolTipText(tabs.getToolTipTextAt(index));
			}
		} else if (value instanceof Component) {
			// Any other component shows its own name.
			label.setText(((Component) value).getName());
		}
		// Set after super, so it replaces the border super chose, the focused row's included.
		label.setBorder(SwingUtils.createEmptyBorder(2, 4, 2, 4));
		return label;
	}
}
