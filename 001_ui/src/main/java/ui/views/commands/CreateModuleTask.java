/*
 * Non-cancellable task that creates a reconfigurable module in the action's project by passing
 * ReconfigModuleFactory.create the entered name, the dialog's default name, the selected partition
 * and the initial partition.
 */
package ui.views.commands;

import ui.boards.actions.ReconfigModuleFactory;
import ui.frmwork.Task;

class CreateModuleTask implements Task
{
    final String moduleName;
    final ReconfigurableModuleDialog dialog;

    CreateModuleTask(ReconfigurableModuleDialog dialog, String moduleName)
    {
        this.dialog = dialog;
        this.moduleName = moduleName;
    }

    @Override
    public String getTitle()
    {
        return "Create Reconfigurable Module";
    }

    @Override
    public String getProgressText()
    {
        return "Creating Reconfigurable Module";
    }

    @Override
    public boolean isCancellable()
    {
        return false;
    }

    @Override
    public void doWork()
    {
        // The partition combo box and the dialog fields are read when the work runs, so the dialog
        // must still hold its values at that point; the empty string and false are fixed
        // arguments.
        ReconfigModuleFactory.create(dialog.action.view.getProject(), moduleName, "", dialog.defaultName, dialog.partitionField.getSelectedText(), false, dialog.initialPartition);
    }

    @Override
    public void onProgress(int progress)
    {
    }

    @Override
    public boolean isIndeterminate()
    {
        return false;
    }

    @Override
    public boolean isFinished()
    {
        return false;
    }
}
