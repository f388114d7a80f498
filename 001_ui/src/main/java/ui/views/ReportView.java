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
import javax.swing.JFrame;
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
import ui.views.tabs.ViewPaneHost;

public abstract class ReportView extends LayoutPanel implements ResourceHolder, ActionSource, ViewComponent, ReportPanel {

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

    public ReportView( ViewSource descriptor, ContentView host) {
        this.m_title = descriptor.getName();
        this.descriptor = descriptor;
        this.host = host;
        init2();
    }

    public ReportView( ViewSource descriptor, ContentView host, String title) {
        this.m_title = title;
        this.descriptor = descriptor;
        this.host = host;
        init2();
    }

    @Override
	public void addNotify() {
        super.addNotify();
        if ((m_resource != null) && AppEnvironment.isTclBusy()) {
            AppEnvironment.logWithEcho("HInternalFrame addNotify: " + m_resource.getEnumName(), false, true);
        }
    }

    public boolean hasPrintable() {
        return getPrintable() != null;
    }

    @Override
	public void cleanup() {
        disposed = true;
        SwingUtils.unregister(this);
        clearLastFocus();
        Toolbar bar = getPanelHelper();
        if (bar != null) {
            bar.cleanup();
        }
        panelHelper = null;
        toolbar = null;
        host = null;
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
            pendingEvent = new MouseEvent(this, 0, Clock.now(), 0, 75, 75, 1, true);
            ActionRunner.runWithFocusCommit(refreshTask, false);
        }
        pendingEvent = null;
        return super.getComponentPopupMenu();
    }

    public DockableFrame getDockableFrame() {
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

    public Window getOwnerWindow() {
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
        getDockableFrame().getDockingManager().hideFrame(getTitle());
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

    public boolean validateTitle(String newTitle, boolean promptOnError) {
        boolean valid = StringUtils2.isValid(newTitle);
        if (!valid) {
            if (promptOnError) {
                CustomOptionPane.showTextDialog(this, "The title is not valid", "Change Title", 2);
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
            try {
                SwingUtils.beginCapture((JFrame) AppEnvironment.getActiveWindow());
                ViewPaneHost tabbed = getHost().getPaneHost();
                if (!tabbed.isMaximized()) {
                    tabbed.setMaximized(false);
                }
            } catch (Exception e) {
            }
        }
        SwingUtilities.invokeLater( () -> {
            takeScreenCapture(path);
            if (maximizeHost) {
                SwingUtils.endCapture((JFrame) AppEnvironment.getActiveWindow());
            }
        });
    }

    public void setDockableFrame(DockableFrame dockableFrame) {
        this.dockableFrame = dockableFrame;
    }

    protected void updateTitleWithDocument(DocumentTabs documentManager) {
        String title = m_title;
        if (documentManager.getActiveDocument() != null) {
            title = title + " - " + documentManager.getActiveDocumentTitle();
        }
        setFrameTitle(title);
    }

    protected void updateTitleWithTab(TabbedPane tabbed) {
        int index = tabbed.getSelectedIndex();
        String title = m_title;
        if (index >= 0) {
            title = title + " - " + tabbed.getTitleAt(index);
        }
        setFrameTitle(title);
    }

    protected void setFrameTitle(String title) {
        if (getDockingManager() == null) {
            return;
        }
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

    private void init2() {
        windowStateStore = Preferences.getInstance();
        setLayout(new BorderLayout());
        updateComponentName();
        initListeners();
        m_resource = (descriptor != null) ? descriptor.getResource() : null;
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
        if (width <= 0 || height <= 0) {
            return;
        }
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
}
