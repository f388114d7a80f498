package ui.views.actions;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.TclConsole;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.boards.hardware.RecentTargetStore;
import ui.data.labtools.LabTarget;
import ui.data.labtools.LabToolsUtils;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.views.HardwareDebugView;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.commands.common.ViewCommandBase;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.workspace.design.DesignWindow;

/**
 * Shows a menu of the recently opened hardware targets
 */
public class OpenRecentTargetCommand extends ViewCommandBase {
  private final boolean fullMenu;

  public OpenRecentTargetCommand(ProjectView view, boolean fullMenu) {
    super(view);
    this.fullMenu = fullMenu;
  }

  @Override
  protected boolean canRun() {
    return !AppEnvironment.isBackgroundTaskActive();
  }

  @Override
  public boolean isShown() {
    return tab.isHardwareReady();
  }

  @Override
  public boolean appliesToStage(DesignStage stage) {
    // Applies only to the program-debug stage.
    return stage.equals(DesignStage.PROGRAM_DEBUG); // hardware tab, or any hardware view
  }

  @Override
  public boolean isEnabledInStage(DesignStage stage) {
    return canRun();
  }

  @Override
  public String getActionName() {
    return "OpenRecentTarget";
  }

  @Override
  public void stageChanged(ActionKey key, DesignStage currentStage) {
    if (isEnabled()) {
      // The Tcl console is set inactive before the menu opens in response to a stage change.
      TclConsole.getInstance().setActive(false);
      perform();
    }
  }

  @Override
  protected void run() {
    if (!tab.isActive()) {
      return;
    }

    // The full menu replaces this empty menu; otherwise the recent-target items are added to it.
    JPopupMenu menu= new PopupMenu();
    if (fullMenu) {
      menu= buildFullMenu();
    } else {
      for (Component comp : recentTargetItems(tab.getOwner())) {
        menu.add(comp);
      }
    }
    SwingUtils.prepareMenu(menu);

    // show the menu next to the mouse pointer
    Point p= MouseInfo.getPointerInfo().getLocation();
    SwingUtilities.convertPointFromScreen(p, tab.getFrame());
    menu.show(tab.getFrame(), p.x+10, p.y+10);
  }

  /**
   * Builds the menu items for the recently opened targets
   * @return The menu items, empty if there is no owner
   */
  public static Collection<Component> recentTargetItems(DesignWindow owner) {
    return recentTargetItems(owner instanceof DialogOwner ? (DialogOwner) owner : null);
  }

  /** The menu items of the recently opened targets of the content's window (see recentTargetItems). */
  public static Collection<Component> recentTargetItems(ContentView content) {
    return recentTargetItems(content instanceof ProjectView ? ((ProjectView) content).getViews() : null);
  }

  /**
   * Builds the menu items for the recently opened targets
   * @return The menu items, empty if there is no owner
   */
  public static Collection<Component> recentTargetItems(DialogOwner tab) {
    // A null owner gives an empty list, which also leaves out the Clear List entry.
    ArrayList<Component> list= new ArrayList<Component>();
    if (tab == null) {
      return list;
    }

    // construct the sub menu
    ArrayList<String> sortedList = RecentTargetStore.getRecentTargets();
    LabTarget openTarget= LabToolsUtils.getCurrentTarget();
    // Targets are listed in the order the store returns them.
    for (String displayString : sortedList) {
      // do not show current open target name in Recent Targets sub menu
      if (openTarget != null && openTarget.getName().equals(displayString)) {
        continue;
      }

      MenuItem item= new MenuItem(displayString, IconSet.HARDWARE_TARGET, (Resource)null);
      Localizer.setText(item, displayString);
      item.addActionListener(new RecentTargetListener(item, tab));
      list.add(item);
    }

    // add item for clearing the pref
    if (list.size() > 0) {
      ResourceHelper.lastPath= "Clear recent targets";
      JMenuItem itemClear = new MenuItem("Clear List", UiStrings.OpenRecentTarget_CLEAR_LIST);
      itemClear.addActionListener(new ClearRecentTargetsListener());
      list.add(new JPopupMenu.Separator());
      list.add(itemClear);
    }
    return list;
  }

  //Build the full menu of the target
  private JPopupMenu buildFullMenu() {
    JPopupMenu menu= new PopupMenu();
    // auto connect target
    JMenuItem connectItem= new MenuItem(CommandId.AUTO_CONNECT_TARGET);
    ActionHandler handler = findAction(CommandId.AUTO_CONNECT_TARGET);
    connectItem.setEnabled(handler != null && handler.isEnabled());
    connectItem.addActionListener(new AutoConnectTargetListener(this));
    menu.add(connectItem);

    // open recent target
    String recentTip= "Open a recently opened target";
    JMenu recentItem= new CategoryMenu("Recent Targets", UiStrings.ProgramDebugTab_OPEN_RECENTLY_OPENED_TARGET);
    menu.add(recentItem);

    // the sub menu without button icons
    Collection<Component> comps = OpenRecentTargetCommand.recentTargetItems(getOwner());
    // The Recent Targets submenu is disabled when there are no items to show.
    recentItem.setEnabled(comps.size() > 0);
    for (Component comp : comps) {
      recentItem.add(comp);
    }

    menu.add(recentItem);

    MenuItem openTargetItem= new MenuItem(CommandId.OPEN_TARGET_WIZARD.getCaption(), CommandId.OPEN_TARGET_WIZARD.getIcon(),
                                          CommandId.OPEN_TARGET_WIZARD.getResource());
    openTargetItem.addActionListener(new OpenTargetWizardListener(this));
    menu.add(openTargetItem);
    return menu;
  }

  /**
   * Opens the Hardware Manager and then runs the command with the given id.
   */
  void triggerCommand(final DialogOwner dlgOwner, final CommandId id) {
    // Nothing runs while there are pending review items.
    if (dlgOwner.getReviewTracker().hasPendingReviews()) { // check for pending review items
      return;
    }

    // open the Hardware Manager
    ActionHandler h= dlgOwner.getAction(CommandId.OPEN_HARDWARE_MANAGER);
    // The follow-up command is queued only when opening the Hardware Manager reports success.
    if (h != null && h.isEnabled() && h.perform()) {
      // The command runs on a later event-loop turn so the manager view can become the current
      // view first; it runs only if that view is a hardware debug view and the action is enabled.
      SwingUtilities.invokeLater(
      () -> {
        ProjectView p = dlgOwner.getCurrentView();
        // if hardware manager is opened then perform the command
        if (p != null && p instanceof HardwareDebugView) {
          ActionHandler actionHandler = p.getAction(id);
          if (actionHandler != null && actionHandler.isEnabled()) {
            actionHandler.perform();
          }
        }
      });
    }
  }
}
