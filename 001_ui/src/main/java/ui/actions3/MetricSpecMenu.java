/*
 * Builds context-menu items for a selection of metric specs in a floorplan view: Show and Hide per
 * device view, Hide All Metrics, and Restore Defaults. The device views come from the toolkit each
 * time an item is built. Each item's enabled state is worked out at that moment from which
 * selected specs each view already holds. assignMetrics, hideMetrics and resetMetrics are the
 * operations on the selected specs; assignMetrics creates a device view when given none.
 */
package ui.actions3;



import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.resources.MainMenuMgr;
import ui.data.prefs.DataObject;
import ui.data.metrics.MetricManager;
import ui.data.metrics.MetricProperty;
import ui.data.metrics.MetricSpec;
import ui.frmwork.DefaultSettings;
import ui.frmwork.Preferences;
import ui.frmwork.ReportPreferences;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.swing.Localizer;
import ui.views.FloorplanView;
import ui.views.fed.device.DeviceView;

public class MetricSpecMenu extends SelectionMenu {

    private FloorplanView metricsView;

    public MetricSpecMenu(FloorplanView metricsView, Collection<MetricSpec> c) {
        super(metricsView, c);
        this.metricsView = metricsView;
    }

    public MetricSpecMenu(FloorplanView metricsView, MetricSpec spec) {
        super(metricsView, Collections.singleton(spec));
        this.metricsView = metricsView;
    }

    /**
     * The shape depends on the number of device views. More than one gives a Show submenu with one
     * item per view plus All Device Views. Exactly one gives a single Show item for that view.
     * None gives a Show item that is always enabled and uses UninstallItemsTask.
     */
    public void addShowMenu(JPopupMenu menu) {
        Collection deviceViews = toolkit.getDeviceViews();
        int size = deviceViews.size();
        if (size > 1) {
            CategoryMenu showMenu = new CategoryMenu(
                    "Show", MainMenuMgr.MetricSpecMenu_SHOW);
            Iterator iter = deviceViews.iterator();
            while (iter.hasNext()) {
                DeviceView deviceView = (DeviceView) iter.next();

                String displayName = deviceView.getDisplayName();
                MenuItem showItem = new MenuItem(displayName,
                        IconSet.DEVICE,
                        MainMenuMgr.MetricSpecMenu_SHOW);
                
                // Localize tooltip
                Localizer.setTooltipRecursive(showItem, displayName);                
                
                // Disabled when the view already holds every selected spec or a background task is
                // running.
                showItem.setEnabled(canShow(deviceView));
                showItem.addActionListener(new SetRepoPathsTask(this,
                        deviceView));
                showMenu.add(showItem);
            }
            MenuItem allAllDeviceViews = new MenuItem("All Device Views",
                    MainMenuMgr.MetricSpecMenu_ALL_DEVICE_VIEWS);
            showMenu.add(allAllDeviceViews);
            allAllDeviceViews.setEnabled(canShowAny());
            allAllDeviceViews.addActionListener(new ExampleDownloadTask(this,
                    deviceViews));
            // The submenu and its All item use the same test, so the submenu is disabled exactly
            // when no view could take a spec.
            showMenu.setEnabled(canShowAny());
            menu.add(showMenu);
        }
        else {
            MenuItem showItem = new MenuItem(
                    "Show", MainMenuMgr.MetricSpecMenu_SHOW);
            if (size == 1) {
                DeviceView deviceView = (DeviceView) deviceViews.iterator()
                        .next();
                showItem.addActionListener(new UpdateAllItemsTask(this,
                        deviceView));
                showItem.setEnabled(canShow(deviceView));
            }
            else {
                showItem.addActionListener(new UninstallItemsTask(this));
                showItem.setEnabled(true);
            }
            menu.add(showItem);
        }
    }

    /**
     * Same shape as addShowMenu, except that with no device views the single Hide item is
     * disabled.
     */
    public void addHideMenu(JPopupMenu menu) {
        Collection deviceViews = toolkit.getDeviceViews();
        int size = deviceViews.size();
        if (size > 1) {
            CategoryMenu hideMenu = new CategoryMenu(
                    "Hide", MainMenuMgr.MetricSpecMenu_HIDE);
            Iterator iter = deviceViews.iterator();
            while (iter.hasNext()) {
                DeviceView deviceView = (DeviceView) iter.next();

                String displayName = deviceView.getDisplayName();
                MenuItem hideItem = new MenuItem(displayName,
                        IconSet.DEVICE,
                        MainMenuMgr.MetricSpecMenu_HIDE);
                
                // Localize tooltip
                Localizer.setTooltipRecursive(hideItem, displayName);
                
                
                // Enabled when the view holds at least one selected spec; unlike Show, a running
                // background task does not disable it.
                hideItem.setEnabled(canHide(deviceView));
                hideItem.addActionListener(new UpdateItemTask(this,
                        deviceView));
                hideMenu.add(hideItem);
            }

            MenuItem allAllDeviceViews = new MenuItem("All Device Views",
                    MainMenuMgr.MetricSpecMenu_ALL_DEVICE_VIEWS);
            hideMenu.add(allAllDeviceViews);
            allAllDeviceViews.setEnabled(canHideAny());
            allAllDeviceViews.addActionListener(new HideAllDevicesListener(this,
                    deviceViews));

            hideMenu.setEnabled(canHideAny());
            menu.add(hideMenu);
        }
        else {
            MenuItem hideItem = new MenuItem(
                    "Hide", MainMenuMgr.MetricSpecMenu_HIDE);
            if (size == 1) {
                DeviceView deviceView = (DeviceView) deviceViews.iterator()
                        .next();
                hideItem.addActionListener(new HideSingleDeviceListener(this,
                        deviceView));
                hideItem.setEnabled(canHide(deviceView));
            }
            else {
                hideItem.setEnabled(false);
            }
            menu.add(hideItem);
        }
    }

    /**
     * Enabled when any device view reports a positive metric count, whatever the selection.
     */
    public MenuItem createHideAllItem() {
        MenuItem item = new MenuItem ("Hide All Metrics", IconSet.HIDE_METRICS,
                MainMenuMgr.MetricSpecMenu_HIDE_ALL_METRICS);
        item.setEnabled(hasPositiveCount());
        item.addActionListener(new TaskWrapper(this));
        return item;
    }

    private boolean hasPositiveCount() {
        Iterator iter = toolkit.getDeviceViews().iterator();
        while (iter.hasNext()) {
            DeviceView metView = (DeviceView) iter.next();
            if (metView.getMetricCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private boolean canShowAny() {
        // A running background task disables every Show item; it is checked here and again in
        // canShow.
        if (AppEnvironment.isBackgroundTaskActive()) {
            return false;
        }

        Iterator it = toolkit.getDeviceViews().iterator();
        while (it.hasNext()) {
            DeviceView deviceView = (DeviceView) it.next();
            if (canShow(deviceView)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one selected spec is missing from the view. Example: with selection {A,
     * B}, a view holding only A gives true. A view holding both gives false, as does an empty
     * selection.
     */
    private boolean canShow(DeviceView deviceView) {
        if (AppEnvironment.isBackgroundTaskActive()) {
            return false;
        }

        Iterator it = this.getSelectedObjects().iterator();
        while (it.hasNext()) {
            DataObject o = (DataObject) it.next();
            if (!deviceView.containsMetric((MetricSpec) o)) {
                return true;
            }
        }
        return false;
    }

    private boolean canHideAny() {
        Iterator it = toolkit.getDeviceViews().iterator();
        while (it.hasNext()) {
            DeviceView deviceView = (DeviceView) it.next();
            if (canHide(deviceView)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one selected spec is already in the view. The same view holding only A
     * also gives true here.
     */
    private boolean canHide(DeviceView deviceView) {
        Iterator iter = getSelectedObjects().iterator();
        while (iter.hasNext()) {
            DataObject next = (DataObject) iter.next();
            if (deviceView.containsMetric((MetricSpec) next)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the selection into a new list, casting each object to MetricSpec. The constructors
     * supply only specs, and any other object would fail the cast.
     */
    private Collection<MetricSpec> getMetrics() {
        ArrayList<MetricSpec> specs = new ArrayList<MetricSpec>();
        Iterator iter = getSelectedObjects().iterator();
        while (iter.hasNext()) {
            DataObject em = (DataObject) iter.next();
            specs.add((MetricSpec) em);
        }
        return specs;
    }

    public MenuItem createHideItem(MetricSpec spec, DeviceView deviceView) {
        // HIDE
        MenuItem hideItem = new MenuItem(
                "Hide", IconSet.HIDE_METRICS, 
                MainMenuMgr.MetricSpecMenu_HIDE);
        // Tests only the one spec passed in, not the whole selection.
        hideItem.setEnabled(deviceView.containsMetric(spec));
        hideItem.addActionListener(new HideMetricListener(this, deviceView));
        return hideItem;
    }

    public MenuItem createRestoreDefaultsItem() {
        // RESTORE DEFAULTS
        MenuItem restoreDefsItem = new MenuItem(
                "Restore Defaults", MainMenuMgr.MetricSpecMenu_RESTORE_DEFAULTS);
        // Enabled only when the selection is not empty.
        restoreDefsItem.setEnabled(getMetrics().size() > 0);
        restoreDefsItem.addActionListener(new BoardDownloadTask(this));
        return restoreDefsItem;
    }

    final void resetMetrics() {

        // Defaults come from ReportPreferences in analyzer mode and from DefaultSettings
        // otherwise; a fresh instance is created for each reset.
        Preferences prefs = AppEnvironment.isAnalyzerMode()
                ? new ReportPreferences() : new DefaultSettings();

        // Set the properties to defaults loaded from the 
        // preferences
        Iterator iter = getMetrics().iterator();
        // Each spec loads its defaults, resets every property and stores the list back. It then
        // fires its own event through MetricManager, so listeners hear about each spec separately.
        while (iter.hasNext()) {
            MetricSpec spec = (MetricSpec) iter.next();
            spec.loadDefaults(prefs);
            List<MetricProperty> properties = 
                    spec.getProperties();
            for (MetricProperty p : properties) {
                MetricProperty.reset(p);
            }
            spec.setProperties(properties);
            FrameworkEvent event = new FrameworkEvent(
                    131,
                    this, spec);
            MetricManager.getInstance().fireEvent(event);
        }
    }

    final void assignMetrics(DeviceView deviceView) {
        // With no target view, one is created in metricsView's view model for its part name and
        // type. The metrics then go to that new view.
        if (deviceView == null) {
            deviceView = metricsView.getViewModel().createDeviceView(
                    metricsView.getPartResources().getPartName(),
                    metricsView.getPartResources().getPartType());
        }
        deviceView.setMetrics(getMetrics());
    }

    final void hideMetrics(DeviceView deviceView) {
        // Only specs the view contains are removed; the rest are skipped.
        Iterator iter = getMetrics().iterator();
        while (iter.hasNext()) {
            MetricSpec next = (MetricSpec) iter.next();
            if (deviceView.containsMetric(next)) {
                deviceView.removeMetric(next);
            }
        }
    }
}
