/*
 * Opens a SaveConfigurationDialog over the multi-core dialog, sized to at least its preferred size
 * and placed relative to that dialog.
 */
package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.common.AppMode;
import ui.data.coregen.config.SaveConfigurationDialog;

class SaveConfigurationAction extends AbstractAction
{
    final PresetsMenuAction presetsAction;

    SaveConfigurationAction(PresetsMenuAction presetsAction)
    {
        this.presetsAction = presetsAction;
    }


    @Override
    public void actionPerformed(ActionEvent e)
    {

        SaveConfigurationDialog dlg = new SaveConfigurationDialog(presetsAction.dialog.parentFrame, presetsAction.dialog,
                "Save Current Configuration...");

        // Minimum width is 400 and minimum height 250, or 400 in large layout; a preferred 300 by
        // 200 becomes 400 by 250 normally.
        dlg.setSize(Math.max(400, dlg.getPreferredSize().width), Math.max(!AppMode.isLargeLayout() ? 250 : 400, dlg.getPreferredSize().height));

        dlg.setLocationRelativeTo(presetsAction.dialog);
        dlg.show();
    }
}
