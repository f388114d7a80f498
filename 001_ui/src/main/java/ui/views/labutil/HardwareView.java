package ui.views.labutil;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.data.labtools.HwIlaIterator;
import ui.data.labtools.LabTarget;
import ui.data.labtools.LabToolsUtils;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Hardware view of the hardware manager: the devices of the connected hardware targets and
 * their debug cores, each core marked while it is armed. It keeps, for each target, whether its
 * debug cores re-trigger by themselves after each capture. While locked (a target is being
 * opened) the view is not refreshed.
 */
public class HardwareView extends ReportView implements AutoRetriggerRegistry {

    private final ProjectView view;
    private final DefaultListModel<String> devices = new DefaultListModel<String>();
    private final Map<String, Boolean> retrigger = new HashMap<String, Boolean>();
    /** The debug cores listed, by name, each with whether it is armed. */
    private final Map<String, Boolean> cores = new LinkedHashMap<String, Boolean>();
    private final HardwareTree tree = new HardwareTree();
    private boolean locked;
    private boolean refreshMode = true;

    /** The list of the devices and cores; refreshing it lists the hardware again. */
    public final class HardwareTree extends JList<String> {
        private static final long serialVersionUID = 1L;

        HardwareTree() {
            super(devices);
        }

        public void refresh() {
            HardwareView.this.refresh();
        }
    }

    public HardwareView(ProjectView view) {
        super(ViewType.HARDWARE, view);
        this.view = view;
        setLayout(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
        refresh();
    }

    /**
     * Lists the devices of the hardware and their debug cores again; an armed core keeps its mark.
     * Nothing is done while the view is locked or its refresh mode is off.
     */
    @Override
    public void refresh() {
        if (locked || !refreshMode) {
            return;
        }
        devices.clear();
        for (HwDevice device : HwDevices.getDevices()) {
            devices.addElement(device.getName());
        }
        Map<String, Boolean> armed = new HashMap<String, Boolean>(cores);
        cores.clear();
        for (HwIlaIterator iter = HwDevices.getIlaIterator(); iter != null && iter.hasNext();) {
            HwIla core = iter.nextIla();
            Boolean wasArmed = armed.get(core.getName());
            cores.put(core.getName(), wasArmed != null && wasArmed);
        }
        listCores();
    }

    private void listCores() {
        for (Map.Entry<String, Boolean> core : cores.entrySet()) {
            devices.addElement("    " + core.getKey() + (core.getValue() ? "  (armed)" : ""));
        }
    }

    /** Empties the view: no device and no core is listed until the next refresh. */
    public void clear() {
        devices.clear();
        cores.clear();
    }

    /** Locks the view while a target is opened, or unlocks it. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Turns the refreshing of the view on (it refreshes at once) or off. */
    public void setRefreshMode(boolean refreshMode) {
        this.refreshMode = refreshMode;
        if (refreshMode) {
            refresh();
        }
    }

    public HardwareTree getHardwareTree() {
        return tree;
    }

    /**
     * The target that is open in the hardware session, which opening the target would close;
     * null when none is open.
     */
    public LabTarget getConnectedTarget(LabTarget target) {
        LabTarget open = LabToolsUtils.getCurrentTarget();
        return (open != null && open.isOpen()) ? open : null;
    }

    /** Whether the view lists the debug core. */
    public boolean isCoreDisplayed(String coreName) {
        return cores.containsKey(coreName);
    }

    /** Marks a listed core armed or not. */
    public void setCoreArmed(String coreName, boolean armed) {
        if (!cores.containsKey(coreName)) {
            return;
        }
        cores.put(coreName, armed);
        // the cores are listed after the devices: drop their lines and list them again
        int first = Math.max(0, devices.size() - cores.size());
        for (int i = devices.size() - 1; i >= first; i--) {
            devices.remove(i);
        }
        listCores();
    }

    /** True while no target of the hardware is known. */
    @Override
    public boolean isEmpty() {
        return HwDevices.getTargetNames(view.getDesignFlags()).isEmpty();
    }

    @Override
    public boolean isRetriggerEnabled(String targetName) {
        Boolean enabled = retrigger.get(targetName);
        return enabled != null && enabled;
    }

    @Override
    public void setRetriggerEnabled(String targetName, boolean enabled) {
        retrigger.put(targetName, enabled);
    }
}
