package ui.views.sysmon;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ui.data.labtools.sysmon.HwSysMon;

/**
 * Binds the parts of a system monitor view (its list of sensors, its plot) to the data source of
 * the system monitor: the source they show, and the listeners that are told when the source is
 * bound anew or has new readings.
 */
class SysMonBinding {

    private HwSysMon source;
    /**
     * Copy-on-write, so a listener may add or remove listeners while fireChanged runs; the loop
     * sees the list as it was when it began.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    /** Binds the parts to the source (null while the system monitor is not connected) and tells them. */
    void bind(HwSysMon source) {
        // Listeners are told even when the same source, or null, is bound again.
        this.source = source;
        fireChanged();
    }

    /** The source that the parts show, or null. */
    HwSysMon getSource() {
        return source;
    }

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    void removeAllListeners() {
        listeners.clear();
    }

    /** Tells the listeners that the source was bound or has new readings. */
    void fireChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
