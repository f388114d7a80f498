/*
 * Renders each layout combo entry by first asking a wrapped base renderer for its component. For
 * string values it then sets the icon the combo chooses, and for the save-as-new and reset entries
 * it adds the matching command's shortcut text at the right edge. Entries without shortcut text
 * return the base component itself. Entries with shortcut text are placed in a new panel whose
 * colours follow the row's selection state.
 */
package ui;

import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

import ui.actions3.MenuItem;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.icons.IconSet;
import ui.utils.swing.border.PaddingBorder;
import ui.utils.swing.combo.ListRendererWrapper2;
import ui.utils.swing.label.ResourceLabel;

/**
 * Renders layout names with their icons and, for the save and reset
 * items, the accelerator text.
 */
public class LayoutCellRenderer implements ListCellRenderer {

    /**
     * Base renderer built around the owning combo; its component is the starting point for every
     * cell.
     */
    private ListRendererWrapper2 listRenderer;
    final LayoutComboBox owner;

    public LayoutCellRenderer(LayoutComboBox owner) {
        this.owner = owner;
        listRenderer = new ListRendererWrapper2(this.owner);
    }

   /** Uses custom renderer wrapper */
   @Override
   public Component getListCellRendererComponent(JList list, Object value,
        int index, boolean isSelected, boolean cellHasFocus) {

        Component c = listRenderer.getListCellRendererComponent(list,
                    value, index, isSelected,cellHasFocus);

        // Only string values get an icon or shortcut text; any other value returns the base
        // component unchanged.
        if (value != null && value instanceof String) {
            IconSet lid = owner.getItemDescriptor(value);
            // The icon is replaced only when the base renderer returned a StyledLabel; other
            // component types keep whatever icon they had.
            if (lid != null && c instanceof StyledLabel) {
                StyledLabel label = (StyledLabel) c;
                label.setIcon(lid.getSmallIcon());
            }

            String key = (String) value;
            Resource res = null;
            // The label starts without a resource, so its text stays empty unless one of the two
            // branches below sets a shortcut, and that emptiness decides whether a panel is built.
            JLabel accel = new ResourceLabel(res);
            if (key.equals(StatusBar.saveAsNewLayoutText)) {
                ActionKey kt = AppCommand.SAVE_LAYOUT_AS;
                // A throwaway menu item built from the command key is used only to read its
                // accelerator and format it as text.
                MenuItem dummy = new MenuItem(kt);
                String kstring = ResourceRegistry.keyStrokeToString(dummy.getAccelerator());
                if (kstring != null && kstring.length() > 0)
                    accel.setText(kstring);
            }
            else if (key.equals(StatusBar.resetLayoutText)) {
                ActionKey kt = AppCommand.RESET_LAYOUT;
                MenuItem dummy = new MenuItem(kt);
                String kstring = ResourceRegistry.keyStrokeToString(dummy.getAccelerator());
                if (kstring != null && kstring.length() > 0)
                    accel.setText(kstring);
            }
            if (!accel.getText().isEmpty()) {
                JPanel panel = new JPanel(new BorderLayout());
                Border bordr = new PaddingBorder(0, 0, 0, 3);
                panel.setBorder(bordr);
                // The panel takes the list's selection colours so the highlight covers the whole
                // row, not just the label on the left.
                if (isSelected) {
                    panel.setBackground(list.getSelectionBackground());
                    panel.setForeground(list.getSelectionForeground());
                } else {
                    panel.setBackground(list.getBackground());
                    panel.setForeground(list.getForeground());
                }

                // Label at the west edge, glue in the middle and shortcut at the east edge, so the
                // shortcut lines up on the right.
                panel.add(c, BorderLayout.WEST);
                panel.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
                panel.add(accel, BorderLayout.EAST);
                return panel;
            }
        }
        return c;
   }

}
