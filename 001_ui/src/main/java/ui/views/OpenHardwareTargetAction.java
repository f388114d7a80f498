/*
 * Runs when its banner item is clicked and builds a popup menu: an auto-connect item, a submenu of
 * recent targets, a submenu of targets available on the server and an item for the open-target
 * wizard. No menu is shown while a background task runs or while the views do not allow opening.
 * The target list fetched here is stored on the hardware view, whose cleanup clears it.
 */
package ui.views;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.data.labtools.LabTools;
import ui.data.labtools.ServerTarget;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.strings.UiStrings;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.views.actions.OpenRecentTargetCommand;

class OpenHardwareTargetAction extends BannerAction
{
  final HardwareDebugView hardwareView;
   OpenHardwareTargetAction(HardwareDebugView hardwareView) {
    this.hardwareView = hardwareView;
  }

  @Override
public void actionPerformed(ActionEvent e)
  {
    // return immediately if a background task is already running
    if (AppEnvironment.warnIfBackgroundTaskRunning(hardwareView.getViews().getContentComponent()))
    {
      return;
    }

    if (!hardwareView.getViews().isOpenAllowed())
    {
      return;
    }
    JPopupMenu popupMenu = new PopupMenu("Open Hardware Target");

    ActionHandler autoConnectAction = hardwareView.getHandler(CommandId.AUTO_CONNECT_TARGET);
    JMenuItem autoConnectItem = new MenuItem(CommandId.AUTO_CONNECT_TARGET);

    // The enabled state is read once from the handler, when the menu is built, and is not updated
    // while the menu stays open.
    autoConnectItem.setEnabled(autoConnectAction.canExecute());
    autoConnectItem.addActionListener(new AutoConnectListener(this, autoConnectAction));
    popupMenu.add(autoConnectItem);

    final String description = "Open a recently opened target";
    JMenu openRecentTargetMenu = new CategoryMenu("Recent Targets", UiStrings.ProgramDebugTab_OPEN_RECENTLY_OPENED_TARGET);
    popupMenu.add(openRecentTargetMenu);

    Collection recentTargetItems = OpenRecentTargetCommand.recentTargetItems(hardwareView.getViews());

    // The recent submenu is disabled when there are no recent items. It is visible only when the
    // project window has a current view that is shown in menus.
    openRecentTargetMenu.setEnabled(recentTargetItems.size() > 0);
    ProjectView currentView = hardwareView.projectWindow.getCurrentView();
    openRecentTargetMenu.setVisible(currentView!=null && currentView.isVisibleInMenu());

    for (Component menuItem : (Collection<Component>) recentTargetItems)
    {
      openRecentTargetMenu.add(menuItem);
    }

    JMenu availableTargetsMenu = new CategoryMenu("Available Targets on Server", UiStrings.ProgramDebugTab_AVAILABLE_TARGETS_ON_SERVER);
    // The available targets are fetched anew on each click and kept on the view.
    hardwareView.availableTargets = LabTools.getAvailableTargets();
    availableTargetsMenu.setEnabled(!hardwareView.availableTargets.isEmpty());
    popupMenu.add(availableTargetsMenu);

    // Target items are added only when the current target view can open targets; otherwise the
    // submenu stays empty, though it may still be enabled.
    if (hardwareView.getHardwareTarget().canOpenTargets())
    {
      MenuItem availableTargetItem;
      for (ServerTarget serverTarget : hardwareView.availableTargets)
      {
        availableTargetItem = new MenuItem(serverTarget.getName(), IconSet.HARDWARE_TARGET, (Resource) null);
        availableTargetItem.addActionListener(new OpenTargetListener(this, serverTarget));
        availableTargetsMenu.add(availableTargetItem);
      }
    }

    ActionHandler openWizardAction = hardwareView.getHandler(CommandId.OPEN_TARGET_WIZARD);
    JMenuItem openWizardItem = new MenuItem(CommandId.OPEN_TARGET_WIZARD);
    openWizardItem.setEnabled(openWizardAction.canExecute());
    openWizardItem.addActionListener(new OpenWizardListener(this, openWizardAction));
    popupMenu.add(openWizardItem);

    // The popup appears 200 pixels from the left edge of the content component, at its bottom
    // edge.
    SwingUtils.showPopup(popupMenu, hardwareView.getViews().getContentComponent(), 200, hardwareView.getViews().getContentComponent().getHeight());
  }
}
