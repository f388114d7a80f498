/*
 * Reacts to selections in the owner's checkpoint combo. Picking a block design disables the
 * owner's action button and shows that design's tooltip. Picking "Add new design checkpoint" opens
 * a checkpoint-file chooser later on the event thread, adds the chosen path as a new entry,
 * selects it and enables the action button. Any other entry asks the owner to refresh its state.
 */
package ui.experiment.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.SwingUtilities;

import ui.data.design.BlockDesign;
import ui.filechooser.FileDialogs;
import ui.utils.StringUtils2;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.ProjectFileView;

/**
 * Handles events on the checkpoint combo box: block design selection,
 * "Add new design checkpoint" item, or refresh on other selections.
 */
class CheckpointComboListener implements ActionListener {

    final DesignCheckpointPanel owner;

    CheckpointComboListener(DesignCheckpointPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent anEvent) {
        if (owner.checkpointCombo.getSelectedItem() instanceof BlockDesign) {
            owner.actionButton.setEnabled(false);
            owner.checkpointCombo.setToolTipText(
                    ((BlockDesign) owner.checkpointCombo.getSelectedItem()).getTooltipText());
            owner.actionButton.setEnabled(false);
        } else if (owner.checkpointCombo.getSelectedItem().equals("Add new design checkpoint")) {
            String title = "Select a file";
            boolean multipleFlag = false;
            ExtensionFileFilter filter = ProjectFileView.vivadoCheckpointCategory();
            // The chooser opens after the current combo event has finished. Selecting the new path
            // inside it fires this listener again. That path is a plain string, so the call falls
            // to the last branch and runs refreshState.
            SwingUtilities.invokeLater(() -> {
                String name = FileDialogs.chooseFileWithFlag(owner.parentComponent, title,
                        Collections.singletonList(filter), "", multipleFlag);
                // A path already in the list is ignored: nothing is added and the selection stays
                // on the add entry.
                if (StringUtils2.isValid(name) && !owner.checkpointCombo.containsItem(name)) {
                    owner.checkpointCombo.addItem(name);
                    owner.checkpointCombo.setSelectedItem(name);
                    owner.checkpointCombo.setToolTipText(name);
                    owner.actionButton.setEnabled(true);
                    // Once a real path exists the placeholder goes. The add entry is removed and
                    // re-added so it always sits below the newest path.
                    if (owner.checkpointCombo.containsItem("No Existing Utility Sources")) {
                        owner.checkpointCombo.removeItem("No Existing Utility Sources");
                    }
                    if (owner.checkpointCombo.containsItem("Add new design checkpoint")) {
                        owner.checkpointCombo.removeItem("Add new design checkpoint");
                    }
                    owner.checkpointCombo.addItem("Add new design checkpoint");
                }
            });
        } else {
            owner.refreshState();
        }
    }
}
