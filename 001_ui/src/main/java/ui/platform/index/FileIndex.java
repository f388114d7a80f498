/*
 * Maps platform names to files, filled by a background IndexWorker that the constructor starts at
 * once. The worker passes each platform through addFileByPath and then dispatches an event to the
 * listeners registered here. Its finished step nulls the worker field, which isWorkerRunning and
 * stopWorker both watch.
 */
package ui.platform.index;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.frmwork.BackgroundTask;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;

public class FileIndex {

    private final EventDispatcher       listeners = new EventDispatcher();
    /**
     * Synchronized because the worker writes entries while findFile may run on other threads;
     * putting the same name twice keeps the later file.
     */
    private Map<String, File>           files     = Collections.synchronizedMap(new HashMap<>());
    /**
     * Package-private so IndexWorker.finished can set it back to null.
     */
    BackgroundTask                      worker;

    public FileIndex() {
        startWorker();
    }

    public void startWorker() {
        worker = new IndexWorker(this);
        worker.start();
    }

    public void addFileByPath(String fileName, String path) {
        putFile(fileName, new File(path));
    }

    public void putFile(String fileName, File file) {
        files.put(fileName, file);
    }

    public File findFile(String fileName) {
        return files.get(fileName);
    }

    public boolean isWorkerRunning() {
        return worker != null;
    }

    public void stopWorker() {
        if (worker != null) {
            if (SwingUtilities.isEventDispatchThread()) {
                worker.cancel();
                worker = null;
            } else {
                // Off the event thread the worker is not cancelled; the loop polls once a second,
                // up to 60 times, until IndexWorker.finished nulls the field, and an interrupt
                // skips that round's countdown.
                int timeOut = 60;

                while (worker != null && timeOut > 0) {
                    try {
                        Thread.sleep(1000);
                        timeOut--;
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    public void addListener(ClusterEventListener l) {
        listeners.subscribe(l);
    }

    public void removeListener(ClusterEventListener l) {
        listeners.unsubscribe(l);
    }

    public void removeTask(FrameworkEvent evt) {
        listeners.dispatch(evt);
    }
}
