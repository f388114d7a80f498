/*
 * Draws each run mode entry of a combo box dropdown with its enum constant name, such as
 * HW_EMULATION, rather than its display name.
 */
package ui.runconfig.dialog;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.runconfig.model.RunMode;

/**
 * Renders each RunMode by its enum constant name in the combo box dropdown.
 */
class ProfileCellRenderer extends DefaultListCellRenderer {
    final RunConfigFormPanel owner;
    ProfileCellRenderer(RunConfigFormPanel section) {
        this.owner=section;
    }
    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value,
                                                   int index, boolean isSelected,
                                                   boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // The superclass call sets colours and border; this line replaces only the text. Every
        // list value must be a non-null RunMode for the cast to work.
        setText(((RunMode) value).name());
        return this;
    }
}
