/*
 * Filterable list of repositories whose popup menu carries the owning RepositoryListPanel's add,
 * remove and refresh items. The popup is enabled only while the list is displayed. Every filter
 * label is accepted. When the default tooltip is not valid or contains "@", the hovered
 * IpRepositoryEntry's path is shown instead, and plain path strings keep the default. The list's
 * own tooltip flag is reported as false.
 */
package ui.settings.pages;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;

import ui.data.coregen.IpRepositoryEntry;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.filterlist.FilterableList;

class RepositoryChooserList extends FilterableList {

        final RepositoryListPanel listPanel;

        RepositoryChooserList(RepositoryListPanel parent, ListModel model, Resource resource) {
            super(model, resource);
            listPanel = parent;
        }

        @Override
        public void addNotify() {
            super.addNotify();
            setPopupMenuEnabled(true);
        }

        @Override
        public void removeNotify() {
            setPopupMenuEnabled(false);
            super.removeNotify();
        }

        @Override
        protected JPopupMenu createPopupMenu() {
            JPopupMenu menu = super.createPopupMenu();
            // The panel's items follow the base items, after a separator when the base menu
            // already has entries.
            listPanel.addPopupMenuItems(menu);
            return menu;
        }

        @Override
        protected boolean acceptsLabel(JLabel filter) {
            return true;
        }

        @Override
        public String getToolTipText(MouseEvent event) {
            String tooltip = super.getToolTipText(event);
            if ((!StringUtils2.isValid(tooltip) || tooltip.contains("@")) && event != null) {
                int index = locationToIndex(event.getPoint());
                // An empty list gives index -1, so the default tooltip is kept.
                if (index > -1) {
                    Object csucListItem = getModel().getElementAt(index);
                    if (csucListItem != null) {
                        if (csucListItem instanceof IpRepositoryEntry) {
                            tooltip = ((IpRepositoryEntry) csucListItem).getPath();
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
