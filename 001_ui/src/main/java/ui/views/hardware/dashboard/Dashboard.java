package ui.views.hardware.dashboard;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.data.labtools.HwIlaIterator;
import ui.data.labtools.IlaData;
import ui.views.ContentView;
import ui.views.hardware.dashboard.ila.IlaDashboardPanel;
import ui.views.hardware.dashboard.ila.IlaWaveformPanel;
import ui.views.hardware.dashboard.ila.IlaWindow;
import ui.data.labtools.vio.HwVio;
import ui.views.hardware.dashboard.vio.VioDashboardPanel;
import ui.views.hardware.dashboard.vio.VioWindow;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.views.labutil.dashboard.cores.DebugCoreItem;
import ui.views.tabs.ViewManager;

/**
 * A hardware dashboard with the windows of its cores: for each ILA core its status, trigger
 * setup, capture setup, settings and waveform windows, and for each VIO core its window. Probes
 * chosen elsewhere find the window of their core by their name. The dashboard shows the windows
 * of each ILA and VIO core of the hardware that it names, a tab for each core.
 */
public class Dashboard extends DashboardInfo {

    private final List<IlaWindow> ilaWindows = new ArrayList<IlaWindow>();
    private final List<VioWindow> vioWindows = new ArrayList<VioWindow>();
    /** The panels of the ILA cores that the dashboard shows, made by refresh. */
    private final List<IlaDashboardPanel> ilaPanels = new ArrayList<IlaDashboardPanel>();
    /** The panels of the VIO cores that the dashboard shows, made by refresh. */
    private final List<VioDashboardPanel> vioPanels = new ArrayList<VioDashboardPanel>();
    /** The waveforms of ILA data of no core of the hardware (read from files), in the order shown. */
    private final List<IlaWaveformPanel> importedData = new ArrayList<IlaWaveformPanel>();

    public Dashboard(ViewManager manager, ContentView host, String title, Collection<String> coreNames) {
        super(manager, host, title, coreNames);
    }

    /** Makes the windows of an added ILA or VIO core. */
    @Override
    protected void onCoreAdded(DebugCoreItem core, String targetName) {
        if (core.isIla()) {
            for (IlaWindowType type : IlaWindowType.values()) {
                // One window per window type for each ILA core, each holding the core's probe
                // names.
                ilaWindows.add(new IlaWindow(core.getName(), type, core.getProbeNames()));
            }
        } else if (core.isVio()) {
            vioWindows.add(new VioWindow(core.getName(), core.getProbeNames()));
        }
    }

    /** The ILA window of the type whose core offers the probe of that name, or null. */
    public IlaWindow findIlaWindow(String probeName, IlaWindowType type) {
        for (IlaWindow window : ilaWindows) {
            // Windows are searched in the order cores were added; the first core offering the
            // probe wins.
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

    /**
     * Lays out the windows of the cores again: a panel for each ILA or VIO core of the hardware that the
     * dashboard names (by its full name or its own), the panels of the cores it showed already
     * kept; a name of no core of the hardware is listed as not found.
     */
    @Override
    public void refresh() {
        // Panels are collected anew on each refresh; panels of cores no longer named or no longer
        // on the hardware are dropped.
        List<IlaDashboardPanel> kept = new ArrayList<IlaDashboardPanel>();
        List<VioDashboardPanel> keptVios = new ArrayList<VioDashboardPanel>();
        JTabbedPane tabs = new JTabbedPane();
        for (String coreName : getCoreNames()) {
            // Only the last path part is matched: "xcvu9p_0/hw_ila_1" looks up hw_ila_1, and a
            // name without '/' is used whole.
            HwIla ila = findIla(coreName.substring(coreName.lastIndexOf('/') + 1));
            // A VIO is looked up only when no ILA has the name, so an ILA wins a shared name.
            HwVio vio = (ila == null) ? findVio(coreName.substring(coreName.lastIndexOf('/') + 1)) : null;
            if (vio != null) {
                // An existing panel of the same core is refreshed and kept rather than rebuilt.
                VioDashboardPanel panel = findPanel(vio);
                if (panel == null) {
                    panel = new VioDashboardPanel(host, vio);
                } else {
                    panel.refresh();
                }
                keptVios.add(panel);
                tabs.addTab(vio.getName(), panel);
                continue;
            }
            if (ila == null) {
                // An unknown name still gets a tab, so every named core is accounted for.
                tabs.addTab(coreName, new JLabel(coreName + " is not a debug core of the open hardware."));
                continue;
            }
            // As for VIO cores, the panel of a core shown before is kept and refreshed.
            IlaDashboardPanel panel = findPanel(ila);
            if (panel == null) {
                panel = new IlaDashboardPanel(host, ila);
            } else {
                panel.refresh();
            }
            kept.add(panel);
            tabs.addTab(ila.getName(), panel);
        }
        // Waveforms read from files always come after the hardware cores' tabs, in the order they
        // were added.
        for (IlaWaveformPanel imported : importedData) {
            tabs.addTab(imported.getData().getName(), new javax.swing.JScrollPane(imported));
        }
        ilaPanels.clear();
        ilaPanels.addAll(kept);
        vioPanels.clear();
        vioPanels.addAll(keptVios);
        // The content is swapped for a fresh tab pane, which opens on its first tab.
        removeAll();
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
        // revalidate and repaint after swapping the children so the new tabs are laid out and
        // drawn.
        revalidate();
        repaint();
    }

    /** The ILA core of the open hardware of the name, or null. */
    private static HwIla findIla(String name) {
        for (HwIlaIterator iter = HwDevices.getIlaIterator(); iter.hasNext();) {
            HwIla ila = iter.nextIla();
            if (ila.getName().equals(name)) {
                return ila;
            }
        }
        return null;
    }

    /** The VIO core of the open hardware of the name, or null. */
    private static HwVio findVio(String name) {
        for (HwVio vio : HwDevices.getVios()) {
            if (vio.getName().equals(name)) {
                return vio;
            }
        }
        return null;
    }

    private VioDashboardPanel findPanel(HwVio vio) {
        for (VioDashboardPanel panel : vioPanels) {
            // Panels match by equals on the core, so a core read again from the hardware still
            // finds its panel when equal.
            if (panel.getVio().equals(vio)) {
                return panel;
            }
        }
        return null;
    }

    private IlaDashboardPanel findPanel(HwIla ila) {
        for (IlaDashboardPanel panel : ilaPanels) {
            if (panel.getIla().equals(ila)) {
                return panel;
            }
        }
        return null;
    }

    /** Whether the dashboard shows the ILA core. */
    public boolean showsCore(HwIla ila) {
        // Answers from the panels of the last refresh; a named core not yet refreshed counts as
        // not shown.
        return findPanel(ila) != null;
    }

    /**
     * Shows the data in the waveform window of its core; false when the dashboard does not show
     * the core. Data of no core (read from a file) gets a waveform window of its own.
     */
    public boolean showData(IlaData data) {
        // Data with no core is always accepted: it gets a waveform of its own.
        if (data.getIla() == null) {
            IlaWaveformPanel imported = new IlaWaveformPanel();
            imported.setData(data);
            importedData.add(imported);
            // The dashboard is rebuilt so the new waveform gets its tab.
            refresh();
            return true;
        }
        IlaDashboardPanel panel = findPanel(data.getIla());
        if (panel == null) {
            return false;
        }
        // The panel is refreshed before the data is shown in it.
        panel.refresh();
        panel.showData(data);
        return true;
    }
}
