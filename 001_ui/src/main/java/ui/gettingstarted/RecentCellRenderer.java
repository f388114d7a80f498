package ui.gettingstarted;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.utils.swing.SwingUtils;

/**
 * Shows a recent entry by the name of its file or directory, with the directory it lies in below
 * in a lighter colour; the whole path goes to the status bar when the pointer is over it.
 */
class RecentCellRenderer extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// A null value shows as an empty path.
		String path = value == null ? "" : value.toString();
		File file = new File(path);
		// A root path has an empty name, so the whole path is shown instead.
		String name = file.getName().isEmpty() ? path : file.getName();
		// A path with no parent leaves the second line empty.
		String parent = file.getParent() == null ? "" : file.getParent();
		label.setText("<html><b>" + escape(name) + "</b><br><font color=\"#808080\">" + escape(parent)
				+ "</font></html>");
		label.setBorder(SwingUtils.createEmptyBorder(3, 0, 3, 3));
		// Opaque only when selected, so the selection background shows and other rows take the
		// list's background.
		label.setOpaque(isSelected);
		return label;
	}

	private static String escape(String text) {
		// "&" is replaced first; otherwise the "&" of "&lt;" and "&gt;" would be escaped again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
