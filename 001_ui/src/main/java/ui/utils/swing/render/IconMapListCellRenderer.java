/*
 * Extends the default list renderer with per-value icons and enabled states, looked up in the maps
 * by the list value itself.
 */
package ui.utils.swing.render;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

public class IconMapListCellRenderer extends DefaultListCellRenderer {
	
	private Map<Object, Icon> iconMap = null;
	private Map<Object, Boolean> enabledMap = null;
	
	
	public IconMapListCellRenderer(Map<Object, Icon> iconMap) {
		this(iconMap, null);
	}
	
	
	public IconMapListCellRenderer(Map<Object, Icon> iconMap, Map<Object, Boolean> enabledMap) {
		this.iconMap = iconMap;
		this.enabledMap = enabledMap;
	}

	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		
		// A value missing from the icon map keeps whatever icon the default renderer set.
		if (iconMap != null && !iconMap.isEmpty()) {
			Icon icon = iconMap.get(value);
			if (icon != null) {
				label.setIcon(icon);
			}
		}

		
		// Once the enabled map has any entry, values absent from it render disabled; a null or
		// empty map leaves the default state.
		if (enabledMap != null && !enabledMap.isEmpty()) {
			Boolean enabled = enabledMap.get(value);
			if (enabled == null)
				label.setEnabled(false);
			else
				label.setEnabled(enabled);
		}

		
		return label;
	}


}
