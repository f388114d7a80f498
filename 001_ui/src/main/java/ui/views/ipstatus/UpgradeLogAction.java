/*
 * Context-menu action that opens the upgrade log of the selected row's core instance in a viewer
 * titled with its display name; the panel enables it only when a log exists.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.Row;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resources.MainMenuMgr;
import ui.views.ipupgrade.log.UpgradeLogViewer;

class UpgradeLogAction extends AbstractAction
{
    final Row row;

    final IpStatusPanel owner;

    UpgradeLogAction(IpStatusPanel owner, String name,
                            Row row)
    {
        super(name);
        this.owner = owner;
        this.row = row;
    }

    /**
     * owner.getProject() first adopts the parent view's current project, so the viewer opens
     * against that project.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Open upgrade log frame on context menu open
        UpgradeLogViewer.open(owner.getProject(), ((IpTreeRow) row).getCoreInst().getDisplayName(), ((IpTreeRow) row).getCoreInst().getUpgradeLog(), MainMenuMgr.IPStatusTablePanel_VIEW_UPGRADE_LOG);
    }
}
