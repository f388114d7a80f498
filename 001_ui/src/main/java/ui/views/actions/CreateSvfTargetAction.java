package ui.views.actions;

import java.util.ArrayList;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.labtools.HardwareDevice;
import ui.data.labtools.HardwareTarget;
import ui.data.labtools.HwDevices;
import ui.data.labtools.ServerTarget;
import ui.views.HardwareDebugView;
import ui.views.ReportView;
import ui.views.commands.base.ViewAction;
import ui.views.hardware.target.TargetView;

/**
 * Repeats the selected devices in the opened SVF target; with none in front, an SVF target is
 * created on the current hardware server for them first. The SVF file of the target is written
 * after.
 */
public class CreateSvfTargetAction extends ViewAction {
    HardwareDebugView context;
    public CreateSvfTargetAction(HardwareDebugView view)
    {
        super( view );
        context = view;
    }

    /**
     * Enabled only when a device is selected that belongs to the target shown in the selected
     * TargetView, or when no TargetView is selected (a new SVF target takes the device).
     */
    @Override
    public boolean isEnabled()
    {
        ReportView view = context.getDebugLayout().getSelectedView();
        DataObject rootItem = context.getSelection().getSelectedObject();
        if ( !(rootItem instanceof HardwareDevice) ) {
            return false;
        }
        if ( !(view instanceof TargetView) ) {
            return true;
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
        if( null == openedTarget ){     openedTarget = createTarget();     }
        if( null == openedTarget ){     return;     }
    	// The device count before any additions is recorded, so the task can select exactly the
    	// devices added after this point.
    	int deviceCount = openedTarget.getDeviceCount();
        CreateSvfTargetTask cmd = new CreateSvfTargetTask( this, context.getDialogOwner(), devices, openedTarget, deviceCount );
        TaskRunner runner = new TaskRunner( context.getDebugLayout().getSelectedView(), cmd );
        runner.start();
    }

    /**
     * Creates an SVF target on the current hardware server (svf_target_1, or the first number no
     * target has), opens it and shows its pane; null when that failed.
     */
    private HardwareTarget createTarget()
    {
        if (HwDevices.getServer() == null) {
            return null;
        }
        int index = 1;
        while (HwDevices.getTargetNames(null).contains(HwDevices.getServer().getName() + "/svf_target_" + index)) {
            index++;
        }
        String name = HwDevices.getServer().getName() + "/svf_target_" + index;
        if (runTclCommand("create_hw_target svf_target_" + index) != 0
            || runTclCommand("open_hw_target [get_hw_targets {" + name + "}]") != 0) {
            return null;
        }
        return context.getDebugLayout().addTargetPane(new ServerTarget(HwDevices.getCurrentTarget().getHandle())).getTarget();
    }

    @Override
    public String getActionId()
    {
        return "CreateSVFTarget";
    }
}
