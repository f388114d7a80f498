package ui.experiment.table;

import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.JPanel;

import ui.data.experiment.Run;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Chooses an alternate design checkpoint for a run: when enabled, one of the utility sources of
 * the run's design or a checkpoint file added from disk. The action button takes a newly added
 * file as the checkpoint.
 */
class DesignCheckpointPanel extends JPanel {

    private static final String NO_SOURCES = "No Existing Utility Sources";
    private static final String ADD_NEW = "Add new design checkpoint";

    final Run run;
    final Component parentComponent;
    String checkpointPath;
    final ResourceCheckBox enableBox;
    final CheckpointComboBox checkpointCombo;
    final ResourceButton actionButton;

    DesignCheckpointPanel(Component parentComponent, Run run, String checkpointPath, Resource resource) {
        super(new FlowLayout(FlowLayout.LEFT, 5, 0));
        this.parentComponent = parentComponent;
        this.run = run;
        this.checkpointPath = checkpointPath;
        // The box starts on only when a valid checkpoint path was given.
        enableBox = new ResourceCheckBox("Use design checkpoint:", StringUtils2.isValid(checkpointPath), resource);
        checkpointCombo = new CheckpointComboBox(this, resource);
        actionButton = new ResourceButton("Add", resource);
        // Off at first, because no new file has been added yet.
        actionButton.setEnabled(false);
        actionButton.addActionListener(e -> {
            // The added file is taken as the checkpoint; the button waits for the next new file.
            this.checkpointPath = getSelectedPath();
            actionButton.setEnabled(false);
        });
        enableBox.addItemListener(new EnableToggleListener(this));
        enableBox.addItemListener(new ReferenceCheckListener(this));
        checkpointCombo.addActionListener(new CheckpointComboListener(this));
        // The combo can be used only when the box starts on.
        checkpointCombo.setEnabled(enableBox.isSelected());
        add(enableBox);
        add(checkpointCombo);
        add(actionButton);
    }

    /** The path of the chosen checkpoint, or null when none is chosen or the choice is off. */
    String getSelectedPath() {
        if (!enableBox.isSelected()) {
            return null;
        }
        Object item = checkpointCombo.getSelectedItem();
        // A utility source gives the path of its file. A source without a file gives no path.
        if (item instanceof ui.data.design.BlockDesign) {
            File file = ((ui.data.design.BlockDesign) item).getFile();
            return file != null ? file.getPath() : null;
        }
        // The placeholder entries are not paths, so they count as no choice.
        if (item == null || NO_SOURCES.equals(item) || ADD_NEW.equals(item)) {
            return null;
        }
        // Any other item is taken as a path, as it is shown.
        return item.toString();
    }

    /** The choice changed: the stored path follows it. */
    void refreshState() {
        // Null when the box is off or a placeholder is chosen.
        checkpointPath = getSelectedPath();
    }
}
