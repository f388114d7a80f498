/*
 * List pane in the multi-core dialog with one entry per core, whose add and remove buttons follow
 * the dialog's state. Adding starts an AddPresetTask on a TaskRunner behind a wait cursor and the
 * dialog's addInProgress flag. Removing drops the selected entry, blanks its customizer property,
 * removes the core from the project and shows the previous card.
 */
package ui.data.coregen.config.presets;

import javax.swing.DefaultListModel;
import javax.swing.JPopupMenu;

import ui.boards.widgets.TaskRunner;
import ui.data.coregen.CoreInstance;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.panels.ListChooser;

class PresetListPane extends ListChooser
{

    final CustomizeMultipleCoresDialog dialog;

    public PresetListPane(CustomizeMultipleCoresDialog dialog, String key, Resource icon)
    {
        super(key, icon);

        this.dialog = dialog;


        init();

        setPreferredWidth(SwingUtils.W(200.0F));

        // Both buttons start disabled, and updateButtons turns them on as entries and selection
        // change.
        this.getAddButton().setEnabled2(false);
        this.getRemoveButton().setEnabled2(false);
    }

    @Override
    protected boolean hasEditButton()
    {
        return false;
    }

    @Override
    protected void addPopupMenuItems(JPopupMenu epm)
    {
        epm.removeAll();
    }

    @Override
    protected void updateButtons()
    {
        super.updateButtons();

        int itemCount = getListModel().getSize();
        // Removal is allowed only for the last entry and never when one entry remains; with 3
        // entries, only index 2 enables it.
        this.getRemoveButton().setEnabled(itemCount == 1 ? false : this.getSelectedIndex() == (itemCount - 1));
        // Adding stops once entries reach the length of coreNames or while an add task is running.
        this.getAddButton().setEnabled((itemCount < this.dialog.coreNames.length) && (!this.dialog.addInProgress));
    }

    @Override
    public ResourceJideButton getAddButton()
    {
        return super.getAddButton();
    }

    @Override
    protected void removeSelected()
    {

        // Read before the base removal changes the selection; the same index is used in coreNames,
        // coreInstances and coreEntries.
        int idx = getSelectedIndex();

        super.removeSelected();

        dialog.corePanel.getCoreInstance().getCustomizer().setProperty(dialog.coreNames[idx], " ");

        CoreInstance core = dialog.coreInstances.get(dialog.coreNames[idx]);

        dialog.project.getCoreManager().removeCore(core);

        dialog.coreInstances.remove(dialog.coreNames[idx]);
        dialog.coreEntries.remove(idx);

        // select the previous entry in the list

        getList().setSelectedIndex(idx - 1);

        // The card shown is the one named by the new selection, idx - 1.
        String itemName = dialog.coreNames[dialog.listPane.getList().getSelectedIndex()];

        dialog.cardLayout.show(dialog.cardPanel, itemName);
    }

    @Override
    public DefaultListModel getListModel()
    {
        return super.getListModel();
    }

    @Override
    public void addElement(String value)
    {
        getListModel().addElement(value);
    }

    @Override
    protected void onAdd()
    {
        int size = getListModel().getSize();

        // Both checks repeat the button rules, so a disabled state reached any other way still
        // blocks a second add.
        if ((this.dialog.addInProgress == false) && (size < this.dialog.coreNames.length)) // number of core instance
        {

            SwingUtils.showWaitCursor(this.dialog);

            this.dialog.addInProgress = true;

            // suspend the add button until the task completes
            this.getAddButton().setEnabled(false);

            // reset delete mode flag
            this.dialog.deleteCoreMode = false;


            AddPresetTask task = new AddPresetTask(this.dialog, this);
            new TaskRunner(task).start();
        }
    }
}
