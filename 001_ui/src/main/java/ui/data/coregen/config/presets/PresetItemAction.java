/*
 * Menu action that selects a preset in the dialog by name, read from the action command that
 * PresetsMenuAction sets to the preset name.
 */
package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PresetItemAction extends AbstractAction
{
    final PresetsMenuAction presetsAction;

    PresetItemAction(PresetsMenuAction presetsAction)
    {
        this.presetsAction = presetsAction;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        String name = evt.getActionCommand();

        presetsAction.dialog.selectPreset(name);

    }
}
