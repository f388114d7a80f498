package ui.frmwork.tools.results;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JFileChooser;

import ui.frmwork.tracker.TestTracker;

/**
 * Opens the test tracker window on the results of the GUI test runs: the RESULT files that the
 * tracker finds under a results database folder, or under the folders that the user picks.
 */
public final class ResultsViewer {

    private ResultsViewer() {
    }

    /** Opens the tracker on the results under the folder (or the one result file) of that path. */
    public static TestTracker of(String path) {
        // The path is passed as given, whether folder or file.
        return new TestTracker(Collections.singletonList(new File(path)), null);
    }

    /**
     * Lets the user pick the folders or files of the results, starting in the given folder (the
     * user's default folder for null), and opens the tracker on them; null when the user cancels.
     */
    public static TestTracker browse(File start) {
        // A null start opens in the user's default folder.
        JFileChooser chooser = new JFileChooser(start);
        chooser.setDialogTitle("Regression Results");
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        // Several folders or files may be picked; all go to one tracker.
        chooser.setMultiSelectionEnabled(true);
        // Cancelling and approving an empty selection both return null, and no tracker opens.
        if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFiles().length == 0) {
            return null;
        }
        return new TestTracker(Arrays.asList(chooser.getSelectedFiles()), null);
    }
}
