/*
 * Handles the dots button of an incremental checkpoint panel. It opens a checkpoint-browsing
 * dialog for the panel's run and, once that dialog's task finishes, writes the result into the
 * panel's read-only checkpoint field. It reads the panel's run and checkpointField directly. Both
 * exist here, because createCustomPanel builds the field before the button that carries this
 * listener.
 */
package ui.experiment.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskListener;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.files.FileUtils2;
import ui.views.checkpoints.CheckpointFileSelection;

/**
 * Opens the browse-checkpoint dialog when the user clicks the dots button.
 */
class BrowseCheckpointListener implements ActionListener {

    final IncrementalCheckpointPanel panel;

    BrowseCheckpointListener(IncrementalCheckpointPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Project2 p = UiActions.getProject();
        assert p != null;
        CheckpointFileSelection selection = new CheckpointFileSelection();
        // The callback acts only on a DONE status; any other status leaves the field as it was.
        // Auto-selection wins over the picked file, so an auto-selected run shows the fixed label
        // even if a file was chosen. A chosen file shows as text and tooltip, and no usable path
        // shows NOT_SET.
        TaskListener taskResultListener = (int status) -> {
            if (status == TaskStatus.DONE) {
                String path = FileUtils2.getAbsolutePathNormalized(selection.getFile());
                if (panel.run.isAutoSelected()) {
                    panel.checkpointField.setText(IncrementalCheckpointPanel.autoSelectedText);
                    panel.checkpointField.setToolTipText(IncrementalCheckpointPanel.autoSelectedText);
                } else if (StringUtils2.isValid((Object) path)) {
                    panel.checkpointField.setText(path.toString());
                    panel.checkpointField.setToolTipText(path.toString());
                } else {
                    panel.checkpointField.setText(IncrementalCheckpointPanel.NOT_SET);
                }
            }
        };
        // The same selection object goes to the dialog and is read by the callback above, which is
        // how the chosen file reaches the field.
        BrowseCheckpointDialog chooser = new BrowseCheckpointDialog(panel, p, panel.run,
                panel.run.getCheckpoint(), taskResultListener, selection);
        chooser.setAutoSelected(panel.run.isAutoSelected());
        chooser.showDialog();
    }
}
