/*
 * Expands or collapses hierarchical blocks in the schematic shown in the design context's active
 * pane, either for all blocks or only for the selected ones, as set by two constructor flags. Run
 * and the enable check both act only when the active pane's report view is a SchematicView;
 * otherwise run does nothing and the command stays disabled. The enable check mirrors run: it
 * looks for at least one block whose state the action would change and stops at the first one it
 * finds.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockContainer2;
import ui.views.ReportView;
import ui.views.schematic.SchematicView;
import ui.views.schematic.DesignContext;
import ui.views.commands.base.ViewAction;

public class ExpandCollapseRSBBlockCommand extends ViewAction {
  private DesignContext view;
  private boolean expand;
  /**
   * True acts on every block in the schematic, false only on the selected hierarchical blocks.
   */
  private boolean all;

  public ExpandCollapseRSBBlockCommand(DesignContext view_, boolean expand_, boolean all_) {
    super(view_);
    view = view_;
    expand = expand_;
    all = all_;
  }

  @Override protected void run() {
    ReportView report = view.getActivePane().getReportView();
    if (report instanceof SchematicView) {
      SchematicView schematic = (SchematicView) report;
      if (expand) {
        if (all) {
          schematic.expandAll();
        } else {
          schematic.expandSelectedBlocks();
        }
      } else {
        if (all) {
          schematic.collapseAll();
        } else {
          schematic.collapseSelected();
        }
      }
    }
  }

  @Override protected boolean isEnabledCheck() {
    boolean enabled = false;
    ReportView report = view.getActivePane().getReportView();
    if (report instanceof SchematicView) {
      SchematicView schematic = (SchematicView) report;
      BlockContainer2 rootBlock = schematic.getBlock();
      if (expand) {
        if (all) {
          // Expand-all is enabled as soon as one sub-design from getSubDesigns(false) is non-empty
          // and its parent block is not yet expanded.
          for (Iterator<BlockContainer2> iter = rootBlock.getSubDesigns(false).iterator(); iter.hasNext();) {
            BlockContainer2 di = iter.next();
            if (!(di.isEmpty()) && !schematic.isExpanded(di.getParentBlock())) {
              enabled = true;
              break;
            }
          }
        } else {
          Collection<DataObject> items = view.getSelection().getObjects(BlockKinds.RSB_HIERBLOCK);
          for (Iterator<DataObject> iter = items.iterator(); iter.hasNext();) {
            BlockContainer block = (BlockContainer) (iter.next());
            // A selected block counts only if it appears in this schematic, its design is
            // non-empty, and it is collapsed, so selecting blocks from another schematic leaves
            // the command disabled.
            if (schematic.containsItem(schematic.getItemArgs(block)) && 
                !(block.getDesign().isEmpty()) && !schematic.isExpanded(block)) {
              enabled = true;
              break;
            }
          }
        }
      } else {
        if (all) {
          // Copies getAllBlocks into a new list before walking it; entries that are not
          // BlockContainer are skipped, and emptiness is not checked when collapsing.
          Collection<DataObject> items = new ArrayList<DataObject>(schematic.getBlock().getAllBlocks());
          for (Iterator<DataObject> iter = items.iterator(); iter.hasNext();) {
            DataObject obj = iter.next();
            if (!(obj instanceof BlockContainer)) continue;
            BlockContainer block = (BlockContainer) obj;
            if (schematic.containsItem(schematic.getItemArgs(block)) && schematic.isExpanded(block)) {
              enabled = true;
              break;
            }
          }
        } else {
          Collection<DataObject> items = view.getSelection().getObjects(BlockKinds.RSB_HIERBLOCK);
          for (Iterator<DataObject> iter = items.iterator(); iter.hasNext();) {
            BlockContainer block = (BlockContainer) (iter.next());
            // Collapsing the selection needs at least one selected block that is shown here and
            // currently expanded.
            if (schematic.containsItem(schematic.getItemArgs(block)) && schematic.isExpanded(block)) {
              enabled = true;
              break;
            }
          }
        }
      }
    }
    return enabled;
  }

  @Override public String getCommandName() {
    return "ExpandCollapseRSBBlock";
  }}
