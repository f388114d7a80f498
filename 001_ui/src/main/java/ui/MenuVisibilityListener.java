package ui;

import java.awt.Component;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.MenuItem;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;

/**
 * Updates project and recent files menu visibility each time the menu opens.
 */
class MenuVisibilityListener implements MenuListener
{
  final MainMenuBar owner;

  MenuVisibilityListener(MainMenuBar owner) 
  {
    this.owner = owner;
  }

  public void menuSelected(MenuEvent e)
  {
    boolean notBusy = !MainMenuBar.isBusy(owner.getWindowManager());
    boolean projectOpen = owner.getWindowManager().hasOpenDesign();
    // Export needs a design view with a selection, a writable project, no busy state and a
    // non-educational mode.
    boolean canExport = (owner.uiActions.getDesignView() != null)
        && notBusy
        && (!owner.uiActions.getDesignView().getSelection().isEmpty())
        && !owner.uiActions.getDesignView().getCurrentProject().isReadOnly()
        && !AppEnvironment.isEducational();

    owner.projectMenu.setVisible(projectOpen && !AppEnvironment.isSystemView() && !AppEnvironment.isEducational());
    // While busy, every project menu item is hidden except the one that must always stay visible.
    if (!notBusy) {
      for (Component c : owner.projectMenu.getMenuComponents()) {
        if (c instanceof MenuItem && !c.equals(owner.alwaysVisibleItem)) {
          c.setVisible(false);
        }
      }
    }

    owner.recentFilesMenu.setVisible(projectOpen && !AppEnvironment.isEducational());
    owner.toggleItem.setEnabled(SwingUtils.computeEnabled(owner.toggleItem));

    SwingUtils.refreshMenu(owner.mainMenu);
  }

  public void menuDeselected(MenuEvent e)
  {
  }

  public void menuCanceled(MenuEvent e)
  {
  }
}
