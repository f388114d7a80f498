package ui.data.coregen.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Keeps a modified parameter in the preset that the save dialog writes while its check box is
 * checked, and leaves it out while it is not.
 */
class ModifiedToggleListener implements ActionListener {
    final SaveConfigurationDialog owner;
    private final ResourceCheckBox checkBox;
    private final String paramName;

    ModifiedToggleListener(SaveConfigurationDialog owner, ResourceCheckBox checkBox, String paramName) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.paramName = paramName;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Checking adds the name and unchecking removes it, so the collection follows the box.
        if (checkBox.isSelected()) {
            owner.modifiedParams.add(paramName);
        } else {
            owner.modifiedParams.remove(paramName);
        }
    }
}
