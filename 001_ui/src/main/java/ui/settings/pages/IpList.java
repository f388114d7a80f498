/*
 * Filterable list of IPs whose popup menu carries the owning RepositoryPanel's items. The popup is
 * enabled only while the list is in a displayed hierarchy. Every filter label is accepted. When
 * the default tooltip is not valid or contains "@", the hovered CoreGenIp's own tooltip is used
 * instead. The list's own tooltip flag is reported as false.
 */
package ui.settings.pages;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;

import ui.data.coregen.CoreGenIp;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.filterlist.FilterableList;

class IpList extends FilterableList {

        final RepositoryPanel parentPanel;

        IpList(RepositoryPanel parent, ListModel model, Resource title) {
            super(model, title);
            parentPanel = parent;
        }

        @Override
        public void addNotify() {
            super.addNotify();
            setPopupMenuEnabled(true);
        }

        @Override
        public void removeNotify() {
            // The popup is switched off before the base removal, mirroring addNotify, which
            // switches it on after the base call.
            setPopupMenuEnabled(false);
            super.removeNotify();
        }

        @Override
        protected JPopupMenu createPopupMenu() {
            JPopupMenu menu = super.createPopupMenu();
            parentPanel.addPopupMenuItems(menu);
            return menu;
        }

        @Override
        protected boolean acceptsLabel(JLabel filter) {
            return true;
        }

        @Override
        public String getToolTipText(MouseEvent event) {
            String tooltip = super.getToolTipText(event);
            // The fallback needs a mouse event. An empty list gives index -1, and the default text
            // is kept.
            if ((!StringUtils2.isValid(tooltip) || tooltip.contains("@")) && event != null) {
                int index = locationToIndex(event.getPoint());
                if (index > -1) {
                    Object csucListItem = getModel().getElementAt(index);
                    if (csucListItem != null) {
                        if (csucListItem instanceof CoreGenIp) {
                            tooltip = ((CoreGenIp) csucListItem).getTooltip();
                        }
                    }
                }
            }
            return tooltip;
        }

        @Override
        public boolean isTooltipEnabled() {
            return false;
        }
    }
