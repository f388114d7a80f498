/*
 * Updates the main menu bar's items each time a menu is opened, using the busy state of the views
 * and whether a design is open.
 */
package ui;

import java.awt.Component;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.MenuItem;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.utils.swing.SwingUtils;

class MenuVisibilityListener implements MenuListener
{
  final MainMenuBar owner;

  MenuVisibilityListener(MainMenuBar owner) 
  {
    this.owner = owner;
  }

  public void menuSelected(MenuEvent e)
  {
    // The busy and open-design state are read fresh on each selection; canExport is computed from
    // the design view, the selection, the read-only flag and educational mode.
    boolean notBusy = !MainMenuBar.isBusy(owner.getViews());
    boolean projectOpen = owner.getViews() != null && owner.getViews().hasOpenDesign();
    boolean canExport = (UiActions.getDesignView() != null)
        && notBusy
        && (!UiActions.getDesignView().getSelection().isEmpty())
        && !UiActions.getDesignView().getCurrentProject().isReadOnly()
        && !AppEnvironment.isEducational();

    // The project menu is shown only with an open design, outside system view and educational
    // mode.
    owner.projectMenu.setVisible(projectOpen && !AppEnvironment.isSystemView() && !AppEnvironment.isEducational());
    if (!notBusy) {
      // While busy, every MenuItem in the project menu is hidden except the always-visible item;
      // other component types keep their visibility.
      for (Component c : owner.projectMenu.getMenuComponents()) {
        if (c instanceof MenuItem && !c.equals(owner.getAlwaysVisibleItem())) {
          c.setVisible(false);
        }
      }
    }

    owner.openRecentFileMenu.setVisible(projectOpen && !AppEnvironment.isEducational());
    owner.closeDesignItem.setEnabled(SwingUtils.computeEnabled(owner.closeDesignItem));

    SwingUtils.refreshMenu(owner.menuBar);
  }

  public void menuDeselected(MenuEvent e)
  {
  }

  public void menuCanceled(MenuEvent e)
  {
  }
}
