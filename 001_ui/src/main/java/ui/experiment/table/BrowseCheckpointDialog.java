/*
 * Dialog that picks the reference checkpoint of an incremental run: either the automatic
 * checkpoint or an existing checkpoint file. The constructor prepares the file field and the
 * exclusive radio pair, with the file choice selected. onOk validates a file choice, records it in
 * the shared CheckpointFileSelection and hands it to IncrementalCheckpointPanel.selectCheckpoint.
 * It then closes through the base onOk and reports DONE to the listener. A failed check shows an
 * error and returns early, leaving the dialog open with nothing recorded.
 */
package ui.experiment.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Collections;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FileChooserField;
import ui.data.experiment.Run;
import ui.frmwork.TaskListener;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;
import ui.views.checkpoints.CheckpointFileSelection;

/**
 * Chooses the reference checkpoint of an incremental run: either the checkpoint the tool selects
 * automatically (from the previous run) or a design checkpoint file. On OK the choice goes into the
 * selection and to the panel, and the listener is told that the choice is done.
 */
class BrowseCheckpointDialog extends BaseDialog {

    private static final String TITLE = "Reference Design Checkpoint";

    private final IncrementalCheckpointPanel panel;
    private final Project2 project;
    private final Run run;
    private final TaskListener listener;
    /**
     * Shared with the caller: onOk sets its file to null for the automatic choice or to the chosen
     * checkpoint file.
     */
    private final CheckpointFileSelection selection;
    private final JRadioButton autoButton = new JRadioButton("Automatically use the checkpoint from the previous run");
    private final JRadioButton fileButton = new JRadioButton("Specify design checkpoint:");
    private final FileChooserField fileChooser;

    BrowseCheckpointDialog(IncrementalCheckpointPanel panel, Project2 project, Run run, String checkpoint,
            TaskListener listener, CheckpointFileSelection selection) {
        super(panel, TITLE, DialogOption.OK_CANCEL_OPTION);
        this.panel = panel;
        this.project = project;
        this.run = run;
        this.listener = listener;
        this.selection = selection;
        // An invalid incoming checkpoint leaves the field empty rather than showing it.
        this.fileChooser = new FileChooserField(this, "Select a Design Checkpoint",
                StringUtils2.isValid(checkpoint) ? checkpoint : "", false, (ui.frmwork.resources.Resource) null, false);
        // Limits the chooser to checkpoint files.
        fileChooser.setFileFilters(Collections.singletonList(ProjectFileView.vivadoCheckpointCategory()));
        ButtonGroup group = new ButtonGroup();
        group.add(autoButton);
        group.add(fileButton);
        // The file choice is the default, which matches the field starting enabled.
        fileButton.setSelected(true);
        // These run only on user clicks; setAutoSelected repeats the enabling itself because
        // setSelected fires no action event.
        autoButton.addActionListener(e -> fileChooser.setEnabled(false));
        fileButton.addActionListener(e -> fileChooser.setEnabled(true));
        init();
    }

    /** Chooses the automatic checkpoint (true) or a checkpoint file (false). */
    void setAutoSelected(boolean auto) {
        autoButton.setSelected(auto);
        fileButton.setSelected(!auto);
        fileChooser.setEnabled(!auto);
    }

    @Override
    protected Component createContentPanel() {
        JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.add(autoButton);
        content.add(fileButton);
        JPanel filePanel = new JPanel(new BorderLayout());
        filePanel.add(fileChooser, BorderLayout.CENTER);
        content.add(filePanel);
        return content;
    }

    @Override
    protected void onOk() {
        if (autoButton.isSelected()) {
            // The automatic choice clears any file and passes Boolean.TRUE to the panel instead of
            // a file.
            selection.setFile(null);
            panel.selectCheckpoint(Boolean.TRUE, this);
        } else {
            String path = fileChooser.getPath();
            // Refuses a blank path or one that is not an existing regular file, such as a
            // directory; the return skips super.onOk, so the dialog stays open.
            if (!StringUtils2.isValid(path) || !new File(path).isFile()) {
                CustomOptionPane.showTextDialog(this, "Please select an existing design checkpoint file.",
                        IncrementalCheckpointPanel.notFoundTitle, JOptionPane.ERROR_MESSAGE);
                return;
            }
            File file = new File(path);
            // The device check needs a run; with no run, any existing file is accepted.
            if (run != null && IncrementalCheckpointPanel.hasDeviceMismatch(path, run)) {
                CustomOptionPane.showTextDialog(this, IncrementalCheckpointPanel.mismatchMessage,
                        IncrementalCheckpointPanel.mismatchTitle, JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Stored only once both checks have passed.
            selection.setFile(file);
            panel.selectCheckpoint(file, this);
        }
        // Closing comes after the choice is recorded, and the listener hears DONE only on a
        // successful OK, never after a refused file.
        super.onOk();
        if (listener != null) {
            listener.taskEnded(ui.data.common.TaskStatus.DONE);
        }
    }
}
