package ui.frmwork.testing.tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.frmwork.tracker.TestTracker;

/**
 * Starts the test tracker in place of a robot run: the robot argument names the tracker (its name
 * holds "-tracker"), and the tracker opens on the results that lie beside it (the folder of the
 * argument, or the argument itself when it is a folder).
 */
public final class TrackerLauncher {

    private TrackerLauncher() {
    }

    /**
     * Opens the test tracker on the event thread.
     *
     * @param jar the robot argument that names the tracker
     */
    public static void launch(String jar) {
        File file = new File(jar);
        // The absolute form gives a bare file name its working folder as parent instead of null.
        File results = file.isDirectory() ? file : file.getAbsoluteFile().getParentFile();
        final List<File> inputs = new ArrayList<File>(1);
        // A missing folder leaves the list empty; the tracker still opens, with no results.
        if (results != null && results.exists()) {
            inputs.add(results);
        }
        // The tracker window is built on the event thread.
        SwingUtilities.invokeLater(() -> new TestTracker(inputs, null));
    }
}
