/*
 * Adds a part to the hardware target shown in the selected target view, once a target is open. In
 * labtools mode it passes the target's part names to an AddSvfDeviceDialog. Otherwise a
 * PartSelectionDialog picks the part, and an AddEllarelPartTask started by a TaskRunner calls back
 * into addToTarget from its doInBackground and then selects the new device. The part name list is
 * fetched once and kept for later runs.
 */
package ui.views.actions;

import java.util.ArrayList;

import ui.boards.parts.selection.PartSelectionDialog;
import ui.boards.widgets.TaskRunner;
import ui.commands.ActionExecutor;
import ui.data.prefs.Board;
import ui.data.device.part.Part;
import ui.data.labtools.HardwareTarget;
import ui.data.labtools.HardwareUtils;
import ui.utils.AppEnvironment;
import ui.views.HardwareDebugView;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.DialogOwner;
import ui.views.hardware.target.AddSvfDeviceDialog;
import ui.views.hardware.target.TargetView;

/**
 * Displays a dialog asking what Ellarel part to add. This part is then added to the
 * selected target.
 * 
*/
public class AddEllarelDeviceToSvfTargetAction extends ViewAction
{
    /**
     * Kept with its concrete HardwareDebugView type so that run and AddEllarelPartTask.onFinished
     * can reach its layout, dialog owner and selection.
     */
    HardwareDebugView context;
    /**
     * Filled on the first labtools run and reused after that, even if a different target view is
     * selected later.
     */
    private ArrayList<String> partNames;
    
    public AddEllarelDeviceToSvfTargetAction(HardwareDebugView view)
    {
        super( view );
        this.context = view;
    }

    @Override
    public boolean isEnabled()
    {
        // Enabled only while a current hardware server exists.
        return (HardwareUtils.getCurrentServer() != null);
    }

    @Override
    public boolean isVisible()
    {
        return true;
    }

    @Override
    public void run() {
        if( !context.ensureTargetOpen() ){ return; }
        // The target that receives the part comes from this selected view, which is cast to
        // TargetView after ensureTargetOpen succeeds.
        TargetView item = (TargetView)context.getDebugLayout().getSelectedView();
        if( AppEnvironment.isLabtools() ) {
            if(partNames == null) {
                partNames = item.getTarget().getPartCatalog().getPartNames();
            }
            // Labtools mode shows the SVF device dialog directly and starts no background task
            // here.
            AddSvfDeviceDialog fAddSvfDeviceDialog = new AddSvfDeviceDialog( item, partNames);
            fAddSvfDeviceDialog.showDialog();
        } else {
            PartSelectionDialog selectionDlg = new PartSelectionDialog(context.getParentWindow(), appView.getComponent(), null, "Add Ellarel Part");
            selectionDlg.showDialog();
            // Cancelling the dialog ends the action with nothing queued.
            if( ! selectionDlg.isOK() ) {
                return;
            }
            DialogOwner fContext = context.getDialogOwner();
            AddEllarelPartTask cmd = new AddEllarelPartTask( this, fContext, selectionDlg, item );
            TaskRunner runner = new TaskRunner( context.getComponent(), cmd );
            runner.start();
        }
    }

    /**
     * Called from AddEllarelPartTask.doInBackground with the dialog's selected item. A Board is
     * added through its part, and any other type, including null, is ignored.
     */
    void addToTarget(Object currentObject, HardwareTarget currentTarget) {
        if(currentObject instanceof Part) {
            ActionExecutor.addPart( currentTarget, (Part)currentObject);
        } else if(currentObject instanceof Board) {
            ActionExecutor.addPart( currentTarget, ((Board)currentObject).getPart() );
        }
    }
    
    @Override
    public String getActionId()
    {
        return "AddEllarelDeviceToSVFTarget";
    }
}
