package ui.views.tabs;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import ui.ProjectWindow;
import ui.data.Design;
import ui.data.prefs.DataObject;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.project.Project2;
import ui.utils.swing.panels.collapsible.CollapsiblePanel;
import ui.views.ProjectView;
import ui.views.ReportView;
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
            instance = new ViewManager(null, null);
        }
        return instance;
    }

    // ---------------------------------------------------------------- project views

    /** Makes the view of a design; the window shows one project view for each open design. */
    protected ProjectView createView(Project design) {
        return new ProjectView(window, project, design);
    }

    /** The view of the design, made on first use. */
    public ProjectView getView(Project design) {
        ProjectView view = views.get(design);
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
        views.values().remove(view);
        if (workspaceView == view) {
            workspaceView = null;
        }
    }

    /** The open project views of the window: the views of the designs and the view in front. */
    private Collection<ProjectView> getProjectViews() {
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

    public DockingManager getDockingManager() {
        return owner != null ? owner.getDockingManager() : null;
    }

    /** Every view key that the window has shown. */
    public Collection<ViewSource> getAllViewKeys() {
        ProjectView current = owner != null ? owner.getCurrentView() : null;
        if (current != null) {
            viewKeys.addAll(current.getViewKeys());
        }
        return new ArrayList<>(viewKeys);
    }

    /** Shows the tool view of the front view under the key; with activate set, it takes focus. */
    public void showView(ViewSource key, boolean activate) {
        DockableFrame frame = findFrame(key);
        if (frame == null) {
            return;
        }
        viewKeys.add(key);
        getDockingManager().showFrame(frame.getKey());
        if (activate) {
            getDockingManager().activateFrame(frame.getKey());
        }
    }

    public void hideView(ViewSource key) {
        DockableFrame frame = findFrame(key);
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
                if (title.equals(panel.getTitle()) || title.equals(panel.getName())) {
                    return panel;
                }
            }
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
        getDockingManager().showFrame(frame.getKey());
        getDockingManager().activateFrame(frame.getKey());
    }

    // ---------------------------------------------------------------- hardware dashboards

    /**
     * Makes a dashboard under the title that shows the cores of those full names; when the window
     * has a dashboard of that title already, that one.
     */
    public DashboardInfo createDashboard(String title, Collection<String> coreNames) {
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
                if (coreName.equals(name) || coreName.endsWith("/" + name)) {
                    found.add(dashboard);
                    break;
                }
            }
        }
        return found;
    }

    public Collection<Dashboard> getDashboards() {
        return new ArrayList<>(dashboards);
    }

    /** The dashboards that show the object; every dashboard of the window when no object is given. */
    public Collection<Dashboard> getDashboards(DataObject object) {
        if (object == null) {
            return getDashboards();
        }
        ArrayList<Dashboard> found = new ArrayList<>();
        for (ReportView view : findDashboards(object)) {
            found.add((Dashboard) view);
        }
        return found;
    }

    /**
     * Shows the dashboard in a frame of its own in the docking manager of the window, and brings
     * it to the front; the view in front lists it among its views.
     */
    public void showDashboard(DashboardInfo dashboard) {
        dashboard.refresh();
        DockingManager manager = getDockingManager();
        if (manager == null) {
            return;
        }
        String key = dashboard.getDescriptor().getName();
        if (manager.getFrame(key) == null) {
            DockableFrame frame = new ViewFrame(dashboard.getDescriptor(), null);
            frame.getContentPane().add(dashboard);
            dashboard.setDockableFrame(frame);
            manager.addFrame(frame);
        }
        ProjectView current = owner != null ? owner.getCurrentView() : null;
        if (current != null) {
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
        clipboard.clear();
        clipboardSource = source;
        if (objects != null) {
            clipboard.addAll(objects);
        }
    }

    /** The copied objects, for pasting into the design. */
    public Collection<Object> getClipboardContents(Design target) {
        return new ArrayList<>(clipboard);
    }

    /** A design that closes takes its copied objects with it. */
    public void removeDesign(Project design) {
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
