/*
 * Renders each source combo entry with the default list label and adds the project view's icon
 * when the entry is a DataObject. Other values, including null, keep the plain label.
 */
package ui.project.dialogs;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.data.prefs.DataObject;

/**
 * Shows the project view's icon for each source entry
 */
class SourceCellRenderer extends DefaultListCellRenderer {

    final HardwareExportDialog owner;


    SourceCellRenderer(HardwareExportDialog owner) {
        this.owner = owner;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // The icon comes from owner.project, which the dialog constructor sets before the combo is
        // built.
        if ((component instanceof JLabel) && (value instanceof DataObject)) {
            ((JLabel) component).setIcon(owner.project.getIcon((DataObject) value, false));
        }
        return component;
    }
}
