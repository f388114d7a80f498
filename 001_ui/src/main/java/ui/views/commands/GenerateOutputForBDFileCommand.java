package ui.views.commands;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.ElfIterator;
import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.utils.AppEnvironment;
import ui.views.workspace.DialogOwner;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Generates the Output Products needed for the Block Design, if any
 **/
public class GenerateOutputForBDFileCommand extends ViewAction {

  public GenerateOutputForBDFileCommand(ProjectView onwer_) {
    super(onwer_);
  }

  /**
   * Enabled when a source, constraint or simulation set has a block design with output products
   * that needs a run and still needs output generation.
   */
  @Override protected boolean isEnabledCheck() {
    // look for a block design in a relevant constraint set that still needs its output generated
    for (ConstraintSet cs : project.getDesignMgr().getActiveConstraintSets()) {
      if (!cs.getSetType().isSources() && !cs.getSetType().isConstraints() && !cs.getSetType().isSimulation()) {
        continue;
      }

      ElfIterator it = cs.getBlockDesignIterator();
      while (it.hasNext()) {
        BlockDesign bd = it.nextDesign();
        if (bd.hasOutputProducts()) {
          if (bd.getRunGroup().needsRun() && project.needsOutputGeneration(bd)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override public boolean isVisibleCheck() {
    return !AppEnvironment.isLabtools();
  }

  @Override public String getCommandName() {
    return "GenerateOutputForBDFile";
  }

  /**
   * Gets one menu item for each enabled block design in the project
   *
   * @param owner Workspace to get the .bd data from
   * @return List of MenuItem objects to show in the context menu
   */
  public static Collection<MenuItem> buildMenuItems(DialogOwner owner) {
    // The menu lists every enabled design, whether or not it needs output generation.
    ArrayList<BlockDesign> designs = owner.getProject().getDesignMgr().getBlockDesigns();

    ArrayList<MenuItem> ret = new ArrayList<MenuItem>();
    for (BlockDesign design : designs) {
      if (!design.isEnabled()) {
        // Skip disabled designs
        continue;
      }
      String name = design.getName();

      MenuItem item = new MenuItem(name, IconSet.RSB_SYSTEM, (Resource) null);
      item.addActionListener(new GenerateOutputMenuListener(owner, design));
      ret.add(item);
    }

    return ret;
  }

  @Override protected void run() {
    // Stops when `checkReadOnlyProject` returns false.
    if (!host.checkReadOnlyProject()) {
      return;
    }
    Collection<MenuItem> menuItems = buildMenuItems(host.getWorkspace());

    // With exactly one design, its first listener runs directly with a null event, which
    // `GenerateOutputMenuListener` ignores.
    if (menuItems.size() == 1) { // if only one menu item, just run that one...
      MenuItem menuItem = menuItems.iterator().next();
      ActionListener listener = menuItem.getActionListeners()[0];
      listener.actionPerformed(null);
    } else {
      // With zero or several items, a popup is shown at the pointer.
      JPopupMenu menu = new PopupMenu();
      for (MenuItem menuItem : menuItems) {
        menu.add(menuItem);
      }
      Point loc = MouseInfo.getPointerInfo().getLocation();
      // `show` expects coordinates relative to the invoker, so the screen position is converted to
      // the owner window's.
      SwingUtilities.convertPointFromScreen(loc, host.getOwnerWindow());
      menu.show(host.getOwnerWindow(), loc.x, loc.y);
    }
  }}
