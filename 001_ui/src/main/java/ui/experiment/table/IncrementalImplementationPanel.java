/*
 * Implementation flavor of the checkpoint panel. When the environment handles .dcp files, it
 * replaces the file chooser with the read-only field and browse button, and routes path reads,
 * writes and the plain layout through that field. Otherwise it uses the base chooser.
 * selectCheckpoint drives a modal flow: it preloads the selected runs' checkpoint and shows the
 * settings dialog. It then checks the new path for existence, run directory and device, and stores
 * it on every incremental-implementation run, reopening the dialog after each rejected path.
 */
package ui.experiment.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.data.experiment.Run;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

/**
 * Concrete panel for implementation-time incremental checkpoints.
 */
public class IncrementalImplementationPanel extends IncrementalCheckpointPanel {

    public static String implementationTitle = "Incremental Implementation";
    public static String implementationCommitTitle = "Incremental Compile Commit";
    public static String missingImplementationFileMessage =
            "This incremental compile file does not exist.";
    public static String sameDirectoryImplementationMessage =
            StringUtils2.localize("You can not specify an Incremental compile checkpoint that " +
                    "resides in the same directory as the implementation run since it would be " +
                    "removed when the run is relaunched. Please either move or copy the file " +
                    "and try again or create a separate implementation run. You can access the " +
                    "run directory or create another run from the Design Runs window popup menu.");

    public IncrementalImplementationPanel(Run r) {
        super();
        // run is assigned after super() has already built the layout, so the first build runs with
        // run still null.
        run = r;
    }

    @Override
    public ui.utils.swing.panels.titled.TitledPanel createTitlePanel() {
        return new ui.utils.swing.panels.titled.TitledPanel(implementationTitle);
    }

    @Override
    public FileChooserField createFileChooser() {
        String caption = "Select the checkpoint file to use as a starting point for incremental " +
                "compile";
        return new FileChooserField(this, "Vivado Checkpoint Files",
                ((ui.utils.files.ProjectFileView) null).describeExtension("dcp"), false,
                ((ui.resources.MainMenuMgr) null).IncrementalCompilePanel_SELECT_CHECKPOINT_FILE_TO_USE_AS,
                ((ui.utils.files.ProjectFileView) null).dcpExts());
    }

    /**
     * Focus goes to the custom field when it exists. Unlike the base version, nothing is focused
     * in the chooser layout.
     */
    @Override
    public void requestPathFocus() {
        if (checkpointField != null) {
            checkpointField.requestFocusInWindow();
        }
    }

    /**
     * Each call, including each retry, rebuilds the bare layout and opens a new dialog. Changes
     * are written only after OK. Platforms that handle .dcp files return right after OK, so runs
     * are never updated through this path there.
     */
    @Override
    public void selectCheckpoint(Object selectedRuns, Component c) {
        // Shows the incremental implementation dialog and applies the chosen checkpoint
        Collection<Run> runs = toRunCollection(selectedRuns);
        rebuildLayout(false);
        // Only runs flagged for incremental implementation count. With none or several such runs
        // nothing is preloaded, so two flagged runs with different checkpoints open the dialog
        // with whatever the fresh layout shows.
        Set<Run> refs = new HashSet();
        for (Run r : runs) {
            if (r.isIncrementalImplementation()) {
                refs.add(r);
            }
        }
        if (refs.size() == 1) {
            // Preload the checkpoint when exactly one run uses incremental implementation
            setCheckpointPath(refs.iterator().next().getCheckpoint());
        }
        // Captured after the preload, so a change means the path differs from what the dialog
        // opened with.
        String oldCheckpoint = getCheckpointPath();
        BaseDialog dialog = new ImplementationSettingsDialog(this, c,
                "Set Incremental Compile");
        dialog.setPreferredWidth(((ui.utils.swing.SwingUtils) null).scaled(600f));
        dialog.showDialog();
        if (dialog.isOK()) {
            // Skip property updates on platforms which handle .dcp files
            if (AppEnvironment.handlesDcpFiles()) {
                return;
            }
            String newCheckpoint = getCheckpointPath();
            // If the old path is not valid, only a valid new path counts as a change. Otherwise
            // any difference counts, including a cleared path, which is how a checkpoint can be
            // removed.
            if (!((ui.utils.StringUtils2) null).isValid(oldCheckpoint) ? ((ui.utils.StringUtils2) null).isValid(newCheckpoint) :
                    !oldCheckpoint.equals(newCheckpoint)) {
                // The existence check runs only for a valid new path. Each rejection warns and
                // calls selectCheckpoint again, reopening the dialog from the runs' stored values.
                // When that inner call returns, this frame has nothing more to do, so a chain of
                // retries unwinds quietly.
                if (((ui.utils.StringUtils2) null).isValid(newCheckpoint) && !new File(newCheckpoint).exists()) {
                    // Reject non existent path
                    CustomOptionPane.showTextDialog(c, missingImplementationFileMessage,
                            notFoundTitle, JOptionPane.WARNING_MESSAGE);

                    // Rebuild the panel to restore user to previous valid state.
                    selectCheckpoint(selectedRuns, c);
                } else if (IncrementalCheckpointPanel.isInRunDirectory(new File(newCheckpoint),
                        runs)) {
                    // Reject directory that will not survive a reset
                    CustomOptionPane.showTextDialog(c, sameDirectoryImplementationMessage,
                            invalidLocationTitle, JOptionPane.WARNING_MESSAGE);

                    // Rebuild the panel to restore user to previous valid state.
                    selectCheckpoint(selectedRuns, c);
                } else if (IncrementalCheckpointPanel.hasDeviceMismatch(newCheckpoint,
                        runs)) {
                    // Display error dialog to user for device mismatch
                    CustomOptionPane.showTextDialog(c, mismatchMessage, mismatchTitle,
                            JOptionPane.WARNING_MESSAGE);

                    // Rebuild the panel to restore user to previous valid state.
                    selectCheckpoint(selectedRuns, c);
                } else {
                    // Set implementation checkpoint
                    for (Run run
                            : runs) {
                        // Selected runs without incremental implementation keep their checkpoint.
                        if (run.isIncrementalImplementation()) {
                            ((ui.actions.RunPropertyUpdater) null).updateCheckpoint(run,
                                    newCheckpoint);
                        }
                    }
                }
            }
        }
    }

    /**
     * In the field mode the displayed text follows the same order as setRun: auto-selected label,
     * then a valid path, else NOT_SET. run must be non-null here, and checkpointPath is set
     * directly, with no change event.
     */
    @Override
    public void setCheckpointPath(String path) {
        // Use the text field on platforms which handle .dcp files
        if (AppEnvironment.handlesDcpFiles() && checkpointField != null) {
            if (run.isAutoSelected()) {
                checkpointField.setText(IncrementalCheckpointPanel.autoSelectedText);
                checkpointField.setToolTipText(IncrementalCheckpointPanel.autoSelectedText);
            } else if (((ui.utils.StringUtils2) null).isValid(path)) {
                checkpointField.setText(path);
                checkpointField.setToolTipText(path);
            } else {
                checkpointField.setText(NOT_SET);
            }
            this.checkpointPath = path;
        } else {
            super.setCheckpointPath(path);
        }
    }

    /**
     * In the field mode the field's displayed text is returned, so callers receive the
     * auto-selected label or NOT_SET text in those states rather than a file path.
     */
    @Override
    public String getCheckpointPath() {
        if (AppEnvironment.handlesDcpFiles() && checkpointField != null) {
            return checkpointField.getText();
        } else {
            return super.getCheckpointPath();
        }
    }

    /**
     * In the field mode the plain layout shows only the custom field and button, without border.
     */
    @Override
    public void showPlainLayout() {
        if (AppEnvironment.handlesDcpFiles()) {
            rebuildLayout(false);
            removeAll();
            setBorder(null);
            setLayout(new BorderLayout());
            add(customPanel);
        } else {
            super.showPlainLayout();
        }
    }

    /**
     * In the field mode no label or chooser is created, so checkpointChooser is not built by this
     * call. The path overrides here therefore use checkpointField whenever it exists.
     */
    @Override
    protected void layoutControls(JComponent c) {
        // Show text field and browse button on platforms which handle .dcp files
        if (AppEnvironment.handlesDcpFiles()) {
            createCustomPanel();
            c.add(customPanel);
        } else {
            super.layoutControls(c);
        }
    }

    /**
     * Commit incremental implementation checkpoint.
     * @param newPath the checkpoint path to commit
     * @param isFireProperty whether the commit property name is used for the change event
     */
    @Override
    public void commitCheckpoint(String newPath, boolean isFireProperty) {
        // With checkpointPath null and newPath /a/b.dcp, the old value is invalid and the new one
        // valid, so the event fires with (title, null, /a/b.dcp) and the path is stored.
        // Committing /a/b.dcp again finds the two equal and does nothing.
        String property = isFireProperty ? IncrementalImplementationPanel.implementationCommitTitle :
                IncrementalImplementationPanel.implementationTitle;
        if (!((ui.utils.StringUtils2) null).isValid(checkpointPath) ? ((ui.utils.StringUtils2) null).isValid(newPath) :
                !checkpointPath.equals(newPath)) {
            firePropertyChange(property, checkpointPath, newPath);
            // Updated after firing, so listeners see the previous value both in the event and on
            // the panel.
            checkpointPath = newPath;
        }
    }
}
