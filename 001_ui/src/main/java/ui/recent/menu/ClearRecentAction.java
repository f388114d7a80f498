/*
 * Menu item that clears one recent list, chosen by its preference key, then refreshes the project
 * store's recent lists and the navigator.
 */
package ui.recent.menu;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.analyzer.config.AppContext2;
import ui.lifecycle.RecentListType;
import ui.lifecycle.RecentManager;
import ui.frmwork.resources.Resource;

/**
 * Action to clear only a single recent list
 * 
 * @see ClearAllRecentAction
 */
public class ClearRecentAction extends MenuItem {

  private String listName;
  private RecentManager recentLists;

  public ClearRecentAction(final String listName, RecentManager recentLists) {
    // The label is built from the display name RecentListType gives for the key.
    super("Clear " + RecentListType.nameForPreferenceKey(listName), (Resource) null);
    this.setMnemonic('c');
    this.listName = listName;
    this.recentLists = recentLists;
  }

  @Override
  public void onAction(ActionEvent ev) {
    super.onAction(ev);

    SwingUtilities.invokeLater(() -> {
      // Clearing comes before the refreshes, so they read the emptied list.
      recentLists.clearList(listName, true);
      AppContext2.getProjectStore().refreshRecentLists();
      AppContext2.getSession().refreshNavigator();
    });
  }
}
