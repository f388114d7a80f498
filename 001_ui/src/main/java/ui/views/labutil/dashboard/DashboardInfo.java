package ui.views.labutil.dashboard;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.data.labtools.HwIlaIterator;
import ui.data.labtools.HwTarget;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.collections.tuples.Pair;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewSource;
import ui.views.labutil.dashboard.cores.DebugCoreItem;
import ui.views.tabs.ViewManager;

/**
 * A dashboard of the hardware manager: a view under a name of the user's that shows the debug
 * cores named in it (by their full names, "server/target/core"). The window's view manager makes,
 * finds, opens and closes the dashboards. The names and cores of the dashboards are kept in the
 * preferences, so that the same dashboards are made again in the next session.
 */
public class DashboardInfo extends ReportView {

    /** The preference that holds the saved dashboards: one line each, the title and the cores. */
    public static final String DASHBOARDS_PREFERENCE = "HW_DASHBOARDS";

    /**
     * Titles and core names must not contain a tab or a newline, or the saved fields shift when
     * loaded.
     */
    private static final String FIELD_SEPARATOR = "\t";

    /** The key of a dashboard's frame: the dashboard's title. */
    static final class DashboardKey implements ViewSource {
        private final String title;

        DashboardKey(String title) {
            this.title = title;
        }

        @Override
        public String getName() {
            // Keys are equal by title alone, so two dashboards with the same title share one key.
            return "hw_dashboard_" + title;
        }

        @Override
        public String getCaption() {
            return title;
        }

        @Override
        public Resource getResource() {
            return null;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof DashboardKey && ((DashboardKey) o).title.equals(title);
        }

        @Override
        public int hashCode() {
            return title.hashCode();
        }
    }

    private final ViewManager manager;
    private final List<String> coreNames;

    /**
     * @param manager    the view manager of the window that shows the dashboard
     * @param host       the view that the dashboard belongs to
     * @param title      the name of the dashboard
     * @param coreNames  the full names of the cores that it shows
     */
    public DashboardInfo(ViewManager manager, ContentView host, String title, Collection<String> coreNames) {
        super(new DashboardKey(title), host, title);
        this.manager = manager;
        // Copied, so that later changes of the caller's collection do not reach the dashboard;
        // null gives no cores.
        this.coreNames = coreNames != null ? new ArrayList<String>(coreNames) : new ArrayList<String>();
    }

    // ---------------------------------------------------------------- cores

    /** The full names of the cores that the dashboard shows. */
    public List<String> getCoreNames() {
        return Collections.unmodifiableList(coreNames);
    }

    /** Adds the core of the target to the dashboard. */
    public void addCore(DebugCoreItem core, String targetName) {
        // A core is listed once; onCoreAdded and the refresh still run when it was already there.
        if (!coreNames.contains(core.getName())) {
            coreNames.add(core.getName());
        }
        onCoreAdded(core, targetName);
        refresh();
    }

    /** Takes the core (by its full name) off the dashboard. */
    public void removeCore(String coreName) {
        // Refreshed only when the core was listed.
        if (coreNames.remove(coreName)) {
            refresh();
        }
    }

    /** Called after a core is added; the dashboard shows it from then on. */
    protected void onCoreAdded(DebugCoreItem core, String targetName) {
    }

    /** Lays out the dashboard again: the cores that it shows, each with its target. */
    @Override
    public void refresh() {
        DefaultListModel<String> model = new DefaultListModel<String>();
        for (String coreName : coreNames) {
            // "srv/t1/ila_0" is listed as "ila_0  (t1)".
            model.addElement(coreName.substring(coreName.lastIndexOf('/') + 1) + "  (" + getTargetName(coreName) + ")");
        }
        // The whole content is made again on each refresh.
        removeAll();
        setLayout(new BorderLayout());
        add(new JScrollPane(new JList<String>(model)), BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    // ---------------------------------------------------------------- open and close

    /** Shows the dashboard in its window. */
    public void open() {
        // Without a view manager, open and close do nothing.
        if (manager != null) {
            manager.showDashboard(this);
        }
    }

    /** Closes the dashboard; its window forgets it. */
    public void close() {
        if (manager != null) {
            manager.removeDashboard(this);
        }
    }

    // ---------------------------------------------------------------- saved dashboards

    /**
     * The saved dashboards: the title and the full core names of each, in the order saved. With a
     * target name, only the dashboards that show a core of that target. When none is saved, the
     * default ones: a dashboard for each ILA and VIO core of the open hardware, named after the core.
     */
    public static Collection<Pair<String, Collection<String>>> loadAll(String targetName) {
        List<Pair<String, Collection<String>>> result = new ArrayList<Pair<String, Collection<String>>>();
        String saved = Preferences.getInstance().getPreferenceString(DASHBOARDS_PREFERENCE, "");
        // One dashboard per line; blank lines are skipped. The first field is the title, the
        // others are the core names.
        for (String line : saved.split("\n")) {
            if (line.isEmpty()) {
                continue;
            }
            String[] fields = line.split(FIELD_SEPARATOR);
            List<String> names = new ArrayList<String>();
            // Without a target every saved dashboard is kept; with one, only those with a core of
            // that target, so a line with a title and no cores is dropped then.
            boolean ofTarget = targetName == null;
            for (int i = 1; i < fields.length; i++) {
                names.add(fields[i]);
                ofTarget |= targetName != null && targetName.equals(getTargetName(fields[i]));
            }
            if (ofTarget) {
                result.add(Pair.of(fields[0], (Collection<String>) names));
            }
        }
        // The defaults are made whenever nothing matched, also when dashboards are saved but none
        // shows a core of the target.
        if (result.isEmpty()) {
            for (HwIlaIterator iter = HwDevices.getIlaIterator(); iter.hasNext();) {
                HwIla ila = iter.nextIla();
                HwDevice device = ila.getDevice();
                HwTarget target = (device != null) ? device.getTarget() : null;
                // The target names here hold the server too: "srv/t1" ends with "/t1" and matches
                // the target name "t1".
                if (target != null && (targetName == null || target.getName().endsWith("/" + targetName))) {
                    List<String> names = new ArrayList<String>();
                    names.add(target.getName() + "/" + ila.getName());
                    result.add(Pair.of(ila.getName(), (Collection<String>) names));
                }
            }
            for (ui.data.labtools.vio.HwVio vio : HwDevices.getVios()) {
                // Each VIO is expected to have a device here, unlike the ILAs above.
                HwTarget target = vio.getDevice().getTarget();
                if (targetName == null || target.getName().endsWith("/" + targetName)) {
                    result.add(Pair.of(vio.getName(), (Collection<String>) List.of(target.getName() + "/" + vio.getName())));
                }
            }
        }
        return result;
    }

    /** Saves the titles and cores of the dashboards, in place of those saved before. */
    public static void saveAll(Collection<? extends DashboardInfo> dashboards) {
        StringBuilder saved = new StringBuilder();
        for (DashboardInfo dashboard : dashboards) {
            saved.append(dashboard.getTitle());
            for (String coreName : dashboard.getCoreNames()) {
                saved.append(FIELD_SEPARATOR).append(coreName);
            }
            saved.append('\n');
        }
        // The whole preference is replaced, so a dashboard not passed in is forgotten.
        Preferences.getInstance().setPreference(DASHBOARDS_PREFERENCE, saved.toString());
    }

    /** The target of a full core name: "srv/t1/ila_0" gives "t1"; a name without one gives "". */
    public static String getTargetName(String coreName) {
        int first = coreName.indexOf('/');
        int last = coreName.lastIndexOf('/');
        // "srv/t1/ila_0" has its first slash at 3 and its last at 6, giving "t1"; "a/b/c/d" gives
        // "b/c"; "srv/ila_0", with one slash, gives "".
        return first < last ? coreName.substring(first + 1, last) : "";
    }

    /** Shows the cores of every dashboard of the view's window again. */
    public static void refreshDashboards(ProjectView view) {
        if (view == null || view.getWorkspace() == null) {
            return;
        }
        ViewManager manager = view.getWorkspace().getViewManager();
        if (manager == null) {
            return;
        }
        for (DashboardInfo dashboard : manager.getDashboards()) {
            dashboard.refresh();
        }
    }
}
