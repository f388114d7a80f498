/*
 * Draws each debug core in the core list with the icon the session provides for that object, over
 * the default list text.
 */
package ui.chipscope.debugnets;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.data.prefs.DataObject;

class CoreListCellRenderer extends DefaultListCellRenderer {
    final DebugCoreSelectDialog dialog;

    CoreListCellRenderer(DebugCoreSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        this.setIcon(this.dialog.session.getIcon((DataObject)value, false));
        return this;
    }
}
