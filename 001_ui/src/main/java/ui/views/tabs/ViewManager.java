package ui.views.tabs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.jidesoft.docking.DockContext;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.Workspace;

import ui.ProjectWindow;
import ui.data.Design;
import ui.data.prefs.DataObject;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.project.Project2;
import ui.utils.swing.panels.collapsible.CollapsiblePanel;
import ui.views.DocumentLayout;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ToolViewType;
import ui.views.ViewFrame;
import ui.views.ViewSource;
import ui.views.ViewType;
import ui.views.hardware.dashboard.Dashboard;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * The views of a project window: it makes the project view of each design that the window opens,
 * and shows, hides and selects the tool views of the view in front in the window's docking
 * manager. The application keeps one more, without a window, for the object clipboard that copy
 * and paste share across windows.
 */
public class ViewManager {
    /**
     * Made lazily by the synchronized getInstance; it has no project or owner.
     */
    private static ViewManager instance;

    protected final Project2 project;
    protected final DialogOwner owner;
    protected final ProjectWindow window;
    /** The view that a subclass shows for every design, when it keeps only one. */
    protected ProjectView workspaceView;
    private final Map<Project, ProjectView> views = new HashMap<>();
    /** Every view key shown in the window so far, in the order first shown. */
    private final LinkedHashSet<ViewSource> viewKeys = new LinkedHashSet<>();

    /** The design whose objects the clipboard holds, and the objects. */
    private Project clipboardSource;
    private final ArrayList<Object> clipboard = new ArrayList<>();

    /** Tells the listeners of every open project view of the window of an event (see getEventDispatcher). */
    private final EventDispatcher eventDispatcher = new EventDispatcher() {
        @Override
        public void dispatch(FrameworkEvent event) {
            // The manager's own listeners hear the event first, then those of each open project
            // view.
            super.dispatch(event);
            for (ProjectView view : getProjectViews()) {
                view.getListenerHub().dispatch(event);
            }
        }
    };

    /** The hardware dashboards of the window, in the order made. */
    private final List<Dashboard> dashboards = new ArrayList<>();

    public ViewManager(Project2 project, DialogOwner parentWindow) {
        this.project = project;
        this.owner = parentWindow;
        this.window = parentWindow != null ? parentWindow.getParentWindow() : null;
    }

    /** The application's clipboard of copied objects. */
    public static synchronized ViewManager getInstance() {
        if (instance == null) {
            // With no owner, every method that needs the window returns null or does nothing; only
            // the clipboard and the dashboard list work.
            instance = new ViewManager(null, null);
        }
        return instance;
    }

    // ---------------------------------------------------------------- project views

    /**
     * Makes the view of a design; the window shows one project view for each open design. A stage
     * whose designs show in a view class of its own gets a case here.
     */
    protected ProjectView createView(Project design) {
        switch (DesignStage.fromKey(design.getKey())) {
            case RTL_PLANNING:
            case NETLIST_PLANNING:
            case IO_EMPTY_PLANNING:
            case RESULTS_ANALYSIS:
                return new ui.views.FloorplanView(window, design);
            case SIMULATION:
                return new ui.views.simulation.Document2(owner, design);
            case IP_INTEGRATOR:
                return new ui.views.schematic.SchematicSession(window, project, design, design.getIpDesign());
            case PROGRAM_DEBUG:
                return new ui.views.HardwareDebugView(window, project, design);
            // Any stage without a case of its own shows in a plain ProjectView.
            default:
                return new ProjectView(window, project, design);
        }
    }

    /** The view of the design, made on first use. */
    public ProjectView getView(Project design) {
        ProjectView view = views.get(design);
        // A dead view is replaced by a new one for the same design, so callers never get a closed
        // view.
        if (view == null || view.isDead()) {
            view = createView(design);
            views.put(design, view);
        }
        return view;
    }

    /** The view in front of the stage in the window, or null when the stage has none open. */
    public ProjectView getView(DesignStage stage) {
        return owner != null ? owner.getView(stage) : null;
    }

    /** The view of the design when the window has one, else null. */
    public ProjectView findView(Project design) {
        ProjectView view = views.get(design);
        return view != null && !view.isDead() ? view : null;
    }

    /** Forgets the view when it closes. */
    public void removeView(ProjectView view) {
        // Removes one entry mapped to the view; getView keeps one view per design, so this is the
        // view's own entry.
        views.values().remove(view);
        if (workspaceView == view) {
            workspaceView = null;
        }
    }

    /** The open project views of the window: the views of the designs and the view in front. */
    private Collection<ProjectView> getProjectViews() {
        // The set counts the front view once even when it is also a design's view; dead views are
        // dropped only after it is added.
        LinkedHashSet<ProjectView> projectViews = new LinkedHashSet<>(views.values());
        ProjectView current = owner != null ? owner.getCurrentView() : null;
        if (current != null) {
            projectViews.add(current);
        }
        projectViews.removeIf(ProjectView::isDead);
        return projectViews;
    }

    /** The report views (tool views and editors) of every open project view of the window. */
    public Collection<ReportView> getViews() {
        ArrayList<ReportView> reportViews = new ArrayList<>();
        for (ProjectView view : getProjectViews()) {
            reportViews.addAll(view.getViewList());
        }
        return reportViews;
    }

    /**
     * The dispatcher that tells the project views of the window of an event (ports that a command
     * created, for one): its own listeners and those of each open project view hear it.
     */
    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    // ---------------------------------------------------------------- tool views

    public DocumentLayout getDockingManager() {
        return owner != null ? owner.getDockingManager() : null;
    }

    /** The view keys whose frames the window's layout shows now (the frames that are not hidden). */
    public Collection<ViewSource> getAllViewKeys() {
        ArrayList<ViewSource> shown = new ArrayList<>();
        DocumentLayout manager = getDockingManager();
        for (ViewSource key : viewKeys) {
            // Skips keys with no frame (frames removed) and every key when there is no docking
            // manager; the shown keys keep their first-shown order.
            DockableFrame frame = manager != null ? manager.getFrame(key.getName()) : null;
            if (frame != null && !frame.isHidden()) {
                shown.add(key);
            }
        }
        return shown;
    }

    /** Shows the tool view of the front view under the key; with activate set, it takes focus. */
    public void showView(ViewSource key, boolean activate) {
        // Views of the centre are documents of the workspace, not frames, so they are opened there
        // instead.
        if (getDefaultSide(key) == DockContext.DOCK_SIDE_CENTER) {
            showDocument(key);
            return;
        }
        DockableFrame frame = findFrame(key);
        if (frame == null) {
            return;
        }
        // The key is recorded only when the front view has a frame for it.
        viewKeys.add(key);
        if (frame.isHidden()) {
            // a frame that shows already keeps its place among its tabs unless it is activated
            getDockingManager().showFrame(frame.getKey());
        }
        if (activate) {
            // findFrame returns a frame only when the docking manager exists, so this call cannot
            // meet a null manager.
            getDockingManager().activateFrame(frame.getKey());
        }
    }

    public void hideView(ViewSource key) {
        // the frame of the key is hidden also when the front view has no view of it (a closed view's frame)
        DockableFrame frame = getDockingManager() != null ? getDockingManager().getFrame(key.getName()) : null;
        if (frame != null) {
            getDockingManager().hideFrame(frame.getKey());
        }
    }

    /** Shows the tool view of the key (and brings it to the front). */
    public void openView(ViewSource key) {
        showView(key, true);
    }

    public void closeView(ViewSource key) {
        hideView(key);
    }

    /** Closes the tool view: the frame of its kind is hidden. */
    public void closeView(ui.views.ReportView view) {
        if (view != null && view.getViewType() != null) {
            hideView(view.getViewType());
        }
    }

    /** Shows the tool view and brings it to the front. */
    public void selectView(ViewSource key) {
        showView(key, true);
    }

    public void select(ViewSource key) {
        selectView(key);
    }

    /** True when the front view has no tool view under the key, or its frame is hidden. */
    public boolean isHidden(ViewSource key) {
        DockableFrame frame = findFrame(key);
        return frame == null || frame.isHidden();
    }

    private DockableFrame findFrame(ViewSource key) {
        ProjectView current = owner != null ? owner.getCurrentView() : null;
        if (current == null || getDockingManager() == null) {
            return null;
        }
        ReportView view = current.getView(key);
        return view != null ? view.getDockableFrame() : null;
    }

    // ---------------------------------------------------------------- docking

    /**
     * The default layout: the side of the window that each tool view docks on, and the order of
     * the tabs there. The views of the project summary's side (the centre) are documents of the
     * workspace. A view named here shows by default; one of another kind starts hidden at the
     * bottom, and shows where the layout or a command puts it.
     */
    private static final ViewSource[][] DEFAULT_LAYOUT = {
        { ViewType.FILESET, ViewType.NETLIST, ViewType.HARDWARE, ViewType.SIMULATION_SCOPES },
        { ToolViewType.PROPERTIES, ViewType.SIMULATION_OBJECTS },
        { ViewType.PROJECT_SUMMARY },
        { ViewType.CONSOLE, ViewType.MESSAGES, ViewType.LOG, ViewType.REPORTS, ViewType.DESIGN_RUNS, ViewType.ADDRESS_EDITOR },
    };
    /**
     * Index i here is the side of row i of DEFAULT_LAYOUT: for example CONSOLE, in row 3, docks
     * SOUTH.
     */
    private static final int[] DEFAULT_SIDES = {
        DockContext.DOCK_SIDE_WEST, DockContext.DOCK_SIDE_EAST, DockContext.DOCK_SIDE_CENTER, DockContext.DOCK_SIDE_SOUTH,
    };

    /** The side that the view of the key docks on in the default layout (see DEFAULT_LAYOUT). */
    private static int getDefaultSide(ViewSource key) {
        for (int i = 0; i < DEFAULT_LAYOUT.length; i++) {
            if (java.util.Arrays.asList(DEFAULT_LAYOUT[i]).contains(key)) {
                return DEFAULT_SIDES[i];
            }
        }
        // Keys that are in no row dock at the bottom.
        return DockContext.DOCK_SIDE_SOUTH;
    }

    /** Whether the tool view of the key is a frame that the default layout shows. */
    public static boolean isInDefaultLayout(ViewSource key) {
        // Views of the centre are excluded, since they show as documents and not as frames.
        return getDefaultIndex(key) >= 0 && getDefaultSide(key) != DockContext.DOCK_SIDE_CENTER;
    }

    /** Whether the view of the key shows in the default layout, and its place among its side's tabs. */
    private static int getDefaultIndex(ViewSource key) {
        for (ViewSource[] side : DEFAULT_LAYOUT) {
            // The index is the key's place within its own row: MESSAGES gives 1, FILESET gives 0.
            int index = java.util.Arrays.asList(side).indexOf(key);
            if (index >= 0) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Shows the project view in the window: each of its tool views, and the window's own, goes
     * into the frame of its kind, made on first use in its place of the default layout; the view's
     * documents fill the workspace.
     */
    public void dockViews(ProjectView view) {
        if (view == null || getDockingManager() == null) {
            return;
        }
        // Iterates over a copy, so changes to the view's keys during docking do not disturb the
        // loop.
        for (ViewSource key : new ArrayList<>(view.getViewKeys())) {
            dockView(key, view.getView(key));
        }
        if (owner != null) {
            // A window view that shares a key with one of the project view's is docked last, so it
            // is the one that ends up in the frame.
            for (Map.Entry<ViewSource, ReportView> entry : owner.getWindowViews().entrySet()) {
                dockView(entry.getKey(), entry.getValue());
            }
        }
        showInWorkspace(view.getViewModelA());
    }

    /** Puts the view into the frame of its kind (a document of the centre is left to its pane host). */
    private void dockView(ViewSource key, ReportView view) {
        if (view == null || getDefaultSide(key) == DockContext.DOCK_SIDE_CENTER) {
            return;
        }
        DocumentLayout manager = getDockingManager();
        DockableFrame frame = manager.getFrame(key.getName());
        if (frame == null) {
            frame = new ViewFrame(key, view.getIcon());
            // A key outside the default layout gives -1, which becomes index 0, side SOUTH and a
            // hidden frame.
            int index = getDefaultIndex(key);
            frame.setInitSide(getDefaultSide(key));
            frame.setInitIndex(Math.max(index, 0));
            frame.setInitMode(index >= 0 ? DockContext.STATE_FRAMEDOCKED : DockContext.STATE_HIDDEN);
            // a frame at a side starts a column wide, one at the bottom a few rows high
            frame.setPreferredSize(frame.getInitSide() == DockContext.DOCK_SIDE_SOUTH ? new Dimension(600, 220)
                : new Dimension(240, 400));
            frame.setMinimumSize(new Dimension(60, 60));
            manager.addFrame(frame);
        }
        // Moves the view only when it is not already there; removeAll keeps one view per frame, so
        // the previous front view's view leaves.
        if (view.getParent() != frame.getContentPane()) {
            frame.getContentPane().removeAll();
            frame.getContentPane().add(view, BorderLayout.CENTER);
            frame.getContentPane().revalidate();
            frame.getContentPane().repaint();
        }
        // The view is linked to its frame on every dock, even when the frame already held it.
        view.setDockableFrame(frame);
        viewKeys.add(key);
    }

    /** Brings the document of the key (the project summary, say) to the front of the front view's workspace. */
    private void showDocument(ViewSource key) {
        ProjectView current = owner != null ? owner.getCurrentView() : null;
        ReportView view = current != null ? current.getView(key) : null;
        if (view != null && current.getViewModelA() != null) {
            current.getViewModelA().openView(view);
        }
    }

    /** Shows the component (the front view's documents, or the start page) in the middle of the window. */
    public void showInWorkspace(Component content) {
        DocumentLayout manager = getDockingManager();
        if (manager == null) {
            return;
        }
        Workspace workspace = manager.getWorkspace();
        // When the content is already the workspace's only child, the workspace is left as it is,
        // without a relayout.
        if (workspace.getComponentCount() == 1 && workspace.getComponent(0) == content) {
            return;
        }
        workspace.removeAll();
        // Null content leaves the workspace empty.
        if (content != null) {
            workspace.add(content, BorderLayout.CENTER);
        }
        // the middle takes the room that the frames around it leave, however large its content
        workspace.setMinimumSize(new Dimension(100, 100));
        workspace.setPreferredSize(new Dimension(600, 400));
        workspace.revalidate();
        workspace.repaint();
    }

    /** Takes every frame out of the window (its project closed). */
    public void removeFrames() {
        DocumentLayout manager = getDockingManager();
        if (manager != null) {
            manager.removeAllFrames();
        }
        // getAllViewKeys reports nothing until views are docked again.
        viewKeys.clear();
    }

    /** Shows the tool view of the key and brings it to the front. */
    public void showView(ViewSource key) {
        showView(key, true);
    }

    /**
     * The perspective of the window: which tool views it shows. The view manager keeps it, so it
     * is its own perspective.
     */
    public ViewManager getPerspective() {
        return this;
    }

    /** The Design Runs view of the view in front, or null when it has none. */
    public ReportView getRunsView() {
        ProjectView current = owner != null ? owner.getCurrentView() : null;
        return current != null ? current.getView(ViewType.DESIGN_RUNS) : null;
    }

    /** Gives the frame of the tool view of the key a new title (a count of its contents, say). */
    public void setViewTitle(ViewSource key, String title) {
        DockableFrame frame = findFrame(key);
        if (frame != null) {
            frame.setTitle(title);
            frame.setTabTitle(title);
        }
    }

    /**
     * The collapsible panel of the window whose title (or name) is the given one, or null. The
     * flow navigator's sections are such panels.
     */
    public CollapsiblePanel findPanel(String title) {
        return (window == null || title == null) ? null : findPanel(window, title);
    }

    private static CollapsiblePanel findPanel(Container parent, String title) {
        for (Component child : parent.getComponents()) {
            if (child instanceof CollapsiblePanel) {
                CollapsiblePanel panel = (CollapsiblePanel) child;
                // A panel matches on its title or its name.
                if (title.equals(panel.getTitle()) || title.equals(panel.getName())) {
                    return panel;
                }
            }
            // Every Swing component is a Container, so the search goes depth-first through the
            // whole tree, and the first match in component order wins.
            if (child instanceof Container) {
                CollapsiblePanel found = findPanel((Container) child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the kind in the window, as a component; null when none of that kind is open (see findView). */
    public java.awt.Component getView(ViewSource key) {
        return findView(key);
    }

    /** The tool view of the kind that the window shows, or null when none of that kind is open. */
    public ReportView findView(ViewSource key) {
        for (ReportView view : getViews()) {
            // Matches on the descriptor, not the view type; a null key matches nothing.
            if (!view.isDead() && key != null && key.equals(view.getDescriptor())) {
                return view;
            }
        }
        return null;
    }

    /** Brings the view to the front of the window (see activateView). */
    public void selectView(ReportView view) {
        activateView(view);
    }

    /** Shows the view's frame and brings it to the front. */
    public void activateView(ReportView view) {
        DockableFrame frame = view != null ? view.getDockableFrame() : null;
        if (frame == null || getDockingManager() == null) {
            return;
        }
        // The frame is shown first, so a hidden frame comes back before it is activated.
        getDockingManager().showFrame(frame.getKey());
        getDockingManager().activateFrame(frame.getKey());
    }

    // ---------------------------------------------------------------- hardware dashboards

    /**
     * Makes a dashboard under the title that shows the cores of those full names; when the window
     * has a dashboard of that title already, that one.
     */
    public DashboardInfo createDashboard(String title, Collection<String> coreNames) {
        // Titles are unique per window: an existing dashboard of the title is returned, and the
        // core names are ignored.
        DashboardInfo existing = findDashboard(title);
        if (existing != null) {
            return existing;
        }
        ProjectView current = owner != null ? owner.getCurrentView() : null;
        Dashboard dashboard = new Dashboard(this, current, title, coreNames);
        dashboards.add(dashboard);
        return dashboard;
    }

    /** The dashboard of the title, or null. */
    public DashboardInfo findDashboard(String title) {
        for (Dashboard dashboard : dashboards) {
            if (dashboard.getTitle().equals(title)) {
                return dashboard;
            }
        }
        return null;
    }

    /** The dashboards that show the core of that name (its full name or its own name). */
    public Collection<ReportView> findDashboards(DataObject core) {
        ArrayList<ReportView> found = new ArrayList<>();
        String name = core.getName();
        for (Dashboard dashboard : dashboards) {
            for (String coreName : dashboard.getCoreNames()) {
                // A core matches by exact name or by a last path segment: "ila_0" matches
                // "top/u_dbg/ila_0" but not "top/xila_0".
                if (coreName.equals(name) || coreName.endsWith("/" + name)) {
                    found.add(dashboard);
                    // Stops at the first match, so a dashboard is listed once even when several of
                    // its names match.
                    break;
                }
            }
        }
        return found;
    }

    public Collection<Dashboard> getDashboards() {
        // A copy, so callers cannot change the manager's list.
        return new ArrayList<>(dashboards);
    }

    /** The dashboards that show the object; every dashboard of the window when no object is given. */
    public Collection<Dashboard> getDashboards(DataObject object) {
        if (object == null) {
            return getDashboards();
        }
        ArrayList<Dashboard> found = new ArrayList<>();
        for (ReportView view : findDashboards(object)) {
            // The cast holds because findDashboards adds only Dashboards.
            found.add((Dashboard) view);
        }
        return found;
    }

    /**
     * Shows the dashboard in a frame of its own in the docking manager of the window, and brings
     * it to the front; the view in front lists it among its views.
     */
    public void showDashboard(DashboardInfo dashboard) {
        // The dashboard refreshes even when the window has no docking manager.
        dashboard.refresh();
        DockingManager manager = getDockingManager();
        if (manager == null) {
            return;
        }
        String key = dashboard.getDescriptor().getName();
        // The frame is made once per descriptor name; later calls only show and activate it.
        if (manager.getFrame(key) == null) {
            DockableFrame frame = new ViewFrame(dashboard.getDescriptor(), null);
            frame.getContentPane().add(dashboard);
            dashboard.setDockableFrame(frame);
            manager.addFrame(frame);
        }
        ProjectView current = owner != null ? owner.getCurrentView() : null;
        if (current != null) {
            // The front view is given the dashboard each time it is shown.
            current.addView(dashboard.getDescriptor(), dashboard);
        }
        manager.showFrame(key);
        manager.activateFrame(key);
    }

    /** Forgets the dashboard and takes its frame out of the window. */
    public void removeDashboard(DashboardInfo dashboard) {
        dashboards.remove(dashboard);
        DockingManager manager = getDockingManager();
        String key = dashboard.getDescriptor().getName();
        if (manager != null && manager.getFrame(key) != null) {
            manager.removeFrame(key);
        }
    }

    /**
     * Takes the object (a debug core) off the dashboards of the window that show it.
     *
     * @param source what asked for it (a menu item's listener)
     */
    public void remove(DataObject object, Object source) {
        if (object == null) {
            return;
        }
        for (ReportView view : findDashboards(object)) {
            Dashboard dashboard = (Dashboard) view;
            // Iterates over a copy, since removeCore may change the dashboard's list of names.
            for (String coreName : new ArrayList<>(dashboard.getCoreNames())) {
                if (coreName.equals(object.getName()) || coreName.endsWith("/" + object.getName())) {
                    dashboard.removeCore(coreName);
                }
            }
        }
    }

    // ---------------------------------------------------------------- clipboard

    /** The design that the copied objects come from, or null when the clipboard is empty. */
    public Project getProject() {
        return clipboardSource;
    }

    /** Replaces the clipboard with the objects copied from the design. */
    public void copyToClipboard(Project source, Collection<?> objects) {
        // Null objects leave the clipboard empty, with its source still set to the design.
        clipboard.clear();
        clipboardSource = source;
        if (objects != null) {
            clipboard.addAll(objects);
        }
    }

    /** The copied objects, for pasting into the design. */
    public Collection<Object> getClipboardContents(Design target) {
        // A copy, so pasting cannot change the clipboard.
        return new ArrayList<>(clipboard);
    }

    /** A design that closes takes its copied objects with it. */
    public void removeDesign(Project design) {
        // The design's view is forgotten as well, whether or not it held the clipboard.
        views.remove(design);
        if (clipboardSource == design) {
            clipboardSource = null;
            clipboard.clear();
        }
    }
    /** True when the front view has a tool view under the key. */
    public boolean containsView(ViewSource key) {
        return findFrame(key) != null;
    }
    /** Repaints the views that the window shows. */
    public void repaint() {
        if (owner != null) {
            owner.getContentComponent().repaint();
        }
    }

    /** Brings the window's panes up to date with the view, when it is the one in front. */
    public void refresh(ProjectView view) {
        // Only the front view updates the window's panes; for any other view, the call does
        // nothing.
        if (owner != null && owner.getCurrentView() == view) {
            owner.refreshView();
        }
    }

    /** Brings the window's panes up to date with the view in front. */
    public void refresh() {
        if (owner != null) {
            owner.refreshView();
        }
    }
}
