/*
 * Background task that adds the part chosen in a PartSelectionDialog to a target view's hardware
 * target and, on completion, selects the newest device. doInBackground reads the selection and
 * hands it to the owning action's addToTarget. onFinished then reads the target's device list.
 */
package ui.views.actions;

import java.util.ArrayList;

import ui.boards.parts.selection.PartSelectionDialog;
import ui.data.prefs.DataObject;
import ui.data.common.TaskStatus;
import ui.views.workspace.DialogOwner;
import ui.views.hardware.target.TargetView;
import ui.frmwork.BackgroundTask;

/**
 * Adds the part selected in the dialog to the currently selected target.
 * 
*/
class AddEllarelPartTask extends BackgroundTask
{
    final AddEllarelDeviceToSvfTargetAction owner;
    final PartSelectionDialog dialog;
    final TargetView target;
    
    AddEllarelPartTask(AddEllarelDeviceToSvfTargetAction owner, DialogOwner context, PartSelectionDialog dialog, TargetView target) {
        super(context);
        this.owner = owner;
        this.dialog = dialog;
        this.target = target;
    }
    
    @Override
    public String getTitle() {
        return "Add Ellarel Part";
    }

    @Override
    public String getStatusMessage() {
        return "Adding part";
    }

    @Override
    public void doInBackground() {
        super.doInBackground();
        // The dialog was confirmed with OK before this task was created, so its selection panel
        // still holds the chosen item.
        Object currentObject = dialog.getSelectionPanel().getSelectedItem();
        owner.addToTarget(currentObject, target.getTarget());
    }

    @Override
    public void onFinished(int status) {
        super.onFinished(status);
        if( status == TaskStatus.DONE ) {
            ArrayList deviceList = target.getTarget().getDevices();
            // The added part is taken to be the last device. For example, with 3 devices index 2
            // is selected, and an empty list selects nothing.
            if (deviceList.size() > 0) {
                owner.context.getSelection().select((DataObject)deviceList.get(deviceList.size() - 1), this);
            }
        }
    }    
}
