/*
 * Builds the Open Recent menu with one submenu per recent-list key, in the order of
 * RecentFilesManager.RECENT_LIST_KEYS, followed by a Clear All item. The constructor creates each
 * submenu through MainMenuBar and fills it from the RecentManager taken from settings.
 * populateMenu can rebuild one submenu later, and addRecentLists rebuilds all of them. Paths
 * already open in the report store are left out, and a submenu with nothing left is disabled.
 */
package ui.recent.menu;

import java.util.List;

import ui.actions3.MenuItem;
import ui.actions3.ResourceMenu;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.lifecycle.RecentManager;
import ui.report.menu.MainMenuBar;
import ui.frmwork.resources.Resource;
import ui.utils.MenuConstants;
import ui.utils.collections.CollectionUtils;

/**
 * Menus for recent lists
 */
@SuppressWarnings("serial")
public class RecentListsMenu extends ResourceMenu {

  /**
   * Read from AppContext2's settings when the object is created, before the constructor body calls
   * buildMenu.
   */
  private RecentManager recentLists = AppContext2.getSettings();

  private MainMenuBar menuFactory;

  /**
   * Created after all submenus, so populateMenu calls made while building find it null and leave
   * it alone.
   */
  private MenuItem clearAllItem;
  /**
   * Each field holds one key's submenu; createMenuFor sets it and findMenuFor looks it up again.
   */
  private ResourceMenu compileMenu;
  private ResourceMenu aieCompileMenu;
  private ResourceMenu linkMenu;
  private  ResourceMenu runMenu;
  private  ResourceMenu aieRunMenu;
  private ResourceMenu tordenexMenu;
  private ResourceMenu reportMenu;
  private  ResourceMenu directoryMenu;

  public RecentListsMenu(MainMenuBar menuFactory) {
    super("Open Recent", (Resource) null);
    this.setMnemonic('t');
    this.menuFactory = menuFactory;

    buildMenu();
  }

  public void addRecentLists() {
    for (String key : RecentFilesManager.RECENT_LIST_KEYS) {
      // Rebuilds each existing submenu in key order; a key without a submenu is skipped inside
      // populateMenu.
      addMenuFor(key);
    }
  }

  public void populateMenu(ResourceMenu menu, final String key) {
    // look up the menu for this key when none was passed
    if (menu == null) {
      menu = findMenuFor(key);
      if (menu == null) {
        // no such recent list
        return;
      }
    }
    List<String> openDocs = AppContext2.getReportStore().getFilePaths();
    // The submenu is cleared and disabled first, so a rebuild never keeps old entries and stays
    // disabled if nothing gets added.
    menu.removeAll();
    menu.setEnabled(false);
    List<String> list = recentLists.getList(key);

    for (final String item : list) {
      // Example: list [x, y] with x open gives a single item, for y.
      if (openDocs.contains(item)) {
        // don't list entries that are already open
        continue;
      }
      menu.add(new RecentFileAction(this, item, key));
    }

    // With no items, the submenu stays disabled and gets no clear entry, and Clear All is left as
    // it was.
    if (menu.getItemCount() == 0) {
      // nothing, return
      return;
    }
    else if (CollectionUtils.isNotEmpty(list)) {
      // Enabling any submenu also enables Clear All; a separator and a clear action for this key
      // end the submenu.
      menu.setEnabled(true);
      if (clearAllItem != null) {
        clearAllItem.setEnabled(true);
      }
      // add clear menu
      menu.addSeparator();
      menu.add(new ClearRecentAction(key, recentLists));
    }
  }

  public void addMenuFor(final String key) {
    populateMenu(null, key);
  }

  /** Retrieve the RecentMenu assigned to this list key */
  private ResourceMenu findMenuFor(String key) {
    // Unknown keys yield null, so populateMenu and addMenuFor do nothing for them.
    switch (key) {
      case "FRANK_RECENT_COMPILE_SUMMARIES_LIST" :
        return compileMenu;
      case "FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST" :
        return aieCompileMenu;
      case "FRANK_RECENT_LINK_SUMMARIES_LIST" :
        return linkMenu;
      case "FRANK_RECENT_RUN_SUMMARIES_LIST" :
        return runMenu;
      case "FRANK_RECENT_AIE_RUN_SUMMARIES_LIST" :
        return aieRunMenu;
      case "FRANK_RECENT_XCLBINS_LIST" :
        return tordenexMenu;
      case "FRANK_RECENT_REPORTS_LIST" :
        return reportMenu;
      case "FRANK_RECENT_DIRECTORIES_LIST" :
        return directoryMenu;
      default :
        // non-existent list
        return null;
    }
  }

  private ResourceMenu createMenuFor(final String key) {
    ResourceMenu ret = null;
    // Each known key creates its submenu, stores it in the matching field for findMenuFor, and
    // fills it at once. An unknown key returns null without populating.
    switch (key) {
      case "FRANK_RECENT_COMPILE_SUMMARIES_LIST" :
        compileMenu = menuFactory.createMenu("Compile Summary", (Resource) null);
        compileMenu.setMnemonic('c');
        ret = compileMenu;
        break;
      case "FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST" :
        aieCompileMenu = menuFactory.createMenu("AIE Compile Summary", (Resource) null);
        aieCompileMenu.setMnemonic('e');
        ret = aieCompileMenu;
        break;
      case "FRANK_RECENT_LINK_SUMMARIES_LIST" :
        linkMenu = menuFactory.createMenu("Link Summary", (Resource) null);
        linkMenu.setMnemonic('l');
        ret = linkMenu;
        break;
      case "FRANK_RECENT_RUN_SUMMARIES_LIST" :
        runMenu = menuFactory.createMenu("Run Summary", (Resource) null);
        runMenu.setMnemonic('r');
        ret = runMenu;
        break;
      case "FRANK_RECENT_AIE_RUN_SUMMARIES_LIST" :
        aieRunMenu = menuFactory.createMenu("AIE Run Summary", (Resource) null);
        aieRunMenu.setMnemonic('u');
        ret = aieRunMenu;
        break;
      case "FRANK_RECENT_XCLBINS_LIST" :
        tordenexMenu = menuFactory.createMenu("Binary Container", (Resource) null);
        tordenexMenu.setMnemonic('b');
        ret = tordenexMenu;
        break;
        case "FRANK_RECENT_REPORTS_LIST" :
          reportMenu = menuFactory.createMenu("Report", (Resource) null);
          reportMenu.setMnemonic('o');
          ret = reportMenu;
          break;
        case "FRANK_RECENT_DIRECTORIES_LIST" :
          directoryMenu = menuFactory.createMenu("Directory", (Resource) null);
          directoryMenu.setMnemonic('d');
          ret = directoryMenu;
          break;
      default :
        // nonexistent
        return ret;
    }
    populateMenu(ret, key);
    return ret;
  }

  private void buildMenu() {
    for (final String key : RecentFilesManager.RECENT_LIST_KEYS) {
      // A separator marker in the key list becomes a separator at that position; every other key
      // becomes a submenu.
      if (key.equals(MenuConstants.SEPARATOR)) {
        this.addSeparator();
      }
      else {
        this.add(createMenuFor(key));
      }
    }

    this.addSeparator();
    clearAllItem = new ClearAllRecentAction(recentLists);
    this.add(clearAllItem);
    // Clear All starts enabled only when the manager reports recent entries. Within this class it
    // is only ever switched on afterwards, by populateMenu.
    clearAllItem.setEnabled(recentLists.hasRecent());
  }
}
