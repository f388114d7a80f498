/*
 * Refills the View menu's Unselect Type submenu each time View opens, with one item per selected
 * cell type in the current view. The submenu is disabled when there is no view or nothing is
 * selected.
 */
package ui.report.menu;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.SelectionMenu;
import ui.data.prefs.CellSelection;
import ui.views.ProjectView;

class UnselectTypeMenuListener implements MenuListener {
    final MainMenuBar owner;

    UnselectTypeMenuListener(MainMenuBar mainMenuBar) {
        owner = mainMenuBar;
    }

    @Override
    public void menuSelected(MenuEvent e) {
        // Old items are removed first so that entries never pile up across openings.
        owner.unselectTypeMenu.removeAll();
        ProjectView projectView = owner.window.getCurrentView();
        // The null check on the view comes before the selection is read.
        if (projectView!=null && projectView.getSelection().getCount() != 0) {
            CellSelection selection = projectView.getSelection();
            owner.unselectTypeMenu.setEnabled(true);
            SelectionMenu m = new SelectionMenu(owner.window.getCurrentView(), selection.getTypes());
            Iterator<? extends JMenuItem> each = m.createNamedItemList();
            while (each.hasNext()) {
                JMenuItem menuItem1 = each.next();
                owner.unselectTypeMenu.add(menuItem1);
                // Each new item also gets the menu bar's shared mouse listener.
                menuItem1.addMouseListener(MainMenuBar.mouseListener);
            }
        } else {
            owner.unselectTypeMenu.setEnabled(false);
        }
    }

    @Override
    public void menuDeselected(MenuEvent e) {

    }

    @Override
    public void menuCanceled(MenuEvent e) {

    }
}
