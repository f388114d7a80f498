package ui.views.actions;

import java.util.ArrayList;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.labtools.HardwareDevice;
import ui.data.labtools.HardwareTarget;
import ui.views.HardwareDebugView;
import ui.views.ReportView;
import ui.views.commands.base.ViewAction;
import ui.views.hardware.target.TargetView;

/**
 * Repeats the selected devices in the opened SVF target.
 */
public class CreateSvfTargetAction extends ViewAction {
    HardwareDebugView context;
    public CreateSvfTargetAction(HardwareDebugView view)
    {
        super( view );
        context = view;
    }

    /**
     * Enabled only when the selected device belongs to the target shown in the selected
     * TargetView.
     */
    @Override
    public boolean isEnabled()
    {
        ReportView view = context.getDebugLayout().getSelectedView();
        DataObject rootItem = context.getSelection().getSelectedObject();
        if ( !(rootItem instanceof HardwareDevice) || !(view instanceof TargetView) ) {
            return false;
        }
        return ((HardwareDevice)rootItem).getTarget().equals( ((TargetView)view).getTarget() );
    }
    
    @Override
    public boolean isVisible()
    {
        return true;
    }

    @Override
    public void run() {
        if( !context.ensureTargetOpen() ){ return; }
    	// All selected hardware devices are repeated, not only the one checked in isEnabled.
    	ArrayList devices = context.getSelection().getObjectsOfType( DataType.HW_DEVICE );
        ReportView view = context.getDebugLayout().getSelectedView();
        HardwareTarget openedTarget = null;
        if( view instanceof  TargetView ) {
            openedTarget =  ((TargetView)view).getTarget();
        }
        if( null == openedTarget ){     return;     }
    	// The device count before any additions is recorded, so the task can select exactly the
    	// devices added after this point.
    	int deviceCount = openedTarget.getDeviceCount();
        CreateSvfTargetTask cmd = new CreateSvfTargetTask( this, context.getDialogOwner(), devices, openedTarget, deviceCount );
        TaskRunner runner = new TaskRunner( context.getDebugLayout().getSelectedView(), cmd );
        runner.start();
    }

    @Override
    public String getActionId()
    {
        return "CreateSVFTarget";
    }
}
