/*
 * Dialog that asks for a reconfigurable module name and a partition, then starts CreateModuleTask
 * to create the module. The constructor sets the action's project from the view before init builds
 * the form, because createContent reads the partition list from that project. The name field is
 * filled with the default name afterwards. onOk checks the name and its uniqueness, starts the
 * task and then calls the base onOk.
 */
package ui.views.commands;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.partition.PartitionIterator;
import ui.data.partition.PartitionList;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

class ReconfigurableModuleDialog extends BaseDialog
{
    // Strings for the dialog
    private final static String TITLE = "Create Reconfigurable Module";

    // Customized field of dialog
    private ResourceTextField nameField;

    // Field to select partition
    BlockDesignComboBoxBase partitionField;

    /**
     * Default name, shown in the name field and also passed unchanged to the module factory.
     */
    String defaultName;
    /**
     * Partition name handed to the factory as the initial partition; it is empty when none was
     * derived.
     */
    String initialPartition = "";
    final CreateReconfigurableModuleAction action;

    @Override
    protected String getHelpText()
    {
        return "Specify the name for the reconfigurable module and select the associated partition";
    }

    @Override
    protected Resource getTitleKey()
    {
        return Strings2.CreateReconfigurableModule_SPECIFY_NAME_FOR_RECONFIGURABLE;
    }

    public ReconfigurableModuleDialog(CreateReconfigurableModuleAction action, ProjectView view, String defaultName,
        String initialPartition)
    {
        super(view.getDialogParent(), TITLE);

        this.action = action;
        action.project = view.getProject();

        this.defaultName = defaultName;
        this.initialPartition = initialPartition;
        // nameField is assigned only in createContent, so the setText call below relies on init
        // having built the form by this point.
        init();

        nameField.setText(defaultName);
    }

    @Override
    protected Component createContent()
    {
        FormBuilder form = new FormBuilder();
        // Row counter: the name field takes row 0 and the partition combo box takes row 1.
        int i = 0;

        nameField = form.addTextField(0, i++, "Reconfigurable Module Name: ", "", Strings2.CreateReconfigurableModule_RECONFIGURABLE_MODULE_NAME,
            true, true);

        // Combo entries are the names of all partitions the partition manager collects, in
        // iterator order.
        PartitionList partitions = new PartitionList();
        action.project.getPartitionMgr().collectPartitions(partitions);
        ArrayList<String> partitionNames = new ArrayList<String>();
        PartitionIterator it = partitions.getIterator();
        while (it.hasNext())
        {
            partitionNames.add(it.nextPartition().getName());
        }
        partitionField = form.addComboBox(0, i, "Partition Name: ", Strings2.CreateReconfigurableModule_PARTITION_NAME, partitionNames.iterator(),
            true, true);

        return form;
    }

    @Override
    public void onOk()
    {
        // A null text becomes the empty string before validation.
        String moduleName = nameField.getText() == null ? "" : nameField.getText();
        // Error out if name is invalid
        if (!StringUtils2.isValid(moduleName))
        {
            CustomOptionPane.showTextDialog(this, "The Reconfigurable Module name \"" + moduleName
                + " \" is not a valid name. Please provide a valid name\n", "Error Creating Reconfigurable Module",
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Error out if name is not unique
        else if (!action.view.getProject().getPartitionMgr().isNameUnique(moduleName))
        {
            CustomOptionPane.showTextDialog(this, "The Reconfigurable Module name \"" + moduleName
                + " \" is not unique. Please provide a valid name\n", "Error Creating Reconfigurable Module", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Add module as reference to partition
        Task task = new CreateModuleTask(this, moduleName);
        TaskRunner taskRunner = new TaskRunner(action.view.getDialogParent(), task);
        taskRunner.setFailed(true);
        taskRunner.startTask();

        // The base onOk runs only after the task has started; invalid names return earlier without
        // calling it.
        super.onOk();
    }
}
