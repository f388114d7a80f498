package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.FrameFloatingContainer;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.document.TdiGroup;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.DockableMainPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.help.QuickHelp;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tabs.DocumentTabs;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.viewport.ViewportHolder;
import ui.views.tabs.ViewPaneHost;

public abstract class ReportView extends LayoutPanel implements ResourceHolder, ActionSource, ViewComponent, ReportPanel, ViewPanel {

    private String m_title;
    public Toolbar panelHelper;
    /** The toolbar of the view, as most views name it; a view sets one of the two names. */
    public Toolbar toolbar;
    public boolean disposed = false;
    public ContentView host;
    private DockingManager dockingManager;
    private DockableFrame dockableFrame;
    private DockableFrameListener dockableFrameListener;
    public ViewSource descriptor;
    private Resource m_resource;
    private String groupKey;
    private String sectionKey;
    private boolean autoRefresh = true;
    private boolean closable = true;
    private boolean floatable = true;
    private boolean dockable = true;
    private boolean maximizable = true;
    private Rectangle floatingBounds;
    public Runnable refreshTask;
    private MouseEvent pendingEvent;
    public Preferences windowStateStore;
    /** The header above the view's content (a parameter view's header); null when it has none. */
    protected JComponent viewHeader;
    /** The title of the view's toolbar: the view's title. */
    protected String toolbarTitle;
    /** The content view that holds the view (see getHost), under the names the views read it by. */
    protected ContentView owner;
    protected ContentView frame;
    /** The content view whose command handlers run the buttons of the view's toolbar: the host. */
    protected ContentView actionManager;
    /** The key of the dock tab that shows the view: the name of its kind (see getViewId). */
    protected String exploreAheadTab;
    /** Whether the view's data is being loaded (see setLoadState). */
    private volatile boolean updating;

    /**
     * The descriptor must be non-null: its name is read here and again by getFloatingKey during
     * init2.
     */
    public ReportView( ViewSource descriptor, ContentView host) {
        this.m_title = descriptor.getName();
        this.descriptor = descriptor;
        this.host = host;
        init2();
    }

    /**
     * The given title is shown, but the descriptor's name still keys the dock frame, the view id
     * and the saved floating bounds.
     */
    public ReportView( ViewSource descriptor, ContentView host, String title) {
        this.m_title = title;
        this.descriptor = descriptor;
        this.host = host;
        init2();
    }

    @Override
	public void addNotify() {
        super.addNotify();
        // Logged only while the Tcl side is busy and a resource is set.
        if ((m_resource != null) && AppEnvironment.isTclBusy()) {
            AppEnvironment.logWithEcho("HInternalFrame addNotify: " + m_resource.getEnumName(), false, true);
        }
    }

    public boolean hasPrintable() {
        return getPrintable() != null;
    }

    @Override
	public void cleanup() {
        // onSave runs while disposed is still false, because it does nothing once isDead is true;
        // setting disposed first would lose the floating bounds.
        onSave();
        disposed = true;
        SwingUtils.unregister(this);
        clearLastFocus();
        // The toolbar is read before panelHelper and toolbar are cleared; afterwards
        // getPanelHelper returns null.
        Toolbar bar = getPanelHelper();
        if (bar != null) {
            bar.cleanup();
        }
        panelHelper = null;
        toolbar = null;
        host = null;
        // The view is taken out of the frame's content pane before the reference is dropped, since
        // the field is the only way to reach that frame here.
        if (dockableFrame != null) {
            dockableFrame.getContentPane().remove(this);
        }
        dockingManager = null;
        dockableFrame = null;
        dockableFrameListener = null;
        if (ResourceRegistry.hasInstance()) {
            ResourceRegistry.getInstance().remove(this);
        }
        super.cleanup();
        removeAll();
    }

    public boolean isAutoHideAllowed() {
        return false;
    }

    public void onActivate() {
    }

    public void onDeactivate() {
    }

    public void onFrameEvent(DockableFrameEvent frameEvent) {

    }

    public ContentView getHost() {
        return host;
    }

    @Override
    public JPopupMenu getComponentPopupMenu() {
        String currentName = RobotScriptWriter.getLastComponentName();
        if (!StringUtils2.isValid(currentName) || !currentName.contains("selectView") || !currentName.contains("Popup Trigger")) {
            // Unless the last recorded name holds both "selectView" and "Popup Trigger", a
            // popup-trigger mouse event at (75, 75) is stored while the refresh task runs, so a
            // getSourceName call meanwhile describes that event.
            pendingEvent = new MouseEvent(this, 0, Clock.now(), 0, 75, 75, 1, true);
            ActionRunner.runWithFocusCommit(refreshTask, false);
        }
        // Cleared in every case, so later getSourceName calls fall back to closeView2.
        pendingEvent = null;
        // A popup menu set on the component wins over the one the view builds.
        return super.getComponentPopupMenu() != null ? super.getComponentPopupMenu() : createPopupMenu();
    }

    /** The view's own popup menu, as initPopupMenu fills it; null when it adds nothing. */
    protected JPopupMenu createPopupMenu() {
        JPopupMenu menu = new JPopupMenu();
        initPopupMenu(menu);
        return menu.getComponentCount() > 0 ? menu : null;
    }

    /** Fills the view's popup menu; a view with a menu of its own adds its items here. */
    protected void initPopupMenu(JPopupMenu menu) {
    }

    public DockableFrame getDockableFrame() {
        // Lookup order is the field, then the docking manager's frame under the descriptor's name,
        // then the nearest DockableFrame ancestor. A frame found by lookup is not stored, so each
        // call looks it up again; the result may be null.
        DockableFrame dockableFrame = this.dockableFrame;
        if (dockableFrame == null) {
            dockableFrame = getDockingManager() != null ? getDockingManager().getFrame(descriptor.getName()) : null;
            if (dockableFrame == null) {
                dockableFrame = (DockableFrame) SwingUtilities.getAncestorOfClass(DockableFrame.class, this);
            }
        }
        return dockableFrame;
    }

    public DockableFrameListener getDockableFrameListener() {
        return dockableFrameListener;
    }

    public DockingManager getDockingManager() {
        // Taken from the host once and kept; bindDocumentPane and bindTabPane replace it, and a
        // later setHost does not.
        if (dockingManager == null && getHost() != null) {
            dockingManager = getHost().getLayout();
        }
        return dockingManager;
    }

    public String getSubtitle() {
        return null;
    }

    public String getDisplayTitle() {
        return getTitle();
    }

    public DockableMainPanel getWorkspace() {
        return (host != null) ? host.getApplication() : null;
    }

    public Printable getPrintable() {
        return null;
    }

    @Override
	public Resource getResource() {
        return m_resource;
    }

    @Override
	public String getSourceName() {
        // The pending event serves one call only: it is cleared as soon as it is read.
        if (pendingEvent != null) {
            String out = RobotScriptWriter.componentComment(this, pendingEvent);
            pendingEvent = null;
            return out;
        }
        String out = RobotScriptWriter.closeView2(this);
        return out;
    }

    public Rectangle getFloatingBounds() {
        return floatingBounds;
    }

    public String getSelectedText() {
        return null;
    }

    public String getTitle() {
        return m_title;
    }

    public Icon getIcon() {
        return null;
    }

    /** The toolbar of the view, under whichever name the view set it. */
    public Toolbar getPanelHelper() {
        return toolbar != null ? toolbar : panelHelper;
    }

    /**
     * Enables the commands of the view's toolbar as they can run now; a view whose toolbar holds
     * actions of its own sets them first, then calls this.
     */
    protected void updateActions() {
        Toolbar viewToolbar = getPanelHelper();
        if (viewToolbar != null) {
            viewToolbar.updateActions();
        }
    }

    public Window getOwnerWindow() {
        // Before the view is in a window, the window of the host's application is used; with no
        // host the result is null.
        Window multiMonitorRef = SwingUtilities.windowForComponent(this);
        if (multiMonitorRef != null) {
            return multiMonitorRef;
        }
        if (host != null) {
            multiMonitorRef = JideSwingUtilities.getWindowForComponent(host.getApplication());
            return multiMonitorRef;
        }
        return null;
    }

    public ViewSource getDescriptor() {
        return descriptor;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getSectionKey() {
        return sectionKey;
    }

    public void hideFromDock() {
        getDockableFrame().getDockingManager().hideFrame(getViewId());
    }

    protected boolean shouldHideWhenEmpty() {
        return true;
    }

    @Override
	public void runLater(Runnable refreshTask) {
        this.refreshTask = refreshTask;
    }

    protected void bindDocumentPane(DocumentTabs pane, DockingManager dockingManager) {
        this.dockingManager = dockingManager;
        pane.addDocumentListener(new DocumentCleanupTask(this, pane));
    }

    protected void bindTabPane(TabbedPane tabbed, DockingManager dockingManager) {
        this.dockingManager = dockingManager;
        tabbed.addChangeListener(new TabChangeListener(this, tabbed));
        tabbed.addContainerListener(new TabContainerListener(this, tabbed));
        tabbed.addPropertyChangeListener("indexForTitle", new TabIndexListener(this, tabbed));
    }

    public boolean isDead() {
        return disposed;
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isInvalid() {
        return false;
    }

    /** Whether the actions that change the data the view shows may run now; a view that edits constraints says when. */
    public boolean dataActionsEnabled() {
        return !isDead();
    }

    public boolean validateTitle(String newTitle, boolean promptOnError) {
        boolean valid = StringUtils2.isValid(newTitle);
        if (!valid) {
            // The warning dialog appears only when promptOnError is true; the result is the same
            // either way.
            if (promptOnError) {
                CustomOptionPane.showTextDialog(this, "The title is not valid", "Change Title", JOptionPane.WARNING_MESSAGE);
            }
        }
        return valid;
    }

    public boolean isClosable() {
        return closable;
    }

    private void updateComponentName() {
        setName("PlanAheadTab" + m_title);
    }

    public boolean canShowInDock() {
        return true;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // A disposed view paints nothing, so a repaint queued before cleanup does not draw removed
        // content.
        if (!disposed) {
            super.paintComponent(g);
        } 
    }

    public void repaintNow() {
        Dimension size = getSize();
        paintImmediately(0, 0, size.width, size.height);
    }

    @Override
	public void processKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
    }

    public void refresh() {
    }

    public void clearLastFocus() {
        if (dockableFrame != null) {
            dockableFrame.setLastFocusedComponent(null);
        }
    }

    public void revalidateGroup() {
        // Deferred until queued events are handled; host is checked inside the task because
        // cleanup may have cleared it by the time it runs.
        SwingUtilities.invokeLater( () -> {
            TdiGroup group;
            if (host == null) {
                return;
            }
            ViewPaneHost multiDocPane = host.getPaneHost();
            DocumentPane documentPane = (multiDocPane != null) ? multiDocPane.getDocumentPane() : null;
            Object groupObj = (documentPane != null) ? documentPane.getDocumentGroup(getGroupKey()) : null;
            if (groupObj instanceof TdiGroup) {
                group = (TdiGroup) groupObj;
                group.revalidate();
                group.repaint();
            }
        });
    }

    public void saveFloatingBounds() {
        Frame frame = SwingUtils.findFrame(this);
        // Only a view in a floating container saves bounds; a docked view keeps the last bounds it
        // saved.
        if (!(frame instanceof FrameFloatingContainer)) {
            return;
        }
        int x = frame.getLocation().x;
        int y = frame.getLocation().y;
        floatingBounds = new Rectangle(x, y, frame.getWidth(), frame.getHeight());
        Preferences.getInstance().setRectanglePreference(getFloatingKey(), floatingBounds);
    }

    public void setHost( ContentView host) {
        this.host = host;
        // owner, frame and actionManager stay aliases of host; the toolbar is pointed at the new
        // host too.
        owner = frame = actionManager = host;
        Toolbar bar = getPanelHelper();
        if (bar != null) {
            bar.setHost(host);
        }
    }

    public void renameFrame(String newTitle) {
        setTitle(newTitle);
        dockableFrame.setTitle(newTitle);
    }

    public void setFloatable(boolean floatable) {
        // The flag is kept even without a frame, and configureFrame applies it once a frame is
        // set.
        this.floatable = floatable;
        if (getDockableFrame() == null) {
            return;
        }
        getDockableFrame().setFloatable(floatable);
    }

    public boolean isFloatable() {
        return floatable;
    }

    public void setDockable(boolean dockable) {
        this.dockable = dockable;
    }

    public boolean isDockable() {
        return dockable;
    }

    public void setMaximizable(boolean maximizable) {
        this.maximizable = maximizable;
    }

    public boolean isMaximizable() {
        return maximizable;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
	public void setResource( Resource resource) {
        m_resource = resource;
        // An existing valid component name is kept; the resource's name is used only when there is
        // none.
        if ((m_resource != null) && !StringUtils2.isValid(getName())) {
            setName(m_resource.getEnumName());
        }
    }

    public void setTitle(String title) {
        this.m_title = title;
        QuickHelp.getInstance().enableHelpForWindow(this);
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setSectionKey(String sectionKey) {
        this.sectionKey = sectionKey;
    }

    public void captureScreenshot(boolean maximizeHost, String path) {
        if (maximizeHost) {
            // A failure while maximizing is ignored, and the capture still runs.
            try {
                SwingUtils.beginCapture((JFrame) AppEnvironment.getActiveWindow());
                ViewPaneHost tabbed = getHost().getPaneHost();
                if (!tabbed.isMaximized()) {
                    tabbed.setMaximized(true);
                }
            } catch (Exception e) {
            }
        }
        // The capture runs after the events already queued, such as the layout that follows
        // maximizing; the capture mode is ended only if it was begun.
        SwingUtilities.invokeLater( () -> {
            takeScreenCapture(path);
            if (maximizeHost) {
                SwingUtils.endCapture((JFrame) AppEnvironment.getActiveWindow());
            }
        });
    }

    public void setDockableFrame(DockableFrame dockableFrame) {
        this.dockableFrame = dockableFrame;
        if (dockableFrame != null) {
            // configureFrame copies title, floatable, closable and maximizable into the frame, so
            // those settings made earlier take effect here; setClosable and setMaximizable made
            // later change only the flag.
            configureFrame(dockableFrame);
        }
    }

    protected void updateTitleWithDocument(DocumentTabs documentManager) {
        String title = m_title;
        if (documentManager.getActiveDocument() != null) {
            // Example: title "Timing" with active document "Summary" gives "Timing - Summary".
            title = title + " - " + documentManager.getActiveDocumentTitle();
        }
        setFrameTitle(title);
    }

    protected void updateTitleWithTab(TabbedPane tabbed) {
        int index = tabbed.getSelectedIndex();
        String title = m_title;
        // getSelectedIndex is -1 when no tab is selected; the plain title is used then.
        if (index >= 0) {
            title = title + " - " + tabbed.getTitleAt(index);
        }
        setFrameTitle(title);
    }

    protected void setFrameTitle(String title) {
        if (getDockingManager() == null) {
            return;
        }
        // The frame is found under the descriptor's name rather than through the stored field;
        // without a docking manager or such a frame nothing changes.
        DockableFrame dockableFrame = getDockingManager().getFrame(descriptor.getName());
        if (dockableFrame != null) {
            dockableFrame.setTitle(title);
        }
    }

    public void refreshPanelHelper() {
        Toolbar bar = getPanelHelper();
        if (LookAndFeelManager.isSynthetica() && (bar != null)) {
            bar.refreshLayout();
        }
    }

    public void onPanelShown() {
    }

    public void onPanelHidden() {
    }

    public void refreshIfChanged() {
        // The refresh task runs only when auto refresh is on, the current name is valid and
        // differs from the last recorded one, and the last name is not a "layout" name recorded
        // within the 15.0 elapsed limit.
        if (!autoRefresh) {
            return;
        }
        String priorName = RobotScriptWriter.getLastComponentName();
        String currentName = RobotScriptWriter.closeView2(this);
        if (!StringUtils2.isValid(currentName)) {
            return;
        }
        if (StringUtils2.isValid(priorName)) {
            if (currentName.equals(priorName)) {
                return;
            }
            if (priorName.toLowerCase().contains("layout") && RobotScriptWriter.isElapsedLess(15.0f)) {
                return;
            }
        }
        ActionRunner.runWithFocusCommit(refreshTask, true);
    }

    public void onFocusGained() {
    }

    public void onFocusLost() {
    }

    /**
     * Title, descriptor and host must be set before this runs, since the component name, view id
     * and floating key are derived from them.
     */
    private void init2() {
        windowStateStore = Preferences.getInstance();
        setLayout(new BorderLayout());
        updateComponentName();
        initListeners();
        // The resource comes from the descriptor; setResource can replace it later.
        m_resource = (descriptor != null) ? descriptor.getResource() : null;
        toolbarTitle = m_title;
        owner = frame = actionManager = host;
        exploreAheadTab = getViewId();
        // Bounds saved by saveFloatingBounds in an earlier session are read back under the same
        // key.
        Rectangle loadRect = windowStateStore.getRectanglePreference(getFloatingKey(), (Rectangle) null);
        if (loadRect != null) {
            Dimension screenSize = SwingUtils.getScreenSize();
            // restore only bounds that lie completely on the screen
            if (loadRect.x >= 0 && loadRect.y >= 0 && loadRect.width > 25 && loadRect.height > 25 && loadRect.x + loadRect.width < screenSize.width && loadRect.y + loadRect.height < screenSize.height) {
                floatingBounds = loadRect;
            }
        }
        addComponentListener(new FrameBoundsListener(this));
        QuickHelp.getInstance().enableHelpForWindow(this);
    }

    private String getFloatingKey() {
        // The key comes from the descriptor's name, so views of the same kind share one saved
        // bounds, and a null descriptor throws here. Example: a name "Net List/Main" gives
        // "FLOATING_WINDOW_LOC_AND_SIZE_Net_List_Main".
        String key = "FLOATING_WINDOW_LOC_AND_SIZE_" + descriptor.getName().replace(" ", "_");
        key = key.replace("/", "_");
        return key;
    }

    private void initListeners() {
        dockableFrameListener = new FrameDockListener(this);
        ActionRunner.installDumpHook(this);
    }

    // ---------------------------------------------------------------------------------------------
    // The host and window of the view, and pictures of it, under the names that callers use

    /** The content (tab) that hosts the view. */
    public ContentView getTab() {
        return getHost();
    }

    public ContentView getBaseTab() {
        return getHost();
    }

    public ContentView getContentView() {
        return getHost();
    }

    /** The window that shows the view, or null while it is not shown. */
    public Window getWindow() {
        return SwingUtilities.getWindowAncestor(this);
    }

    /** The title that the view's help is found by: the name of its kind, else its title. */
    public String getHelpTitle() {
        return (descriptor != null) ? descriptor.getName() : getTitle();
    }

    /** Saves a picture of the view as a PNG file, see captureScreenshot. */
    public void saveImage(boolean maximizeHost, String path) {
        captureScreenshot(maximizeHost, path);
    }

    /**
     * Paints the view as it is shown into a PNG file at the given path. A view that has no size
     * yet gives no file; a file that cannot be written is logged.
     */
    public void takeScreenCapture(String path) {
        int width = getWidth();
        int height = getHeight();
        // A BufferedImage needs a width and height above zero, so a view not yet laid out yields
        // no file.
        if (width <= 0 || height <= 0) {
            return;
        }
        // TYPE_INT_RGB has no alpha, so pixels the view leaves unpainted come out black.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        try {
            paint(graphics);
        } finally {
            graphics.dispose();
        }
        try {
            ImageIO.write(image, "png", new File(path));
        } catch (IOException e) {
            AppEnvironment.logError(e);
        }
    }

    /** The kind of the view: its descriptor. */
    @Override
    public ViewSource getViewType() {
        return descriptor;
    }

    /** The content view (project view, floorplan) that holds the view. */
    public ContentView getView() {
        return host;
    }

    /** The view whose frame is active in the view's docking, or null when no frame is. */
    public ViewPanel getActiveView() {
        DockingManager manager = getDockingManager();
        String key = (manager != null) ? manager.getActiveFrameKey() : null;
        DockableFrame frame = (key != null) ? manager.getFrame(key) : null;
        if (frame == null) {
            return null;
        }
        // Only direct children of the content pane are checked; the first ViewPanel found is
        // returned.
        for (java.awt.Component component : frame.getContentPane().getComponents()) {
            if (component instanceof ViewPanel) {
                return (ViewPanel) component;
            }
        }
        return null;
    }

    /** Shows the message in the status line of the window that holds the view. */
    public void showStatus(String message) {
        if (host != null && host.getApplication() instanceof ui.ProjectWindow) {
            ((ui.ProjectWindow) host.getApplication()).showStatus(message);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The hooks and names that the views which extend this one override or read

    /** The toolbar of the view (see getPanelHelper). */
    public Toolbar getToolbar() {
        return getPanelHelper();
    }

    /** The name of the view's kind, as the views and their scripts name it. */
    public String getTypeName() {
        return getViewId();
    }

    /** The short name of the view's kind, as scripts and layouts name it (see getTypeName). */
    public String getShortName() {
        return getTypeName();
    }

    /** The key of the view: the name of its kind, by which its dock frame is found. */
    public String getViewId() {
        return (descriptor != null) ? descriptor.getName() : getTitle();
    }

    /** The main window that shows the view (see getWorkspace). */
    public DockableMainPanel getApplication() {
        return getWorkspace();
    }

    /** Whether the view has a viewport holder (a zoomable view does). */
    public boolean hasViewportHolder() {
        return getViewportHolder() != null;
    }

    /** The viewport holder of a zoomable view; null for a view that does not zoom. */
    public ViewportHolder getViewportHolder() {
        return null;
    }

    /** Whether the view keeps what it shows itself, so that it need not be read again when shown. */
    protected boolean isBuffered() {
        return true;
    }

    /** Whether the view may be detached into a window of its own: a view that floats may. */
    public boolean isDetachable() {
        return isFloatable();
    }

    /** Whether the data of the view can't be changed now; a view of a locked design says so. */
    public boolean isLocked() {
        return false;
    }

    /** Sets up the dockable frame that shows the view from the view's settings. */
    public void configureFrame(DockableFrame frame) {
        frame.setTitle(getTitle());
        frame.setFloatable(isFloatable());
        frame.setClosable(isClosable());
        frame.setMaximizable(isMaximizable());
    }

    /** Updates the view's controls from its state: the commands of its toolbar, then the picture. */
    protected void refreshState() {
        updateActions();
        repaint();
    }

    /** Updates the view's controls once the events now queued are handled. */
    public void updateControlsLater() {
        SwingUtilities.invokeLater(() -> {
            // The view may have been disposed before the task runs; then nothing is updated.
            if (!isDead()) {
                refreshState();
            }
        });
    }

    /** Builds the view's content again from its data; initialRebuild is true for the first build. */
    public void rebuild(boolean initialRebuild) {
        revalidate();
        refreshState();
    }

    /** The data of the view is being loaded (true) or is loaded (false); the view waits meanwhile. */
    public void setLoadState(boolean isLoad) {
        updating = isLoad;
        // A null cursor makes the view use its parent's cursor again.
        setCursor(isLoad ? java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR) : null);
        // State is refreshed only when loading ends.
        if (!isLoad) {
            refreshState();
        }
    }

    /** Whether the view's data is being loaded now (see setLoadState). */
    public boolean isUpdating() {
        return updating;
    }

    /** Shows the view's content again from its data. */
    public void refreshView() {
        refresh();
        refreshState();
    }

    /** The view is shown for the content view: its toolbar runs that view's commands. */
    public void viewSelected(ProjectView view) {
        Toolbar bar = getPanelHelper();
        if (bar != null && view != null) {
            bar.setHost(view);
        }
        refreshState();
    }

    /** The view was shown. */
    public void onShow() {
    }

    /** The view was hidden. */
    public void onHide() {
    }

    /** The view changed its size. */
    public void onResize() {
    }

    /** Saves the state of the view (where its floating window is) before it closes. */
    public void onSave() {
        if (!isDead()) {
            saveFloatingBounds();
        }
    }

    /** The view is shown again after a pause: what changed meanwhile is shown. */
    public void onResume() {
        if (!isDead()) {
            refreshView();
        }
    }

    /** Adds the view's own items to its toolbar; a view with none adds nothing. */
    public void initToolBar(JComponent toolBar) {
    }

    /** Stops the loading of the view's content. */
    public void cancel() {
        setLoadState(false);
    }

    /** Lets go of what the view holds while it is shown (the focus it keeps). */
    public void release() {
        clearLastFocus();
    }

    /** The view comes to the front of its window. */
    public void activate() {
        onActivate();
    }

    /** Another view came to the front. */
    public void deactivate() {
        onDeactivate();
    }
}
