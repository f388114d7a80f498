package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.actions.BlockDesignCommands;
import ui.data.addr.BlockObject;
import ui.data.Design;
import ui.data.rsb.BlockDesign;
import ui.data.prefs.DataObject;
import ui.frmwork.BackgroundTask;
import ui.project.Project2;
import ui.utils.swing.CustomOptionPane;
import ui.views.schematic.DesignContext;

/**
 * Background task that refreshes the selected blocks of a block design from their sources. Only
 * platform leaf blocks and unbundled blocks can be refreshed; the others are named in the message
 * that the task shows when it ends.
 */
class RefreshBlockTask extends BackgroundTask {

  final RefreshRsbBlockAction owner;
  private final DesignContext designContext;
  private final Collection<DataObject> selectedItems;
  /**
   * The list and the builder come from the caller and are filled in place, so the caller sees them
   * after the task.
   */
  private final ArrayList<BlockObject> blocksToRefresh;
  private final StringBuilder messages;
  private final Project2 project;
  private final BlockDesign design;

  RefreshBlockTask(RefreshRsbBlockAction owner, DesignContext designContext, Collection<DataObject> selectedItems,
      ArrayList<BlockObject> blocksToRefresh, StringBuilder messages, Project2 project, BlockDesign design) {
    super("Refresh Block");
    this.owner = owner;
    this.designContext = designContext;
    this.selectedItems = selectedItems;
    this.blocksToRefresh = blocksToRefresh;
    this.messages = messages;
    this.project = project;
    this.design = design;
  }

  @Override
  public String getTitle() {
    return "Refresh Block";
  }

  @Override
  public String getMessage() {
    return "Refreshing blocks...";
  }

  @Override
  public void execute() {
    for (DataObject item : selectedItems) {
      // Objects that are not blocks are skipped without a message.
      if (!(item instanceof BlockObject)) {
        continue;
      }
      BlockObject block = (BlockObject) item;
      if (block.isPlatformLeaf() || block.isUnbundled()) {
        blocksToRefresh.add(block);
      } else {
        // Each block that is neither a platform leaf nor unbundled gets one line in the warning.
        messages.append("Block '").append(block.getName()).append("' cannot be refreshed.\n");
      }
    }
    // With no block to refresh, refreshModules is not called; the warning may still show.
    if (!blocksToRefresh.isEmpty()) {
      BlockDesignCommands.refreshModules(project, (Design) design, blocksToRefresh);
    }
  }

  /** Shows the blocks that could not be refreshed, whatever the status. */
  @Override
  public void onFinished(int status) {
    // Shown only when some block was rejected; an empty builder shows nothing.
    if (messages.length() > 0) {
      CustomOptionPane.showTextDialog(designContext.getDialogParent(), messages.toString(), "Refresh Block",
          JOptionPane.WARNING_MESSAGE);
    }
  }
}
