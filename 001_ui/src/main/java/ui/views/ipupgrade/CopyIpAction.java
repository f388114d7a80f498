/*
 * Enables and launches the copy of one managed IP from the project's selection. canRun turns the
 * command on only when the project has an IP repository and is writable, and exactly one selected
 * core container is managed, passes isUnsafeToCopy and is known to the IP manager. run then opens
 * a CopyIpDialog for the first selected core container, and that dialog performs the copy.
 */
package ui.views.ipupgrade;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpRepository2;
import ui.data.design.BlockDesign;
import ui.views.ProjectView;

public class CopyIpAction extends ProjectCommand {

    public CopyIpAction(ProjectView view)
    {
        super(view);

    }

    @Override
    protected boolean canRun()
    {
        // Read-only projects and projects without an IP repository never enable the command.
        if (project.hasIpRepo() && !project.isReadOnly()) {
            Collection objects = view.getSelection().getObjects();
            BlockDesign selectedCoreContainer = null;
            for (DataObject o : (Collection<DataObject>) objects) {
                // A core container counts only if it is managed and passes isUnsafeToCopy; other
                // selected objects are ignored.
                if (o != null && o instanceof BlockDesign && ((BlockDesign) o).getDefinition().isCoreContainer()
                        && ((BlockDesign) o).getDesignRef().isManaged() && !isUnsafeToCopy((BlockDesign) o)) {
                    // A second eligible container disables the command, so the copy applies to
                    // exactly one IP.
                    if (selectedCoreContainer != null)
                        return false;
                    selectedCoreContainer = (BlockDesign) o;
                }
            }
            // The container must also map to a core instance in the IP manager, because the dialog
            // is built from that instance.
            if (selectedCoreContainer != null)
                return project.getIPMgr().findInstance(selectedCoreContainer) != null;
        }
        return false;
    }
    
    /**
     * Copies the container's core under the first free name of the form base_N, with N starting at
     * 1. Returns false when bd is not a core container or has no core instance.
     */
    private boolean copyIpWithUniqueName(BlockDesign bd) {
        if (bd.getDefinition().isCoreContainer()) {
            IpRepository2 ipMgr = project.getIPMgr();
            CoreInstance ci = ipMgr.findInstance(bd);
            if (ci == null)
                return false;
            StringList sl = new StringList();
            String proposedCopyName = String.format("%s_1", ci.getBaseName());
            // Example: with base "fifo" and both "fifo_1" and "fifo_2" taken, the loop tries
            // fifo_2, then fifo_3, and stops at the first name findByName does not find.
            int nameIndex = 1;
            while (ipMgr.findByName(proposedCopyName) != null) {
                nameIndex++;
                proposedCopyName = String.format("%s_%d", ci.getBaseName(), nameIndex);
            }
            // Messages from the copy are collected in sl; the result is the repository's success
            // flag.
            return ipMgr.copyIp(ci.getFilePath(), proposedCopyName, sl);
        }
        return false;
    }

    @Override
    protected void run()
    {
        // Re-checks whether the command may run, since the selection may have changed after the
        // command was offered.
        if (!canRunNow())
            return;
        // The copy goes on only when checkReadOnlyProject returns true.
        if (view.checkReadOnlyProject()) {
            Collection objects = view.getSelection().getObjects();
            BlockDesign selectedCoreContainer = null;
            for (DataObject o : (Collection<DataObject>) objects) {
                // This loop takes the first core container without repeating canRun's managed and
                // safety checks.
                if (o != null && o instanceof BlockDesign && ((BlockDesign) o).getDefinition().isCoreContainer()) {
                    selectedCoreContainer = (BlockDesign) o;
                }
                if (selectedCoreContainer != null) {
                    break;
                }
            }

            if (selectedCoreContainer != null) {
                CoreInstance ci = project.getIPMgr().findInstance(selectedCoreContainer);
                // A container with no core instance has nothing to copy, so no dialog opens.
                if (ci == null) {
                    return;
                }
                CopyIpDialog dialog = new CopyIpDialog(view, ci);
                dialog.showDialog();
            }
        }
    }

    /**
     * Out-of-date, generated or locked cores count as unsafe. A container with no core instance
     * counts as safe here, but canRun still rejects it through its own findInstance check.
     */
    private boolean isUnsafeToCopy(BlockDesign bd) {
        if (bd.getDefinition().isCoreContainer()) {
            CoreInstance ci = project.getIPMgr().findInstance(bd);
            return (ci != null && (ci.isOutOfDate() || ci.isGenerated() || ci.isLockedCore()));
        }
        return false;
    }

    @Override
    public String getCommandName()
    {
        return "CopyIPHandler";
    }
}
