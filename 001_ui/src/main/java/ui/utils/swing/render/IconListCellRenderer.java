/*
 * Gives list entries a folder-style icon chosen from their text and caches that choice per text,
 * reusing DefaultListCellRenderer for colors and selection. Text and tooltip are always the
 * value's string form.
 */
package ui.utils.swing.render;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.icons.IconSet;

public class IconListCellRenderer implements ListCellRenderer {

	protected DefaultListCellRenderer delegate;
	/**
	 * Keyed by text; a key may map to null, and that still counts as a cache hit.
	 */
	protected HashMap<String, Icon> iconCache;

	public IconListCellRenderer() {
		delegate = new DefaultListCellRenderer();
		iconCache = new HashMap<>(15);
	}

	@Override
	public Component getListCellRendererComponent(JList list,
			Object value, int index, boolean isSelected, boolean cellHasFocus) {
		
		Component retValue = delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		JLabel labelReference = (JLabel) retValue;
		
		// A null value is treated as the empty string, which gets the closed-folder icon.
		String fn = (value == null) ? ("") : (value.toString());
		
		if (iconCache.containsKey(fn)) {
			labelReference.setIcon(iconCache.get(fn));
			labelReference.setText(fn);
			labelReference.setToolTipText(fn);
            return labelReference;
		}
		
		ImageIcon fireworkIcon = IconSet.CLOSED_FOLDER.getImageIcon();
		
		// For example, "<src>" gets the source-root icon, "Choose Location..." gets no icon, and
		// "docs" keeps the closed folder.
		if (fn.startsWith("<") && fn.endsWith(">")) {
			fireworkIcon = IconSet.SOURCE_ROOT.getImageIcon();
		}
		else if (fn.contains("Choose Location")) {
			fireworkIcon = null;
		}
		
		//	Set the icon and text.
        labelReference.setIcon(fireworkIcon);
        labelReference.setText(fn);
        labelReference.setToolTipText(fn);
        
        iconCache.put(fn, fireworkIcon);
		
        return labelReference;
	}

}
