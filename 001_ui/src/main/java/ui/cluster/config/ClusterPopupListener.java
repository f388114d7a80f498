/*
 * Right-click handler for the cluster tree. On each right mouse press it builds a new popup with
 * create, delete and copy items. These items send the same command strings as the toolbar to the
 * panel's actionPerformed. Delete and copy are enabled from canDelete and canCopy at the time of
 * the press; create is always enabled.
 */
package ui.cluster.config;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;

class ClusterPopupListener extends MouseAdapter {
    final ClusterConfigPanel owner;

    ClusterPopupListener(ClusterConfigPanel owner) {
        this.owner= owner;
    }

    @Override
    public void mousePressed(MouseEvent ev) {
        if (SwingUtilities.isRightMouseButton(ev)) {
            // The menu is built again on every press, so the enabled states always match the
            // current selection.
            JPopupMenu popup= new PopupMenu();
            MenuItem item= new MenuItem("Create Cluster...", IconSet.ADD, (Resource) null);
            item.setActionCommand("new");
            item.addActionListener(owner);
            popup.add(item);
            item= new MenuItem("Delete Cluster", IconSet.REMOVE_ROW, (Resource) null);
            item.addActionListener(owner);
            item.setActionCommand("remove");
            item.setEnabled(owner.canDelete());
            popup.add(item);
            item= new MenuItem("Copy Cluster", IconSet.COPY, (Resource) null);
            item.setActionCommand("copy");
            item.addActionListener(owner);
            item.setEnabled(owner.canCopy());
            popup.add(item);
            SwingUtils.showPopup(popup, owner.tree, ev);
        }
    }

}
