package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.RootPaneContainer;

import ui.DockableMainPanel;
import ui.MainMenuManager;
import ui.StatusBar;
import ui.WorkspaceSettings;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataModel;
import ui.data.prefs.DataObject;
import ui.data.chipscope.ChipScopeModel;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.MenuButtonBinding;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.shortcuts.ShortcutBinding;
import ui.frmwork.shortcuts.ShortcutListener2;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.ModeListener;
import ui.utils.ViewMode;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.tabs.ViewPaneHost;

/**
 * @brief
 * Abstract base for the content of a main editing area.
 * It holds the action handlers, the shortcut bindings and the modes of the content,
 * and restores the saved layout of its frames and documents.
 */
public abstract class ContentView {
  protected DockableMainPanel application;
  // action handlers by their action key
  private HashMap<ActionKey,ActionHandler> handlers = new HashMap<ActionKey,ActionHandler>(1000);
  // views that take a command themselves, by the command's action key
  private HashMap<ActionKey,ArrayList<ActionListener>> commandViews = new HashMap<ActionKey,ArrayList<ActionListener>>();
  protected ViewPaneHost paneHost;
  private boolean dead;
  private String m_name;
  private DocumentLayout layout;
  private ArrayList<ModeListener> modeListeners = new ArrayList<ModeListener>();
  public ui.utils.Mode mode;
  public ui.utils.Mode secondaryMode;
  protected String persistenceKey;
  private Collection<ShortcutListener2> registrations = new HashSet<ShortcutListener2>();
  /** The listeners of the content's events (see getListenerHub). */
  private EventDispatcher listenerHub;

  public ContentView(DockableMainPanel aApplication) {
    application = aApplication;
    setName("Planahead_Tab");
  }

  public String getName() {
    return m_name;
  }

  public void setName(String arg0) {
    m_name = arg0;
  }

  public DocumentLayout getLayout() {
    return layout;
  }

  public void setLayout(DocumentLayout layout) {
    this.layout = layout;
  }

  protected ViewPaneHost createPaneHost() { return null; }

  protected abstract void initializeContent();

  public CellSelection getSelectionModel() { return null; }

  public DataModel getDataModel() { return null; }

  public Icon createIcon(DataObject object, boolean isIconInTree) { return null; }

  public void restoreState(byte[] state) {}

  public void restoreExtras(byte[] extras) {}

  public byte[] captureState() { return null; }

  public byte[] captureExtras() { return null; }

  public ReportView buildController(ViewSource aSource) { return null; }

  public void cleanup() {
    // clean up shortcut registrations
    for (ShortcutListener2 listener : registrations) {
      ResourceRegistry.getInstance().unregister(listener);
    }
    registrations.clear();
    modeListeners.clear();

    if (paneHost != null) {
      paneHost.cleanup();
      paneHost = null;
    }

    // Handlers are cleaned up before the application is dropped, and the content is marked dead
    // last, which WeakActionAdapter checks before it runs a handler.
    cleanupHandlers();
    if (listenerHub != null) {
      listenerHub.cleanup();
      listenerHub = null;
    }
    commandViews.clear();
    layout = null;
    application = null;
    dead = true;
  }

  public boolean isDead() {
    return dead;
  }

  /**
   * The listeners of the content's events: panels of the content register here and hear the
   * events that the content hears (see ProjectView.accepts). Built on first use.
   */
  public EventDispatcher getListenerHub() {
    if (listenerHub == null) {
      listenerHub = new EventDispatcher();
    }
    return listenerHub;
  }

  /** Whether a panel registered with the content's listener hub. */
  protected boolean hasListenerHub() {
    return listenerHub != null;
  }

  /** Whether the content was cleaned up (closed): it then takes no more events. */
  public boolean isDisposed() {
    return isDead();
  }

  public void registerHandler(ActionKey aKey, ActionHandler aHandler) {
    handlers.put(aKey, aHandler);
  }

  /** Registers the handler of a command of this content (the views name it several ways). */
  public void registerAction(ActionKey aKey, ActionHandler aHandler) {
    registerHandler(aKey, aHandler);
  }

  public void addCommandHandler(ActionKey aKey, ActionHandler aHandler) {
    registerHandler(aKey, aHandler);
  }

  public void bindCommand(ActionKey aKey, ActionHandler aHandler) {
    registerHandler(aKey, aHandler);
  }

  /**
   * Registers a view that takes the command itself while it is the active view: the command
   * reaches it as an action event whose command is the command's key.
   */
  public void registerCommand(ActionKey aKey, ActionListener aView) {
    ArrayList<ActionListener> views = commandViews.get(aKey);
    if (views == null) {
      views = new ArrayList<ActionListener>();
      commandViews.put(aKey, views);
    }
    if (!views.contains(aView)) {
      views.add(aView);
    }
  }

  public void registerAppCommand(ActionKey aKey, ActionListener aView) {
    registerCommand(aKey, aView);
  }

  /**
   * The view registered for the command that is the active one (the controller), else the
   * first registered view that is showing; null when no view takes the command.
   */
  public ActionListener findCommandView(ActionKey aKey) {
    ArrayList<ActionListener> views = commandViews.get(aKey);
    if (views == null || views.isEmpty()) {
      return null;
    }
    ReportView active = getController();
    if (active instanceof ActionListener && views.contains(active)) {
      return (ActionListener) active;
    }
    for (ActionListener view : views) {
      if (!(view instanceof Component) || ((Component) view).isShowing()) {
        return view;
      }
    }
    return null;
  }

  /**
   * Hands the command to the view that takes it (see findCommandView); false when no view
   * takes it.
   */
  public boolean dispatchCommand(ActionKey aKey) {
    ActionListener view = findCommandView(aKey);
    if (view == null) {
      return false;
    }
    view.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, aKey.getKey()));
    return true;
  }

  /**
   * Binds the command's shortcut in the given component (or, for a window, in its root pane), so
   * that the command runs while the focus is inside it.
   */
  public void addCommandTarget(ActionKey aKey, Component aTarget) {
    if (aTarget instanceof JComponent) {
      bindAction(aKey, (JComponent) aTarget);
    } else if (aTarget instanceof RootPaneContainer) {
      bindAction(aKey, ((RootPaneContainer) aTarget).getRootPane());
    }
  }

  public void bindResources(HashMap<String, MenuButtonBinding> aAliases) {
    // Only handlers whose full name has an alias get bound; aliases with no handler are left
    // untouched.
    for (ActionKey key : handlers.keySet()) {
      String resourbceName = key.getFullName();
      MenuButtonBinding binding = aAliases.get(resourbceName);
      if (binding != null) {
        binding.setCommand(handlers.get(key));
      }
    }
  }

  /**
   * Clean up the handlers attached to this content.
   */
  protected void cleanupHandlers() {
    Iterator<Map.Entry<ActionKey,ActionHandler>> it = handlers.entrySet().iterator();
    while (it.hasNext()) {
      it.next().getValue().cleanup();
    }
    handlers.clear();
  }

  /**
   * @return the application
   */
  public DockableMainPanel getApplication() {
    return application;
  }

  /**
   * @return the paneHost
   */
  public ViewPaneHost getPaneHost() {
    return paneHost;
  }

  /**
   * Refreshes the pane host.
   */
  public void refreshPane() {
      // There is no null check here, so this throws once cleanup has set paneHost to null.
      paneHost.refreshPane();
  }

  public ActionHandler getHandler(ActionKey aKey) {
    return findHandler(aKey);
  }

  /** The handler registered under the command (the callers name this lookup several ways). */
  public ActionHandler getActionHandler(ActionKey aKey) {
    return findHandler(aKey);
  }

  public ActionHandler getCommandHandler(ActionKey aKey) {
    return findHandler(aKey);
  }

  public ActionHandler getCommand(ActionKey aKey) {
    return findHandler(aKey);
  }

  public ActionHandler getAction(ActionKey aKey) {
    return findHandler(aKey);
  }

  public ActionHandler findAction(ActionKey aKey) {
    return findHandler(aKey);
  }

  public ActionHandler findCommand(ActionKey aKey) {
    return findHandler(aKey);
  }

  /** The state of the command: its handler, or for a command that the view has no handler of (a mode left it out), one that is neither available nor enabled. */
  public ActionHandler getCommandState(ActionKey aKey) {
    ActionHandler handler = findHandler(aKey);
    return handler != null ? handler : new UnhandledCommand(this);
  }

  /** The state of a command that has no handler: neither available nor enabled, and it does nothing. */
  private static final class UnhandledCommand extends ActionHandler {
    UnhandledCommand(ContentView view) {
      super(view);
      setEnabled(false);
    }

    @Override
    public boolean isAvailable() {
      return false;
    }

    @Override
    protected void run() {
    }
  }

  public ActionHandler findHandler(ActionKey aKey) {
    if (aKey == null) {
      return null;
    }
    return handlers.get(aKey);
  }

  public ActionHandler findHandlerByKey(String aCommandKey) {
    Iterator<ActionKey> it = handlers.keySet().iterator();
    while (it.hasNext()) {
      ActionKey key = it.next();
      // This is a linear scan, and the first key whose command key matches wins.
      if (key.getKey().equals(aCommandKey)) {
        return handlers.get(key);
      }
    }
    return null;
  }

  public ActionHandler findHandlerByResource(Resource aRes) {
    Iterator<ActionKey> it = handlers.keySet().iterator();
    while (it.hasNext()) {
      ActionKey key = it.next();
      if (key.getResource().equals(aRes)) {
        return handlers.get(key);
      }
    }
    return null;
  }

  public Resource findResourceOf(ActionHandler aHandler) {
    Iterator<Map.Entry<ActionKey,ActionHandler>> it = handlers.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<ActionKey,ActionHandler> entry = it.next();
      // When one handler is registered under several keys, the resource of the first entry found
      // is returned, and HashMap order is not fixed.
      if (entry.getValue().equals(aHandler)) {
        return entry.getKey().getResource();
      }
    }
    return null;
  }

  public void bindAction(ActionKey key, JComponent comp) {
    ActionMap map = comp.getActionMap();
    String commandKey = key.getKey();
    // The action holds the handler only weakly, so the component's ActionMap does not keep the
    // handler alive.
    Action action = new WeakActionAdapter(findHandler(key));
    map.put(commandKey, action);
    // The "_tab" suffix keeps this registration apart from any other registration of the same
    // command.
    String registrationKey = commandKey + "_tab";  //$NON-NLS-1$
    ResourceRegistry registry = ResourceRegistry.getInstance();
    ShortcutBinding binding = new ShortcutBinding(registrationKey, commandKey, comp);
    // The binding is recorded so that cleanup can unregister it.
    registrations.add(binding);
    registry.register(binding);
  }

  public void fireModeChanged() {
    Iterator<ModeListener> it = modeListeners.iterator();
    while (it.hasNext()) {
      ModeListener listener = it.next();
      listener.modeStarted(mode);
    }
  }

  public void fireSecondaryModeChanged() {
    Iterator<ModeListener> it = modeListeners.iterator();
    while (it.hasNext()) {
      ModeListener listener = it.next();
      // A change of the secondary mode is reported through modeEnded, not modeStarted.
      listener.modeEnded(secondaryMode);
    }
  }

  public void addModeListener(ModeListener aListener) {
    modeListeners.add(aListener);
  }

  public void removeModeListener(ModeListener aListener) {
    modeListeners.remove(aListener);
  }

  public ui.utils.Mode getMode() {
    return mode;
  }

  public ui.utils.Mode getSecondaryMode() {
    return secondaryMode;
  }

  public void setSecondaryMode(ui.utils.Mode arg0) {
    // Listeners are told only when the mode really changes; setting the same mode again fires
    // nothing.
    if (secondaryMode != arg0) {
      secondaryMode = arg0;
      fireSecondaryModeChanged();
    }
  }

  public void setMode(ui.utils.Mode arg0) {
    if (mode != arg0) {
      mode = arg0;
      fireModeChanged();
    }
  }

  public void toggleMode(ui.utils.Mode arg0) {
    ui.utils.Mode mode = getMode();
    // Toggling the mode that is already active falls back to select mode.
    if (mode == arg0) {
      arg0 = ViewMode.SELECT_MODE;
    }
    setMode(arg0);
  }

  /**
   * Get the report view for this content.
   */
  public abstract ReportView getController();

  /**
   * Uses the controller's window first, then the application's window, then the active window.
   */
  public Window getWindow() {
    ReportView view = getController();
    Window window = null;
    if (view != null) {
      window = view.getWindow();
    } else {
      DockableMainPanel main = getApplication();
      if (main != null) {
          window = JideSwingUtilities.getWindowForComponent(main);
      } else {
        window = AppEnvironment.getActiveWindow();
      }
    }
    return window;
  }

  /** The main window that holds this content, the parent of its dialogs. */
  public DockableMainPanel getParentWindow() {
    return getApplication();
  }

  /** The frame of the window that shows this content. */
  public JFrame getFrame() {
    Window window = getWindow();
    return (window instanceof JFrame) ? (JFrame) window : AppEnvironment.getMainFrame();
  }

  /** The names of the predefined layouts that the content can be shown in. */
  public Collection<String> getLayoutNames() {
    return LayoutNames.getInstance().getLayoutNames();
  }

  /** Puts the content into the given mode (the mode listeners are told). */
  public void enterMode(ui.utils.Mode arg0) {
    setMode(arg0);
  }

  public void switchMode(ui.utils.Mode arg0) {
    setMode(arg0);
  }

  public ToolbarModel getToolbarModel() {
   return null;
  }

  public void onShow() {}

  public Collection<String> getMenuKeys() {
    return new ArrayList<String>();
  }

  /**
   * Restores the layout for the workspace.
   */
  public void restoreLayout() {
    // The layout must be non-null; this line throws if setLayout has not been called or cleanup
    // has run.
    getLayout().prepareLayoutRestore();

    String layoutFile = getLayoutFile();
    String paneFile = getPaneFile();

    if (layoutFile != null) {
      // Only load the layout file if its header matches the current layout version
      if (UiBootstrap.matchesFileHeader(layoutFile, WorkspaceSettings.getInstance().getLayoutVersion())) {
         layout.loadLayoutDataFromFile(layoutFile);
      }
      layout.applyLayout();
    }

    if (paneFile != null && new File(paneFile).exists()) {

      DocumentPane basePane = getPaneHost().getDocumentPane();
      // The documents are copied out before the pane is reset, because the reset replaces the pane
      // they live in.
      ArrayList<DocumentComponent> docs = new ArrayList<DocumentComponent>();
      for (int i = 0; i < basePane.getDocumentCount(); i++) {
        docs.add(basePane.getDocumentAt(i));
      }
      getPaneHost().resetDocumentPane(docs);

      // Now reload the layout into the new pane
      DocumentPane pane = getPaneHost().getDocumentPane();

      LayoutPersistence persist = pane.getLayoutPersistence();
      // The pane layout is read only from the file, not from preferences.
      persist.setUsePref(false);
      persist.loadLayoutDataFromFile(paneFile);

      // Documents that the loaded layout did not place are either opened in the
      // new pane or closed in the old one.
      for (DocumentComponent doc : docs) {
        // Documents the loaded layout already placed in the new pane are left as they are.
        if (doc.getDocumentPane() == pane) {
          continue;
        }

        // Documents this content accepts are moved to the new pane, and ones it does not accept
        // are closed in the old pane; the old pane is disposed only after that.
        if (acceptsDocument((ReportView)doc.getComponent())) {
          pane.openDocument(doc);
        } else {
          basePane.closeDocument(doc.getName());
        }
      }
      basePane.dispose();
    }


    // Drop the undo edits made while restoring the layout
    layout.discardAllUndoEdits();
    paneHost.layoutRestored();
  }

  /**
   * Sets the persistence key and restores the layout for the workspace.
   */
  public void restoreLayoutFor(String aKey) {
    setPersistenceKey(aKey);
    restoreLayout();
  }

  protected String getLayoutFile() {
    return WorkspaceSettings.getInstance().getLayoutFile(persistenceKey);
  }

  protected String getPaneFile() {
    return WorkspaceSettings.getInstance().getPaneFile(persistenceKey);
  }

  protected boolean acceptsDocument(ReportView aView) {
    return true;
  }

  public void setPersistenceKey(String aKey) {
    persistenceKey = aKey;
  }

  public String getPersistenceKey() {
    return persistenceKey;
  }

  public void onHide() {}

  public MainMenuManager getToolbar() {
    return null;
  }

  public StatusBar getStatusBar() {
    return null;
  }

  public boolean isWindowFocused() {
    return AppEnvironment.warnIfBackgroundTaskRunning(getWindow());
  }

  /** Whether the view is busy with a command: a background task is running (a project view asks its project). */
  public boolean isBusy() {
    return AppEnvironment.isBackgroundTaskActive();
  }

  public IconSet createPanel(DataObject object) {
    return null;
  }

  public ArrayList<DockableFrame> getDockableFrames() {
    return getLayout().getDockableFrames();
  }

  public boolean supportsDocking() {
    return false;
  }

  public ChipScopeModel getAuxModel() { return null; }

  /**
   * Find the tabbed panes within the dockable frames.
   */
  public void collectTabbedPanes() {
    ArrayList<DockableFrame> frames = getLayout().getDockableFrames();
    ArrayList frameList = new ArrayList<DockableFrame>();
    for (DockableFrame frame : frames) {
      frameList.add(frame);
    }

    Collection<Component> panes = ComponentFinder.findComponentsInContainers(frameList, JideTabbedPane.class);
    for (Component comp : panes) {
      // Matching panes are found here, but nothing is done with them.
      if (comp instanceof TabbedPane) {
      }
    }
  }

  // ---------------------------------------------------------------------------------------------
  // The named layout of the content: which predefined layout its frames are shown in, and the
  // saved bytes of that layout

  /** The name of the layout that the content is shown in. */
  protected String layoutName = LayoutNames.DEFAULT_LAYOUT;
  private byte[] layoutData;
  private byte[] layoutState;

  public String getLayoutName() {
    return layoutName;
  }

  /** Shows the content in another layout: the holders of the layout are told of the change. */
  public void setLayoutName(String newLayoutName) {
    if (newLayoutName != null && !newLayoutName.equals(layoutName)) {
      layoutName = newLayoutName;
      onLayoutNameChanged(newLayoutName);
    }
  }

  /** Called when the content is put into another layout. */
  public void onLayoutNameChanged(String newLayoutName) {
  }

  /** Changes to the named layout and shows the frames in it. */
  public void changeLayout(String newLayoutName) {
    setLayoutName(newLayoutName);
    refreshLayout();
  }

  /** Shows the frames of the content again in its saved layout. */
  public void refreshLayout() {
    if (getLayout() != null) {
      restoreLayout();
    }
  }

  /** The saved frame layout of the content, or null when none was saved. */
  public byte[] getLayoutData() {
    return layoutData;
  }

  public void setLayoutData(byte[] layoutData) {
    this.layoutData = layoutData;
  }

  /** The saved state (sizes, hidden frames) of the layout, or null when none was saved. */
  public byte[] getLayoutState() {
    return layoutState;
  }

  public void setLayoutState(byte[] layoutState) {
    this.layoutState = layoutState;
  }

  /** Forgets the saved layout, so that the content is shown in the layout's defaults. */
  public void clearLayout() {
    layoutData = null;
    layoutState = null;
  }

  /** The title of the layout, as the layout menu shows it. */
  protected String getLayoutTitle() {
    return getLayoutName();
  }

  protected String getLayoutDescription() {
    return getLayoutName();
  }

  /** The keys of the layouts that the content can be shown in. */
  public Collection getLayoutKeyCollection() {
    return getLayoutNames();
  }

  /** Whether the view keeps its place whatever the layout (it is not moved by a layout change). */
  protected boolean isFixedView(ReportView view) {
    return false;
  }

  // ---------------------------------------------------------------------------------------------
  // The docking manager of the content's frames

  /**
   * Makes the docking manager of the window the one that lays out the content's frames, when it
   * is a document layout.
   */
  public void setDockingManager(DockingManager dockingManager) {
    if (dockingManager instanceof DocumentLayout) {
      setLayout((DocumentLayout) dockingManager);
    }
  }

  /** The docking manager that lays out the content's frames. */
  public DocumentLayout getDockingManager() {
    return getLayout();
  }

  // ---------------------------------------------------------------------------------------------
  // The views of the content, under the names that the views and commands use

  /** Builds the views of the content. */
  protected void createViews() {
  }

  /** The view of the given kind, or null when the content has none. */
  public ReportView getView(ViewSource key) {
    return buildController(key);
  }

  /** Brings up the properties view of the content. */
  public void showPropertiesView() {
  }

  /** The properties view of the content, or null when it has none. */
  public ToolbarModel getPropertiesView() {
    return getToolbarModel();
  }

  /** The icon that the content's views show for the object. */
  public Icon getIcon(DataObject object, boolean isActive) {
    return createIcon(object, isActive);
  }

  /** How the content's views show the object (its icon set). */
  public IconSet getDisplayType(DataObject object) {
    return createPanel(object);
  }

  /** Whether the content shows a simulation. */
  public boolean isSimulation() {
    return false;
  }

  /** The debug cores model of the content, or null. */
  public ChipScopeModel getChipScopeModel() {
    return getAuxModel();
  }

  /** The host of the content's document panes. */
  public ViewPaneHost getViewPaneHost() {
    return getPaneHost();
  }

  protected ViewPaneHost createViewPaneHost() {
    return createPaneHost();
  }

  /** The pane host of the content's main view: its document panes. */
  public ViewPaneHost getViewModelA() {
    return getPaneHost();
  }

  // ---------------------------------------------------------------------------------------------
  // The constraint mode: the secondary mode of the content, in which its views create constraints

  public ui.utils.Mode getConstraintMode() {
    return getSecondaryMode();
  }

  public void setConstraintMode(ui.utils.Mode constraintMode) {
    setSecondaryMode(constraintMode);
  }

  // ---------------------------------------------------------------------------------------------
  // The toolbars of the content's views, the files that it opens, the stages of its window

  /** The toolbars that the content's views put up; they are kept while their views are shown. */
  private final java.util.List<ui.utils.swing.toolbar.Toolbar> viewToolbars = new java.util.ArrayList<>();

  /** Keeps the toolbar of a view of the content. */
  public void addToolbar(ui.utils.swing.toolbar.Toolbar toolbar) {
    if (toolbar != null && !viewToolbars.contains(toolbar)) {
      viewToolbars.add(toolbar);
    }
  }

  public void removeToolbar(ui.utils.swing.toolbar.Toolbar toolbar) {
    viewToolbars.remove(toolbar);
  }

  /** The toolbars of the content's views. */
  public java.util.List<ui.utils.swing.toolbar.Toolbar> getViewToolbars() {
    return new java.util.ArrayList<>(viewToolbars);
  }

  /** The host of the content's documents that opens files in code views; null for a content without one. */
  public ProjectFlowNavigator getFileOpener() {
    return (getPaneHost() instanceof ProjectFlowNavigator) ? (ProjectFlowNavigator) getPaneHost() : null;
  }

  public ProjectFlowNavigator getFileViewer() {
    return getFileOpener();
  }

  /** Shows the stage (project manager, synthesis, hardware manager, ...) in the content's window. */
  public void showStage(ui.views.workspace.DesignStage stage) {
    if (getApplication() instanceof ui.ProjectWindow) {
      ((ui.ProjectWindow) getApplication()).getViews().showStage(stage);
    }
  }
}
