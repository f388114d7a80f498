/*
 * Command that opens what the selected schematic object refers to. Selected block containers are
 * opened in the editor; selected hierarchy blocks with a custom kind have their IP core files
 * opened in the IP integrator view and are then passed to an OpenBlockDesignsTask; any other
 * selection opens the top block. openAllFlag only changes which file id is used for IP cores that
 * are also block containers.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockObject;
import ui.data.addr.HierarchyObject;
import ui.utils.swing.CustomOptionPane;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;
import ui.views.workspace.DesignStage;
import ui.views.workspace.IpIntegratorView;

public class OpenHierarchyBlockAction extends ViewAction {

  private DesignContext view;
  private boolean openAllFlag; // true => block containers open by their scoped file id

  public OpenHierarchyBlockAction(DesignContext view) {
    super(view);
    this.view = view;
  }

  public OpenHierarchyBlockAction(DesignContext view, boolean openAll) {
    this(view);
    this.openAllFlag = openAll;
  }

  public boolean isVisibleCheck() {
    return true;
  }

  @Override
  protected boolean isEnabledCheck() {
    return true;
  }

  @Override
  public String getCommandName() {
    return "OpenRSBHierarchyBlock";
  }

  protected void run() {
    DataObject dobj = projectView.getDesignFlags().getSelectedObject();

    ArrayList<HierarchyObject> rsbBlocks = new ArrayList<HierarchyObject>();

    boolean isPlatformLeaf = false;

    // Only the primary selected object picks the branch, but the first two branches then act on
    // every selected object of the matching kind.
    if (dobj instanceof BlockContainer) {

      Collection<DataObject> hBlocks = view.getDesignFlags().getSelectedByKind(BlockKinds.RSB_HIERBLOCK);
      for (DataObject bobj : hBlocks) {
        BlockContainer owner = (BlockContainer) bobj;
        view.getEditor().openBlock(owner);
      }
    } else if ((dobj instanceof HierarchyObject) && ((BlockObject) dobj).hasCustomKind()) {
      // Check whether these modules are within a block design

      Collection<DataObject> blocks = view.getDesignFlags().getSelectedByKind(BlockKinds.RSB_BLOCK);
      BlockObject blk = null;
      for (DataObject bobj : blocks) {
        blk = (BlockObject) bobj;
        if (blk.hasCustomKind()) {
          rsbBlocks.add((HierarchyObject) blk);
        }

        // One platform leaf in the selection is enough to switch the task title to "Open Block
        // Design".
        if (blk.isPlatformLeaf()) {
          isPlatformLeaf = true;
        }
      }

      for (HierarchyObject rsbHb : rsbBlocks) {
        if(rsbHb.isIpCore()) {
          long fileId = 0;
          
          // With openAllFlag set, a block container opens by its scoped file id instead of its
          // own; an id of 0 opens nothing in the IP integrator view.
          if (rsbHb.isBlockContainer() && openAllFlag) {
            fileId = rsbHb.getScopedFileId();
          } else {
            fileId = rsbHb.getFileId();
          }

          if (fileId != 0) {
            IpIntegratorView ipiView = (IpIntegratorView) view.getViews().getView(DesignStage.IP_INTEGRATOR);
            ipiView.openFile(fileId);
          }
        }
      }

      String okButton = "View Block Design";
      if (isPlatformLeaf) {
        okButton = "Open Block Design";
      }

      OpenBlockDesignsTask obdt = new OpenBlockDesignsTask(this, okButton, rsbBlocks);

      // Confirmation is asked only for more than one block, e.g. three blocks give a message
      // starting with '3'. A dialog result of 2 returns without running the task, while files
      // opened above stay open.
      if (rsbBlocks.size() > 1) {
        String msg = "'" + rsbBlocks.size() + "' selected blocks have blocks designs. Would you like to open them?";
        int ret = CustomOptionPane.showTypedDialog(parentWindow, msg, "View Block Design", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (ret == 2) {
          return;
        }
      }

      new TaskRunner(projectView.getParentWindow(), obdt).startTask();

    } else {
      // This will open any file.
      view.getEditor().openBlock(view.getDesignModel().getTopBlock());

    }
  }
}
