/*
 * Renders entries in the repository page's IP list using the shared label style.
 * getListCellRendererComponent sets colours, enabled state, font and focus border as a standard
 * list renderer does, and hands text, tooltip and icon to customizeStyledLabel. For a CoreGenIp,
 * that method shows "name (key)" and the IP's image when it has one. It also disables the cell,
 * using the validation message as tooltip, when the IP fails validation against the project's
 * part. Any other non-null value shows its string.
 */
package ui.settings.pages;

import com.jidesoft.list.StyledListCellRenderer;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.border.Border;

import ui.data.coregen.CoreGenContext;
import ui.data.coregen.CoreGenIp;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

class IpCellRenderer extends StyledListCellRenderer {

        final RepositorySettingsPage ipPanel;
        final RepositoryPanel parentPanel;

        IpCellRenderer(RepositoryPanel parent, RepositorySettingsPage ipPanel) {
            super();
            this.parentPanel = parent;
            this.ipPanel = ipPanel;
        }

        /**
         * Returns this renderer, configured for the given cell.
         */
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            Border border = null;
            applyComponentOrientation(list.getComponentOrientation());
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setEnabled(list.isEnabled());
            // Selected cells ignore per-range style colours, so the selection colours set above
            // are kept.
            setIgnoreColorSettings(isSelected);

            customizeStyledLabel(list, value, index, isSelected, cellHasFocus);

            setFont(list.getFont());
            // With focus, the selected-focus border is tried first, then the plain focus border if
            // the look and feel defines none. Without focus, the no-focus border is used.
            if (cellHasFocus) {
                if (isSelected) {
                    border = UIDefaultsLookup.getBorder("List.focusSelectedCellHighlightBorder");
                }
                if (border == null) {
                    border = UIDefaultsLookup.getBorder("List.focusCellHighlightBorder");
                }
            } else {
                border = noFocusBorder;
            }
            setBorder(border);

            return this;
        }

        @Override
        protected void customizeStyledLabel(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // One renderer draws every cell, so the style ranges left from the previous cell are
            // dropped first.
            clearStyleRanges();
            if (value instanceof CoreGenIp) {
                setText(String.format("%s (%s)", ((CoreGenIp) value).getDisplayName(), ((CoreGenIp) value).getPropertyKey().getKey()));
                setToolTipText(((CoreGenIp) value).getTooltip());

                SwingUtils.styleLabel(this);

                if (((CoreGenIp) value).hasImage()) {
                    setIcon(new ImageIcon(((CoreGenIp) value).getImage(), ((CoreGenIp) value).getDisplayName()));
                } else {
                    setIcon(null);
                }
                // A fresh context is built from the project's part for each rendered IP, and
                // validation runs against it.
                CoreGenContext coreGenContext = new CoreGenContext(parentPanel.ipPanel.project.getPart());

                String message = ((CoreGenIp) value).getValidationMessage(coreGenContext);
                // When isValid accepts the message, the cell is disabled and the message replaces
                // the IP's own tooltip.
                if (StringUtils2.isValid(message)) {
                   setEnabled(false);
                   setToolTipText(message);
                }
            } else if (value != null) {
                setText(value.toString());
                setToolTipText("");
            }
        }
    }
