/*
 * Command that opens one of the project's block designs. isEnabledCheck looks through
 * block-source, source and simulation sets for an enabled block-design file. run builds one menu
 * item per enabled block design and either opens it directly when there is exactly one item or
 * shows the items as a popup near the mouse pointer. The static helpers also build such items for
 * other callers, and upgradeAndRegenerate sets message panel filters, then for schematic views
 * starts an IP upgrade and regenerates the layout.
 */
package ui.views.commands;

import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.boards.widgets.TaskRunner;
import ui.data.addr.EngineMgr;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.ElfIterator;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;
import ui.views.crossprobe.MessagePanel;
import ui.views.workspace.DialogOwner;

public class OpenBlockDesignAction extends ViewAction {

  public OpenBlockDesignAction(ProjectView view) {
    super(view);
  }

  protected boolean isEnabledCheck() {
    // Returns at the first enabled block design file, so the whole set list is scanned only when
    // none qualifies.
    for (ConstraintSet cset : project.getDesignMgr().getFileSets()) {
      if (cset.getSetType().isBlockSourceSet() || cset.getSetType().isSourceSet() || cset.getSetType().isSimulationSet()) {
        for (ElfIterator iter=cset.getFileIterator(); iter.hasNext();) {
          BlockDesign dobj = iter.nextFile();
        
          if (dobj.isDesignFile()) {
            if (dobj.getFileType().isBlockDesignType() == true) {
              if (dobj.isEnabled()) {
                return true;
              }
            }
          }
        }
      }
    }
    return false;
  }
  
  public boolean isVisibleCheck() {
    // If Labtools, then disable command
    return !AppEnvironment.isLabtools();
  }

  @Override
  public String getCommandName() {
    return "OpenBlockDesign";
  }

  public static Collection<MenuItem> createDesignMenuItems(DialogOwner owner) {
    ArrayList<MenuItem> ret = new ArrayList<MenuItem>();
    if (owner.getProjectRef() == null) {
      return ret;
    }
    ArrayList<BlockDesign> bdesByName = owner.getProjectRef().getDesignMgr().getBlockDesigns();
    // The engine manager is optional: without a block design manager the flow navigator filter is
    // skipped and only disabled designs are left out.
    EngineMgr emgr = owner.getProjectRef().getBlockDesignMgr() != null ? owner.getProjectRef().getBlockDesignMgr().getEngineMgr() : null;
    for (BlockDesign bdes : bdesByName) {
      if (!bdes.isEnabled() || ((emgr != null) && emgr.isDisabledForFlowNavigator(bdes))) {
        continue;
      }
      MenuItem action = new MenuItem(bdes.getName(), IconSet.RSB_SYSTEM, (Resource) null);
      // The enabled state is taken once when the item is built: items made while a background task
      // is active start disabled.
      action.setEnabled(!AppEnvironment.isBackgroundTaskActive());
      action.addActionListener(new BlockDesignItemListener(owner, bdes));
      ret.add(action);
    }
    return ret;
  }
  
  /**
   * Unlike createDesignMenuItems, this takes its designs from the caller, applies no flow
   * navigator filter and attaches BlockDesignMenuListener; it also returns an empty list when the
   * owner has no project.
   */
  public static Collection<MenuItem> createMenuItems(DialogOwner owner, ArrayList<BlockDesign> lbdes) {
    ArrayList<MenuItem> ret = new ArrayList<MenuItem>();
    if (owner.getProjectRef() == null) {
      return ret;
    }
    for (BlockDesign bdes : lbdes) {
      if (!bdes.isEnabled()) {
        continue;
      }
      MenuItem action = new MenuItem(bdes.getName(), IconSet.RSB_SYSTEM, (Resource) null);
      action.setEnabled(!AppEnvironment.isBackgroundTaskActive());
      action.addActionListener(new BlockDesignMenuListener(owner, bdes));
      ret.add(action);
    }
    return ret;
  }

  protected void run() {

    Collection<MenuItem> menuItems = createDesignMenuItems(projectView.getViews());

    // The single item's first listener is called directly with a null event, which the block
    // design listeners ignore.
    if (menuItems.size() == 1) {
      /* There is only one item, therefore instead of popping up the menu
       * and user opening only one item, let us open up that itself
       */
      menuItems.iterator().next().getActionListeners()[0].actionPerformed(null);
      return;
    }

    JPopupMenu popupMenu = new PopupMenu();
    for (MenuItem action : menuItems) {
      popupMenu.add(action);
    }

    // The pointer's screen location is converted in place to the parent window's coordinates, then
    // offset by 10 pixels on each axis so the menu opens beside the pointer.
    Point loc = java.awt.MouseInfo.getPointerInfo().getLocation();
    SwingUtilities.convertPointFromScreen(loc, projectView.getParentWindow());

    popupMenu.show(projectView.getParentWindow(), loc.x + 10, loc.y + 10);
  }

  public static void upgradeAndRegenerate(ProjectView pview) {

    MessagePanel msgPanel = pview.getViews().getMessagePanel();
    if (msgPanel != null) {
      msgPanel.setFilters(true, true, false, false, false, false);
    }

    if (!(pview instanceof DesignContext)) {
      // return, this is done only for schematic view
      return;
    }

    final DesignContext sview = (DesignContext)pview;
    // The upgrade runs as a background task only when the design model reports at least one
    // upgradable IP.
    if (sview.getDesignModel().getUpgradableIpCount() > 0) {
      UpgradeIpTask uipTask = new UpgradeIpTask(pview);
      new TaskRunner(pview.getTaskOwner(), uipTask).startTask();
    }

    ActionHandler regenHandler = sview.getActionHandler(CommandId.REGENERATE_LAYOUT);
    // The layout is regenerated through the registered handler, and only when canRunNow allows it.
    if (regenHandler.canRunNow()) {
      regenHandler.runWithHandling();
    }
  }
}
