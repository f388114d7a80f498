/*
 * Menu item that, after a yes/no confirmation, empties every recent list, then updates the project
 * store and the navigator to match.
 */
package ui.recent.menu;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.analyzer.config.AppContext2;
import ui.lifecycle.RecentManager;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;

@SuppressWarnings("serial")
public class ClearAllRecentAction extends MenuItem {

  private RecentManager recentLists;

  public ClearAllRecentAction(RecentManager recentLists) {
    super("Clear All Recent Lists", (Resource) null);
    this.setMnemonic('a');
    this.recentLists = recentLists;
  }

  @Override
  public void onAction(ActionEvent ev) {
    super.onAction(ev);
    // Runs later on the event thread. A dialog result of exactly 1 cancels; any other result
    // clears all lists, removes the recent section from the project store and refreshes the
    // navigator, in that order.
    SwingUtilities.invokeLater(() -> {
      if (CustomOptionPane.showTypedDialog(AppContext2.getParentWindow(),
          "Are you sure you want to clear all recent lists?", "Clear All Recent Lists",
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == 1) {
        return;
      }
      this.recentLists.clearRecentLists();
      AppContext2.getProjectStore().removeRecentSection();
      AppContext2.getSession().refreshNavigator();
    });
  }
}
