package ui.views.hardware.dashboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.views.ContentView;
import ui.views.hardware.dashboard.ila.IlaWindow;
import ui.views.hardware.dashboard.vio.VioWindow;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.views.labutil.dashboard.cores.DebugCoreItem;
import ui.views.tabs.ViewManager;

/**
 * A hardware dashboard with the windows of its cores: for each ILA core its status, trigger
 * setup, capture setup, settings and waveform windows, and for each VIO core its window. Probes
 * chosen elsewhere find the window of their core by their name.
 */
public class Dashboard extends DashboardInfo {

    private final List<IlaWindow> ilaWindows = new ArrayList<IlaWindow>();
    private final List<VioWindow> vioWindows = new ArrayList<VioWindow>();

    public Dashboard(ViewManager manager, ContentView host, String title, Collection<String> coreNames) {
        super(manager, host, title, coreNames);
    }

    /** Makes the windows of an added ILA or VIO core. */
    @Override
    protected void onCoreAdded(DebugCoreItem core, String targetName) {
        if (core.isIla()) {
            for (IlaWindowType type : IlaWindowType.values()) {
                ilaWindows.add(new IlaWindow(core.getName(), type, core.getProbeNames()));
            }
        } else if (core.isVio()) {
            vioWindows.add(new VioWindow(core.getName(), core.getProbeNames()));
        }
    }

    /** The ILA window of the type whose core offers the probe of that name, or null. */
    public IlaWindow findIlaWindow(String probeName, IlaWindowType type) {
        for (IlaWindow window : ilaWindows) {
            if (window.getType() == type && window.hasProbe(probeName)) {
                return window;
            }
        }
        return null;
    }

    /** The VIO window whose core offers the probe of that name, or null. */
    public VioWindow findVioWindow(String probeName) {
        for (VioWindow window : vioWindows) {
            if (window.hasProbe(probeName)) {
                return window;
            }
        }
        return null;
    }
}
