/*
 * Task run by OpenHierarchyBlockAction that opens the block designs behind the selected hierarchy
 * blocks. execute first sorts the blocks: IP cores whose file id is 0 are opened at once as scoped
 * designs, and platform leaves are grouped by design name together with their instance paths. It
 * then walks the project's block designs, and for each grouped name it selects the listed
 * instances in the IP integrator view and opens that design's file.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.HashMap;

import ui.actions.BlockDesignCommands;
import ui.data.addr.HierarchyObject;
import ui.data.design.BlockDesign;
import ui.frmwork.Task;
import ui.views.workspace.DesignStage;
import ui.views.workspace.IpIntegratorView;

class OpenBlockDesignsTask implements Task {
  final OpenHierarchyBlockAction action;
  final String title;
  final ArrayList blocks;
  
  OpenBlockDesignsTask(OpenHierarchyBlockAction action, String title, ArrayList blocks) {
    this.action = action;
    this.title = title;
    this.blocks = blocks;
  }
  
  public String getTitle() {
    return title;
  }

  public String getMessage() {
    return "Opening block design";
  }

  public void setProgress(int progress) {
  }

  public boolean isIndeterminate() {
    return true;
  }

  public boolean isAvailable() {
    return false;
  }

  public boolean isFinished() {
    return false;
  }

  public void execute() {

    HashMap<String, ArrayList> rmap = new HashMap<String, ArrayList>();

    for (Object hierBlk : blocks) {
      HierarchyObject hobj = (HierarchyObject) hierBlk;
      if (hobj.isIpCore()) {
        long dfid = hobj.getFileId();
        // IP cores with a non-zero file id are skipped here; the action has already opened those
        // through the IP integrator view before starting this task.
        if (dfid == 0) {
          BlockDesignCommands.openScopedDesign(action.projectView.getProjectRef(), hobj);
          continue;
        }
        continue;
      } else if (hobj.isPlatformLeaf()) {
        // Add this to the list
        String hierInstance = hobj.getInstancePath();

        ArrayList bals = rmap.get(hobj.getDesignName());
        if (bals == null) {
          bals = new ArrayList();
          rmap.put(hierInstance, bals);
        }
        // Null or empty instance paths are not added, so a design can map to an empty list and
        // still be opened.
        if (hierInstance != null && hierInstance.length() > 0) {
          bals.add(hierInstance);
        }

        rmap.put(hobj.getDesignName(), bals);

        continue;
      }
    }

    if (rmap.size() > 0) {
      ArrayList<BlockDesign> bdesByName = action.projectView.getProjectRef().getDesignMgr().getBlockDesigns();
      for (BlockDesign bd : bdesByName) {
        // Find the corresponding blocks design and select them.

        String bdName = bd.getName();
        if (rmap.containsKey(bdName)) {
          IpIntegratorView ipiView = (IpIntegratorView) action.projectView.getViews().getView(DesignStage.IP_INTEGRATOR);
          ArrayList mlist = rmap.get(bdName);
          ipiView.selectInstances(mlist);
          // Each handled name is removed from the map, letting the scan stop early once the map is
          // empty.
          rmap.remove(bdName);
          BlockDesignCommands.openDesign(action.projectView.getProjectRef(), bd.getDesignFile());
        }
        if (rmap.size() == 0) {
          break;
        }
      }
    }
  }
}
