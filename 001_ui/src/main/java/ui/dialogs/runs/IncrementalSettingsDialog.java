/*
 * Edits the incremental checkpoint of several runs at once. The dialog starts from the value given
 * to setCheckpoint and lets the user either keep no checkpoint or pick a .dcp file. On OK it hands
 * the same choice to RunPropertyUpdater.updateCheckpoint for every run. The panel is built in
 * showDialog, so setCheckpoint has to be called before showDialog to take effect.
 */
package ui.dialogs.runs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ButtonGroup;

import ui.actions.ProjectActions;
import ui.actions.RunPropertyUpdater;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.data.experiment.Run;
import ui.project.Project2;

/**
 * The incremental flow of runs: no incremental checkpoint, or a checkpoint (.dcp) whose placement
 * and routing the runs reuse. The strategy of the first run is shown for reference.
 */
public class IncrementalSettingsDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final Project2 project;
    private final String strategyName;
    private final List<Run> runs;
    /**
     * Empty means no checkpoint. A null passed to setCheckpoint is stored as empty, so the isEmpty
     * checks in createMainPanel need no null test.
     */
    private String checkpoint = "";
    private JRadioButton noneButton;
    private JRadioButton checkpointButton;
    private FileChooserField checkpointField;

    public IncrementalSettingsDialog(Frame parent, Project2 project, String strategyName, List<Run> runs) {
        super(parent, "Incremental Settings");
        this.project = project;
        this.strategyName = strategyName;
        // The run list is copied, so later changes to the caller's list do not change which runs
        // are updated on OK.
        this.runs = new ArrayList<>(runs);
    }

    /** The checkpoint that the dialog starts with; empty for none. */
    public void setCheckpoint(String checkpoint) {
        this.checkpoint = (checkpoint == null) ? "" : checkpoint;
    }

    @Override
    public void showDialog() {
        // initDialog runs here rather than in the constructor because createMainPanel reads
        // checkpoint, which setCheckpoint may change after construction.
        initDialog();
        super.showDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(new JLabel("Strategy: " + strategyName), BorderLayout.NORTH);
        JPanel choices = new JPanel(new BorderLayout(0, 4));
        noneButton = new JRadioButton("Disable incremental flow", checkpoint.isEmpty());
        checkpointButton = new JRadioButton("Use specified design checkpoint", !checkpoint.isEmpty());
        ButtonGroup group = new ButtonGroup();
        group.add(noneButton);
        group.add(checkpointButton);
        checkpointField = new FileChooserField(this, "Select Checkpoint", checkpoint, "Design Checkpoint Files", false, null,
                new String[] {"dcp"});
        // The file field is enabled only while the checkpoint button is selected; the listener
        // keeps this in step when the user switches buttons.
        checkpointField.setEnabled(!checkpoint.isEmpty());
        checkpointButton.addItemListener(e -> checkpointField.setEnabled(checkpointButton.isSelected()));
        choices.add(noneButton, BorderLayout.NORTH);
        choices.add(checkpointButton, BorderLayout.CENTER);
        choices.add(checkpointField, BorderLayout.SOUTH);
        panel.add(choices, BorderLayout.CENTER);
        return panel;
    }

    @Override
    protected void onOk() {
        super.onOk();
        // With the flow disabled, the chosen value is the empty string, and every run is given
        // that empty checkpoint.
        String chosen = checkpointButton.isSelected() ? checkpointField.getPath(true) : "";
        ProjectActions.setCurrentProject(project);
        for (Run run : runs) {
            RunPropertyUpdater.updateCheckpoint(run, chosen);
        }
    }
}
