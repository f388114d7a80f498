package ui.frmwork;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Follows a group of changes that a dialog makes to the design (the automations of a block design,
 * say): reset starts a new group, commit closes it, and the listeners hear of each group that was
 * committed (as the number of the commit).
 */
public final class FrameworkManager {

    private static final FrameworkManager instance = new FrameworkManager();

    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
    private boolean open;
    private int commits;

    private FrameworkManager() {
    }

    public static FrameworkManager getInstance() {
        return instance;
    }

    /** Starts a new group of changes; the one not committed is dropped. */
    public synchronized void reset() {
        open = true;
    }

    /** The group of changes is done: the listeners hear of it. */
    public void commit() {
        List<ChangeListener> heard;
        synchronized (this) {
            // A commit is counted even when no reset opened a group before it.
            open = false;
            commits++;
            // The listeners are copied under the lock and called outside it. A listener can then
            // add or remove listeners, or call back in, without deadlock or
            // ConcurrentModificationException.
            heard = new ArrayList<ChangeListener>(listeners);
        }
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : heard) {
            listener.stateChanged(event);
        }
    }

    /** Whether a group of changes was started and not committed. */
    public synchronized boolean isOpen() {
        return open;
    }

    /** The number of groups committed so far. */
    public synchronized int getCommitCount() {
        return commits;
    }

    public synchronized void addChangeListener(ChangeListener listener) {
        // A listener is held once however often it is added, so one removeChangeListener drops it.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }
}
