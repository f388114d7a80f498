/*
 * Next button of the preset page: collects the preset session's errors and, when there are any,
 * refreshes the panel from the data and shows them in a PresetErrorDialog, leaving the wizard on
 * this page; with none it moves on to the ports page.
 */
package ui.newproject.pages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.common.collections.StringList;

class PresetNextAction extends AbstractAction
{
    final DesignPresetPage page;

    PresetNextAction(DesignPresetPage page, String actionName)
    {
        super(actionName);
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        StringList errors = new StringList();
        page.wizard.presetPage.getPresetSession().collectErrors(errors);

        if (errors.size() != 0)
        {
            page.presetPanel.refreshFromData();

            new PresetErrorDialog(this, page.wizard.wizardFrame, "Select Design Preset", errors, "").showDialog();
            return;
        }
            page.wizard.setCurrentPage(page.wizard.portsPage);
    }
}
