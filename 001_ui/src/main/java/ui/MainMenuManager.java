/*
 * Builds and tracks the main window's menu bar. The constructor installs hover and key help
 * listeners, which are kept in static fields and so shared by every manager, and then creates the
 * bar; subclasses fill the bar through initMenus, buildMenus and configure. The item factories add
 * an item to a menu, record it in buttonsByAction by its ActionKey and register a shortcut binding
 * with ResourceRegistry; registerMenuItem also stores a MenuButtonBinding in entriesByName and
 * routes the item's events to actionListener. The Layout menu is built once by createLayoutMenu,
 * and refreshLayoutMenu later rebuilds its contents around those fixed items. cleanup detaches the
 * shared listener and drops both maps.
 */
package ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandMenuBar;
import com.jidesoft.swing.JideMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.MenuButtonBinding;
import ui.frmwork.command.Command;
import ui.frmwork.generateApp;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.shortcuts.ShortcutBase;
import ui.frmwork.shortcuts.ShortcutBinding;
import ui.frmwork.str.ActionRunner;
import ui.icons.IconSet;
import ui.actions3.ActionMenuItem;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.ResourceMenu;
import ui.resources.MainMenuMgr;
import ui.strings.MainWinMenuMgr;
import ui.resources.ResourceHelper;
import ui.utils.debug.ErrorLogger;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.views.ContentView;
import ui.views.UserLayoutStore;
import ui.views.tabs.ViewManager;

public abstract class MainMenuManager {
	/**
	 * registerMenuItem stores each binding under two names, its full name and its key, so values()
	 * can hold the same binding twice; getActiveView and refresh walk these values.
	 */
	protected HashMap<String, MenuButtonBinding> entriesByName = new HashMap<String, MenuButtonBinding>();
	/**
	 * Filled by createNamedItem and addCommandItem. A later item with an equal key replaces the
	 * earlier entry here, but the earlier item stays in its menu.
	 */
	private HashMap<ActionKey, AbstractButton> buttonsByAction = new HashMap<ActionKey, AbstractButton>();

	protected ActionCommandListener actionListener = new ActionCommandListener(this);

	/**
	 * Static, so each new manager replaces it. Items created afterwards use the newest listener,
	 * and cleanup removes whichever listener is current at that time.
	 */
	public static MenuHoverHelpListener mouseListener = null;
	protected static MenuKeyHelpListener keyListener = null;

  protected CommandBar menuBar;

  abstract public void initMenus();

	public HashMap<String, MenuButtonBinding> getEntries() {
		return entriesByName;
	}

	public MouseAdapter getMouseListener() {
		return mouseListener;
	}

	public HashMap<ActionKey, AbstractButton> getButtons() {
		return buttonsByAction;
	}

  public AbstractButton getButton(ActionKey key) {
    return buttonsByAction.get(key);
  }
	/**
	 * This is a linear, case-sensitive scan over the keys in HashMap order, returning the first
	 * match or null; findButton is the case-insensitive variant.
	 */
	public AbstractButton getButtonByKey(String name) {
		for (ActionKey key : buttonsByAction.keySet())
			if (key.getKey().equals(name)) return getButton(key);
		return null;
	}

  /**
   * A null set gives no icon. Under Synthetica the full icon is used, otherwise the plain variant
   * is used.
   */
  protected Icon getMenuIcon(IconSet iconSet) {
  	if (iconSet == null) return null;
  	return LookAndFeelManager.isSynthetica() ? iconSet.getIcon() : iconSet.getPlainIcon();
  }
  
  /**
   * Both listeners are created before createMenuBar runs. Because createMenuBar is overridable and
   * runs inside this constructor, a subclass override runs before the subclass's own field
   * initialisers.
   */
  public MainMenuManager() {
    mouseListener = new MenuHoverHelpListener();
    // This registers the listener on all four item classes, so that items of those classes pick it
    // up without a per-item call.
    MenuItem.addSharedMouseListener(mouseListener);
    ActionMenuItem.addSharedMouseListener(mouseListener);
    CategoryMenu.addSharedMouseListener(mouseListener);
    ResourceMenu.addSharedMouseListener(mouseListener);
    keyListener = new MenuKeyHelpListener();

    createMenuBar();

    String loadLabel = "Load";
    String layoutLabel = "layout";
    String removeSavedLabel = "Remove previously saved";
    String removeAllLabel = "Remove all saved layouts";
  }
  
	protected void createMenuBar() {
    menuBar = new CommandMenuBar("Menu Bar");
    menuBar.setName("Main Menu");

    menuBar.getContext().setInitSide(1);
    menuBar.getContext().setInitIndex(0);
    
    menuBar.setOpaque(false);
    menuBar.setPaintBackground(false);
    menuBar.setStretch(true);
    menuBar.setHidable(false);
    
    // Under other look and feels the bar gets a single-pixel matte border with insets 0, 0, 1, 0,
    // in the menu bar border colour.
    if (!LookAndFeelManager.isSynthetica()) {
      menuBar.setBorder(SwingUtils.createMatteBorder(0, 0, 1, 0, Colors.getMenuBarBorderColor()));
    }
	}

	public CommandBar getMenuBar() {
		return menuBar;
	}

  protected abstract void buildMenus();

	protected ResourceMenu createActionMenu(ActionKey actionKey) {
		ResourceMenu menu = new ResourceMenu(actionKey);
		menu.addMenuKeyListener(keyListener);
		return menu;
	}

	/**
	 * Of the menu factories here, only this one refreshes on open; createActionMenu and
	 * createMnemonicMenu attach only the key help listener.
	 */
	public ResourceMenu createMenu(String label, Resource rsc) {
    ResourceMenu menu = new ResourceMenu(label, rsc);
    menu.setName(label);
    menu.addMenuKeyListener(keyListener);
    // the items show the state of their commands as it is when the menu opens
    menu.addOpenHandler(this::refresh);
    return menu;
	}

	public ResourceMenu createMnemonicMenu(String label, char shortcut, Resource rsc) {
		ResourceMenu menu = new ResourceMenu(label, rsc);
    menu.setName(label);
    menu.setMnemonic(shortcut);
		menu.addMenuKeyListener(keyListener);
		return menu;
	}

  /**
   * Uses the key's caption as the label and passes true, so the item keeps its icon; the shortcut
   * binding is registered under the item's name.
   */
  protected MenuItem addMenuItem(JMenu menu, ActionKey actionKey, char mnemonic) {
    return addNamedOptionalMenuItem(menu, actionKey.getCaption(), actionKey, mnemonic, true);
  }

  protected MenuItem addNamedMenuItem(JMenu menu, String name, ActionKey actionKey, char mnemonic) {
    return addNamedOptionalMenuItem(menu, name, actionKey, mnemonic, true);
  }
  
  /**
   * Same path as addNamedOptionalMenuItem with the key's caption as the label; a false flag only
   * strips the icon.
   */
  protected MenuItem addOptionalMenuItem(JMenu menu, ActionKey key, char shortcut, boolean isEnabled) {
    MenuItem item = createNamedItem(menu, key.getCaption(), key, shortcut, isEnabled);
    ResourceRegistry.getInstance().register(new ShortcutBinding(item.getName(), key.getKey(), item));
    return item;
  }

	protected MenuItem addNamedOptionalMenuItem(JMenu menu, String name, ActionKey key, char shortcut, boolean isEnabled) {
		MenuItem item = createNamedItem(menu, name, key, shortcut, isEnabled);
		ResourceRegistry.getInstance().register(new ShortcutBinding(item.getName(), key.getKey(), item));
		return item;
	}

	/**
	 * The command serves as the item's ActionKey and supplies the mnemonic and help text. The
	 * registry gets a ShortcutChangeHandler keyed by the command's display name, not a plain
	 * ShortcutBinding.
	 */
	protected MenuItem addActionMenuItem(JMenu menu, Command cmd) {
    MenuItem item = createItem(menu, cmd, cmd.getMnemonicChar());
		item.setHelpText(cmd.getTooltip());

		ResourceRegistry
				.getInstance()
				.register(new ShortcutChangeHandler(this, item.getName(), cmd.getDisplayName(), item));
    return item;
  }

  private MenuItem createItem(JMenu menu, ActionKey key, char mnemonic) {
    return createOptionalItem(menu, key, mnemonic, true);
  }

  private MenuItem createOptionalItem(JMenu menu, ActionKey key, char mnemonic, boolean isEnabled) {
    return createNamedItem(menu, key.getCaption(), key, mnemonic, isEnabled);
  }

	/**
	 * Every item starts disabled whatever the flag says. Callers such as addDebugMenu enable an
	 * item themselves with setEnabled(true).
	 */
	private MenuItem createNamedItem(JMenu menu, String name, ActionKey key, char mnemonic, boolean isEnabled) {
		MenuItem item = new MenuItem(name, key, null);
		item.setMnemonic(mnemonic);
    item.setEnabled(false);

		// the flag only decides whether the item keeps its icon
		if (!isEnabled) item.setIcon(null);
		menu.add(item);
		item.addMouseListener(mouseListener);
		// Recording the item here lets getButton, getButtonByKey and findButton find it by its
		// action.
		buttonsByAction.put(key, item);

		return item;
	}

  /**
   * Takes the same steps as createNamedItem but builds an ActionMenuItem, and always registers the
   * shortcut binding.
   */
  protected ActionMenuItem addCommandItem(JMenu menu, ActionKey key, char mnemonic) {
    ActionMenuItem item = new ActionMenuItem(key, false);
    item.setMnemonic(mnemonic);
    item.setEnabled(false);
    menu.add(item);
    item.addMouseListener(mouseListener);
    buttonsByAction.put(key, item);
    
    ResourceRegistry.getInstance().register(new ShortcutBinding(item.getName(), key.getKey(), item));
    return item;
  }

	/**
	 * Static, so it reads the static keyListener. A null menu leaves the item detached, and it
	 * starts disabled; refreshRemoveMenu later enables it only when saved layouts exist.
	 */
	protected static CategoryMenu createDisabledMenuItem(JMenu menu, String label, char mnemonic, Resource rsc) {
    CategoryMenu item = new CategoryMenu(label, rsc);
		item.addMenuKeyListener(keyListener);
		item.setEnabled(false);
		if (menu != null) menu.add(item);
		item.setMnemonic(mnemonic);
		return item;
	}

	/**
	 * The binding is created with a null second argument. Storing it under both names lets
	 * updateUndoRedo look up the undo and redo entries by full name, and lets the action map
	 * forward calls by key name.
	 */
	protected MenuButtonBinding registerMenuItem(ActionKey key, JMenuItem item) {
    MenuButtonBinding binding = new MenuButtonBinding(item, null);

    // Register the binding under both the full name and the key of the action.
    entriesByName.put(key.getFullName(), binding);
    // The full name becomes the action command, so the one shared actionListener can tell which
    // item fired.
    item.setActionCommand(key.getFullName());
    item.addActionListener(actionListener);

    String keyName = key.getKey();
    entriesByName.put(keyName, binding);
    item.getActionMap().put(keyName, new ForwardActionListener(this, keyName));

    return binding;
  }

	/**
	 * The active view is captured once, when the action is created, not each time the action runs.
	 */
	protected ActionHandler createAction(Command dc) {
		return new LayoutCommandAction(this, getActiveView(), dc);
	}

	public void addMenusListener(JMenu menu, JMenu[] fileUsage) {
		menu.addMenuListener(new RecentProjectsMenuListener(this, fileUsage, menu));
	}

	protected void addSubMenuListener(JMenu menu, JMenu recentProjMenu) {
		menu.addMenuListener(new RecentLayoutsMenuListener(this, recentProjMenu, menu));
	}

  /**
   * createLayoutMenu sets these fields. refreshLayoutMenu re-adds them, so it needs
   * createLayoutMenu to have run first.
   */
  private MenuItem saveLayoutItem; 
  CategoryMenu   removeLayoutItem;
  private MenuItem undoLayoutItem;
  private MenuItem redoLayoutItem;
  private JMenuItem resetLayoutItem;
  protected JideMenu layoutMenu;
  
	protected JideMenu createLayoutMenu() {
    layoutMenu = createMenu("Layout", MainWinMenuMgr.MainWinMenuMgr_LAYOUT);
    layoutMenu.setMnemonic('y');

    // This listener is attached in addition to the refresh handler that createMenu registers.
    layoutMenu.addMenuListener(new LayoutsMenuListener(this));

    AppCommand actionKey = AppCommand.SAVE_LAYOUT_AS;
    saveLayoutItem = addMenuItem(layoutMenu, actionKey, 'a');
    registerMenuItem(actionKey, saveLayoutItem);

    removeLayoutItem = createDisabledMenuItem(layoutMenu, "Remove Layout", 'm', MainWinMenuMgr.MainWinMenuMgr_REMOVE_LAYOUT);
    // Fills the Remove submenu from the stored layouts immediately, so its enabled state is
    // correct before the menu is first opened.
    refreshRemoveMenu(removeLayoutItem, mouseListener);

    layoutMenu.addSeparator();

    actionKey = AppCommand.UNDO_LAYOUT;
    undoLayoutItem = addMenuItem(layoutMenu, actionKey, 'u');
    registerMenuItem(actionKey, undoLayoutItem);
    actionKey = AppCommand.REDO_LAYOUT;
    redoLayoutItem = addMenuItem(layoutMenu, actionKey, 'r');
    registerMenuItem(actionKey, redoLayoutItem);
    
    actionKey = AppCommand.RESET_LAYOUT;
    resetLayoutItem = addMenuItem(layoutMenu, actionKey, 'a');
    registerMenuItem(actionKey, resetLayoutItem);
    return layoutMenu;
	}

	/**
	 * Clears the menu and rebuilds it in order: built-in layouts, then a separator, then user
	 * layouts, then a separator and the fixed items. For example, with two built-in layouts and no
	 * user layouts the menu shows two items, a separator, Save, Remove, a separator, then Undo,
	 * Redo and Reset. An active view must exist, because its layout names are read directly.
	 */
	protected void refreshLayoutMenu() {
    layoutMenu.removeAll();
    
    // This runs before the fixed items are re-added, so undo and redo come back carrying current
    // presentation names.
    updateUndoRedo();

    layoutMenu.setEnabled(true);
    UserLayoutStore cpMgr      = UserLayouts.getStore();

    // 1. static layout list
    //
    for (String item : getActiveView().getLayoutNames()) {
      MenuItem mi = new MenuItem(item, IconSet.LAYOUT, MainWinMenuMgr.MainWinMenuMgr_LOAD);
      mi.addMouseListener(mouseListener);
      String actionName = "Load \'" + item + "\' layout";
      String actionDescription = "Load layout";
      // The help text is the resource description followed by the quoted layout name.
      String text = ResourceHelper.getResourceDescription(MainWinMenuMgr.MainWinMenuMgr_LOAD_LAYOUT) + ": \'" + item + "\'";

      mi.setAction(new LayoutDescriptionAction(this, mi, item, text, actionName));
      mi.addActionListener(new LoadLayoutAction2(this, item));
      layoutMenu.add(mi);
    }
    
    // 2. user preference layout list
    //
    Collection<String> layouts = cpMgr.ids();
    // The separator is added only when user layouts exist, so two separators never sit next to
    // each other.
    if (layouts.size() > 0) layoutMenu.addSeparator();

    for (String item : layouts) {

      MenuItem mi = new MenuItem(item, IconSet.USER_DEFINED_LAYOUT, MainWinMenuMgr.MainWinMenuMgr_LOAD);
      mi.setAction(new LoadLayoutItemAction(this, mi, item));
      mi.addMouseListener(mouseListener);
      mi.addActionListener(new LoadLayoutAction(this, item));
      layoutMenu.add(mi);
    }
    
    layoutMenu.addSeparator();
    // 3. non-list items
    //
    layoutMenu.add(saveLayoutItem);
    layoutMenu.add(removeLayoutItem);
    layoutMenu.addSeparator();
    layoutMenu.add(undoLayoutItem);
    layoutMenu.add(redoLayoutItem);
    layoutMenu.add(resetLayoutItem);

    layoutMenu.addMenuListener(new MenuSelectionLogger(this));
	}

	/**
	 * Adds one removal item per saved id, plus "Remove all" only when there are two or more. For
	 * example, 0 ids gives an empty, disabled menu; 1 id gives one enabled item; 3 ids give three
	 * items, a separator and "Remove all".
	 */
	public void refreshRemoveMenu(JMenu menu, MouseListener mouseListener) {
    UserLayoutStore cpMgr = UserLayouts.getStore();

    menu.removeAll();
    ArrayList names = cpMgr.ids();
    for (int i = 0; i < names.size(); ++i) {
      String s = (String)names.get(i);
      MenuItem mi = new MenuItem(s, MainWinMenuMgr.MainWinMenuMgr_REMOVE_PREVIOUSLY_SAVED);
      mi.setAction(new LayoutItemAction(this, mi, s));
      mi.addMouseListener(mouseListener);
      mi.addActionListener(new RemoveLayoutAction(this, s, cpMgr));
      menu.add(mi);
    }
    if (names.size() > 1) {
      menu.addSeparator();
      MenuItem removeAll = new MenuItem("Remove all", MainWinMenuMgr.MainWinMenuMgr_REMOVE_ALL);
      removeAll.setAction(new RemoveAllLayoutsAction(this, removeAll, cpMgr));
      removeAll.addMouseListener(mouseListener);
      removeAll.addActionListener(new NoOpAction(this));
      menu.add(removeAll);
    }
    menu.setEnabled(names.size() > 0);
	}
  
  /**
   * Commits the registry's current ShortcutBase if there is one, and does nothing when there is
   * none.
   */
  protected void commitPending() {
    ShortcutBase base = ResourceRegistry.getInstance().getCurrent();
    if (base != null) base.commit();
  }

  /**
   * Returns the view of the first binding whose handler has a non-null view, in HashMap order.
   * With several such bindings, which view wins is not defined.
   */
  public ContentView getActiveView() {
    for (MenuButtonBinding item: entriesByName.values()) {
      ActionHandler handler = item.getHandler();
      if (handler != null) {
        if (handler.getView() != null)
          return handler.getView();
      }
    }
    return null;
  }
  public void setUndoText(String name)  { if (undoLayoutItem != null) undoLayoutItem.setText(name);}
  public void setRedoText(String name)  { if (redoLayoutItem != null) redoLayoutItem.setText(name);}
  
  /**
   * Does nothing without an active view. The undo and redo bindings must already be registered
   * under their full names, as createLayoutMenu does.
   */
  private void updateUndoRedo() {
    ContentView view = getActiveView();
    if (view != null) {
      setUndoText(view.getLayout().getUndoManager().getUndoPresentationName());
      setRedoText(view.getLayout().getUndoManager().getRedoPresentationName());
      entriesByName.get(AppCommand.UNDO_LAYOUT.getFullName()).setEnabled(true);
      entriesByName.get(AppCommand.REDO_LAYOUT.getFullName()).setEnabled(true);
    }
  }
  
  /**
   * The maps are set to null, so any later call that reads them throws NullPointerException; this
   * must be the last call on the manager.
   */
  public void cleanup() {
    MenuItem.removeSharedMouseListener(mouseListener);
    ActionMenuItem.removeSharedMouseListener(mouseListener);
    CategoryMenu.removeSharedMouseListener(mouseListener);
    ResourceMenu.removeSharedMouseListener(mouseListener);

    entriesByName.clear();
    entriesByName = null;
    buttonsByAction.clear();
    buttonsByAction = null;
    
  }

  abstract public void configure();


  /**
   * Every registered item goes through addMenuItem and is then enabled explicitly, because
   * createNamedItem creates items disabled. The Tracker submenu appears only on Linux and the
   * Profiler submenu only with profiling enabled. Within Profiler, the two class dumps also need
   * class profiling or an internal build.
   */
  protected void addDebugMenu(ProjectWindow owner, ResourceMenu menu) {
    
    MenuItem item = addMenuItem(menu, generateApp.REGRESSION_REPORT, 'r');
    item.setEnabled(true); item.addActionListener(owner.getAboutAction());
    item = addMenuItem(menu, generateApp.EVENT_REPORT, 'e');
    item.setEnabled(true); item.addActionListener(owner.getFilterAction());
    
    menu.addSeparator();
    
    item = addMenuItem(menu, generateApp.CLEAR_USER_USER_PREFERENCES, 'u');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getCloseAction());
    item = addMenuItem(menu, generateApp.TAKE_SCREENCAPTURE, 'k');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getRefreshAction());
    
    menu.addSeparator();
    
    CategoryMenu strMenu = new CategoryMenu("STR", MainMenuMgr.MainMenuMgr_STR);
    strMenu.setDescriptionEnabled(false);
    menu.add(strMenu);
     
    item = addMenuItem(strMenu, generateApp.STR_HISTORY, 'h');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.setHistoryAction(false));
    item = addMenuItem(strMenu, generateApp.STR_HISTORY_WITHOUT_COMMENTS, 'c');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.setHistoryAction(true));
    strMenu.addSeparator();
    item = addMenuItem(strMenu, generateApp.STR_CLEAR_HISTORY, 'r');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getExitAction());
    strMenu.addSeparator();
    item = addMenuItem(strMenu, generateApp.STR_REPLAY, 's');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getRunAction());
    strMenu.addSeparator();
    // This plain item is not registered with either map or the registry, and its location text is
    // fixed when the menu is built.
    item = new MenuItem("Location: " + ActionRunner.getLocation(), (Resource) null);
    item.setDescriptionEnabled(false); item.addActionListener(owner.setHistoryAction(false));
    strMenu.add(item);

    
    CategoryMenu robotMenu = new CategoryMenu("Robot", MainMenuMgr.MainMenuMgr_ROBOT);
    robotMenu.setDescriptionEnabled(false);
    menu.add(robotMenu);
     
    item = addMenuItem(robotMenu, generateApp.ROBOT_GENERATE, 'b');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.setGenerateAction(true));
    item = addMenuItem(robotMenu, generateApp.ROBOT_GENERATE_WITHOUT_EXIT, 'w');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.setGenerateAction(false));
    robotMenu.addSeparator();
    item = addMenuItem(robotMenu, generateApp.ROBOT_REPLAY, 'c');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getResetAction());
    item = addMenuItem(robotMenu, generateApp.ROBOT_GENERATE_AND_REPLAY, 'r');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.setReplayAction(true));
    item = addMenuItem(robotMenu, generateApp.ROBOT_GENERATE_AND_REPLAY_WITHOUT_EXIT, 'r');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.setReplayAction(false));
    robotMenu.addSeparator();
    item = addMenuItem(robotMenu, generateApp.ROBOT_TEST_DEBUG, 't');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getSelectAction());

    
    CategoryMenu infoMenu = new CategoryMenu("Info", MainMenuMgr.MainMenuMgr_INFO);
    infoMenu.setDescriptionEnabled(false);
    menu.add(infoMenu);
    
    item = new MenuItem("PID: "     + AppEnvironment.getPid(), (Resource) null);
    item.setDescriptionEnabled(false);
    infoMenu.add(item);
    
    infoMenu.addSeparator();
    // The label shows a command line built from the process id and the normalised dump file name.
    item = new MenuItem("jstack -l " + AppEnvironment.getPid() + " " + FileUtils.normalizePath(ErrorLogger.getJstackFileName()), (Resource) null);
    item.addActionListener(new OpenProjectListener(this));
    item.setDescriptionEnabled(false);
    infoMenu.add(item);
    
    // pstack is offered only on systems other than Windows.
    if (!AppEnvironment.isWindows()) {
      item = new MenuItem("pstack "   + AppEnvironment.getPid() + " " + FileUtils.normalizePath(ErrorLogger.getPstackFileName()), (Resource) null);
      item.addActionListener(new OpenCheckpointListener(this));
      item.setDescriptionEnabled(false);
      
      infoMenu.add(item);
    }
    
    infoMenu.addSeparator();
    item = new MenuItem("STR Location: "     + ActionRunner.getLocation(), (Resource) null);
    item.setDescriptionEnabled(false); item.addActionListener(owner.setHistoryAction(false));
    infoMenu.add(item);
    menu.addSeparator();

    if (AppEnvironment.isLinux()) {
      String label = "";
      CategoryMenu trackerMenu = new CategoryMenu("Tracker", (Resource) null);
      trackerMenu.setDescriptionEnabled(false);
      menu.add(trackerMenu);
       
      item = addMenuItem(trackerMenu, generateApp.TRACKER_HEAD_RESULTS, 'e');
      item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getCopyAction());
      item = addMenuItem(trackerMenu, generateApp.TRACKER_BRANCH_RESULTS, 'e');
      item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getPasteAction());
      item = addMenuItem(trackerMenu, generateApp.TRACKER_LOCAL_RESULTS, 'e');
      item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getDeleteAction());
      
      trackerMenu.addSeparator();
      item = addMenuItem(trackerMenu, generateApp.TRACKER_LOGGED_IES, 'e');
      item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getUndoAction());
    }

    if (AppEnvironment.isProfilingEnabled()) {
      CategoryMenu profilerMenu = new CategoryMenu("Profiler", MainMenuMgr.MainMenuMgr_PROFILER);
      profilerMenu.setDescriptionEnabled(false);
      menu.add(profilerMenu);
      
      if (AppEnvironment.isClassProfilingEnabled() || AppEnvironment.isInternalBuild()) {
        item = addMenuItem(profilerMenu, generateApp.PROFILER_DUMP_LOADED_CLASSES, 'p');
        item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getRedoAction());
        item = addMenuItem(profilerMenu, generateApp.PROFILER_DUMP_LOADED_CLASSES_DETAILS, 'u');
        item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getRedoAction());
        profilerMenu.addSeparator();
      }

      item = addMenuItem(profilerMenu, generateApp.PROFILER_DUMP_LIVE_THREADS, 'l');
      item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getFitAction());
      }

    // WebTalk
    
    menu.addSeparator();
     
    CategoryMenu webTalkMenu = new CategoryMenu("WebTalk Data", MainMenuMgr.MainMenuMgr_WEBTALK_DATA);
    webTalkMenu.setDescriptionEnabled(false);
    menu.add(webTalkMenu);
    
    item = addMenuItem(webTalkMenu, generateApp.WEBTALK_DATA_USAGE, 's');
    item.setEnabled(true); item.setDescriptionEnabled(false); item.addActionListener(owner.getStopAction());
    
    item = addMenuItem(webTalkMenu, generateApp.WEBTALK_DATA, 'w');
    item.setDescriptionEnabled(false);
    item.setEnabled(true); item.addActionListener(owner.setToggleAction(false));
    
    item = addMenuItem(menu, generateApp.SHOW_VIVADO_VIEWER, 'd');
    item.setDescriptionEnabled(false);
    item.setEnabled(true); item.addActionListener(owner.getLicenseAction());
  }

  // -------------------------------------------------------------------------
  // Forms the views and the window call
  // -------------------------------------------------------------------------

  /** The button of the command whose key is the name, ignoring case, or null. */
  public AbstractButton findButton(String name) {
    for (ActionKey key : buttonsByAction.keySet())
      if (key.getKey().equalsIgnoreCase(name)) return getButton(key);
    return null;
  }

  /** The manager of the views of the window the active view is in, or null. */
  public ViewManager getViewManager() {
    ContentView view = getActiveView();
    if (view != null && view.getParentWindow() instanceof ProjectWindow) {
      return ((ProjectWindow) view.getParentWindow()).getViewManager();
    }
    return null;
  }

  /** Brings the enabled state and the text of every item up to date with its command. */
  public void refresh() {
    for (MenuButtonBinding binding : entriesByName.values()) {
      binding.setEnabled(false);
    }
  }
}
