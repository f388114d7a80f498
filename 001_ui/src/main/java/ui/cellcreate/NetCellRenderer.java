/*
 * Renders each net in the route dialog's lists with the default label text plus the icon the
 * floorplan view supplies for that data object.
 */
package ui.cellcreate;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.data.prefs.DataObject;

class NetCellRenderer extends DefaultListCellRenderer {
	final RouteDesignDialog dialog;

	NetCellRenderer(RouteDesignDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		Component component = super.getListCellRendererComponent(list, value, index, isSelected,
				cellHasFocus);
		// The cast requires every list entry to be a DataObject; the returned component is this
		// renderer, so setIcon applies to it.
		setIcon(dialog.projectView.getIcon((DataObject) value, true));
		return component;
	}
}
