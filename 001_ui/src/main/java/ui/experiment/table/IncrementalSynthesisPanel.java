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
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

/**
 * Concrete panel for synthesis-time incremental checkpoints.
 */
public class IncrementalSynthesisPanel extends IncrementalCheckpointPanel {

    public static String synthesisTitle = "Incremental Synthesis";
    public static String synthesisCommitTitle = "Incremental Synthesis Commit";
    public static String missingSynthesisFileMessage = "This incremental synthesis file does not exist.";
    public static String sameDirectorySynthesisMessage = StringUtils2.localize("You can not specify an Incremental synthesis checkpoint that resides in the same " +
            "directory as the synthesis run since it would be removed when the run is relaunched. Please " +
            "either move or copy the file and try again or create a separate synthesis run. You can " +
            "access the run directory or create another run from the Design Runs window popup menu.");

    /**
     * The run is assigned after the base constructor has already built the layout, so the layout
     * code runs while the run is still null.
     */
    public IncrementalSynthesisPanel(Run r) {
        super();
        run = r;
    }

    @Override
    public ui.utils.swing.panels.titled.TitledPanel createTitlePanel() {
        return new ui.utils.swing.panels.titled.TitledPanel(synthesisTitle);
    }

    @Override
    public FileChooserField createFileChooser() {
        String caption = "Select the checkpoint file to use as a starting point for incremental synthesis";
        return new FileChooserField(this, "Vivado Checkpoint Files", ((ui.utils.files.ProjectFileView) null).describeExtension("dcp"), false, (Resource) null,
                ((ui.utils.files.ProjectFileView) null).dcpExts());
    }

    /**
     * The field and browse button are used only when both project mode and .dcp handling hold;
     * otherwise the chooser is used.
     */
    @Override
    protected void layoutControls(JComponent c) {
        // Show text field and browse button in project mode on platforms which handle .dcp files
        if (((ui.data.common.AppMode) null).isProjectMode() && AppEnvironment.handlesDcpFiles()) {
            createCustomPanel();
            c.add(customPanel);
        } else {
            super.layoutControls(c);
        }
    }

    /**
     * An auto-selected run shows fixed text regardless of the path, but the given path is still
     * stored.
     */
    @Override
    public void setCheckpointPath(String path) {
        // Use the text field in project mode on platforms which handle .dcp files
        if (((ui.data.common.AppMode) null).isProjectMode() && AppEnvironment.handlesDcpFiles()
                && checkpointField != null) {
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
     * In text-field mode this can return the display text, such as the auto-selected or "Not set"
     * label, rather than a file path.
     */
    @Override
    public String getCheckpointPath() {
        // Read the text field in project mode on platforms which handle .dcp files
        if (((ui.data.common.AppMode) null).isProjectMode() && AppEnvironment.handlesDcpFiles()
                && checkpointField != null) {
            return checkpointField.getText();
        } else {
            return super.getCheckpointPath();
        }
    }

    @Override
    public void showPlainLayout() {
        if (((ui.data.common.AppMode) null).isProjectMode() && AppEnvironment.handlesDcpFiles()) {
            // Rebuild the panel directly w/o border
            rebuildLayout(false);
            removeAll();
            setBorder(null);
            setLayout(new java.awt.BorderLayout());
            add(customPanel);
        } else {
            super.showPlainLayout();
        }
    }

    /**
     * Accepts a single run or a collection of runs; any other argument makes the collection
     * conversion throw.
     */
    @Override
    public void selectCheckpoint(Object selectedRuns, Component c) {
        Collection<Run> runs = toRunCollection(selectedRuns);
        rebuildLayout(false);
        Set<Run> refs = new HashSet();
        for (Run r : runs) {
            if (r.isIncrementalSynthesis()) {
                refs.add(r);
            }
        }
        // With zero or several incremental-synthesis runs, the field keeps its current value.
        if (refs.size() == 1) {
            // Preload the checkpoint when exactly one run uses incremental synthesis
            setCheckpointPath(refs.iterator().next().getCheckpoint());
        }
        String oldCheckpoint = getCheckpointPath();

        BaseDialog dialog = new SynthesisSettingsDialog(this, c, "Set Incremental Synthesis");
        dialog.setPreferredWidth(((ui.utils.swing.SwingUtils) null).scaled(600f));
        dialog.showDialog();
        if (dialog.isOK()) {
            // Skip property updates in project mode
            if (((ui.data.common.AppMode) null).isProjectMode()) {
                return;
            }
            String newCheckpoint = getCheckpointPath();
            // A valid old value must differ from the new one; an invalid old value counts as a
            // change only if the new one is valid.
            if (((ui.utils.StringUtils2) null).isValid(oldCheckpoint) ? !oldCheckpoint.equals(newCheckpoint) :
                    ((ui.utils.StringUtils2) null).isValid(newCheckpoint)) {
                // An empty new path skips the existence check and can still clear the checkpoint
                // on the runs.
                if (((ui.utils.StringUtils2) null).isValid(newCheckpoint) && !new File(newCheckpoint).exists()) {
                    // Reject non existent path
                    CustomOptionPane.showTextDialog(c, missingSynthesisFileMessage,
                            notFoundTitle, JOptionPane.WARNING_MESSAGE);

                    // Rebuild the panel to restore user to previous valid state.
                    selectCheckpoint(selectedRuns, c);
                } else if (isInRunDirectory(new File(newCheckpoint), runs)) {
                    // Reject directory that will not survive a reset
                    CustomOptionPane.showTextDialog(c, sameDirectorySynthesisMessage,
                            invalidLocationTitle, JOptionPane.WARNING_MESSAGE);

                    // Rebuild the panel to restore user to previous valid state.
                    selectCheckpoint(selectedRuns, c);
                } else if (hasDeviceMismatch(newCheckpoint, runs)) {
                    // Display error dialog to user for device mismatch
                    CustomOptionPane.showTextDialog(c, mismatchMessage, mismatchTitle,
                            JOptionPane.WARNING_MESSAGE);

                    // Rebuild the panel to restore user to previous valid state.
                    selectCheckpoint(selectedRuns, c);
                } else {
                    // Set synthesis checkpoint
                    for (Run run :
                            runs) {
                        // Only runs that already use incremental synthesis are updated.
                        if (run.isIncrementalSynthesis()) {
                            ((ui.actions.RunPropertyUpdater) null).updateCheckpoint(run, newCheckpoint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Commit incremental synthesis checkpoint.
     *
     * @param newPath the checkpoint path to commit
     * @param isFireProperty whether the commit property name is used for the change event
     */
    @Override
    public void commitCheckpoint(String newPath, boolean isFireProperty) {
        // The commit name is used for field-listener commits; edit end uses the plain title.
        String property = isFireProperty ? synthesisCommitTitle : synthesisTitle;
        // The event fires only on a real change, before the stored path is replaced, so listeners
        // see the old value.
        if (((ui.utils.StringUtils2) null).isValid(checkpointPath) ? !checkpointPath.equals(newPath) :
                ((ui.utils.StringUtils2) null).isValid(newPath)) {
            firePropertyChange(property, checkpointPath, newPath);
            checkpointPath = newPath;
        }
    }
}
