package ui.views.actions;

import ui.actions.DeviceActions;
import ui.data.common.TaskStatus;
import ui.data.design.BlockDesign;
import ui.data.labtools.HwDevice;
import ui.frmwork.CommandId;
import ui.utils.StringUtils2;
import ui.frmwork.BackgroundTask;

class ProgramFpgaTask extends BackgroundTask {
	final LaunchProgramFpgaAction owner;			// the outer instance
	private HwDevice device;			// target device
	private String bitFilePath;			// path to binary file
	private String probesFilePath;		// path to probes file
	private String designFilePath;		// path to the design container file, if one was selected
	private boolean debugEnabled;
	
	/**
	 * Leaves the design path null and debug disabled, so execute takes the bit-file branch.
	 */
	public ProgramFpgaTask(LaunchProgramFpgaAction owner, HwDevice sourceDevice, String bitFilePath) {
		this.owner = owner;
		this.device = sourceDevice;
		this.bitFilePath = bitFilePath;
		this.probesFilePath = null;
	}
	
	public ProgramFpgaTask(LaunchProgramFpgaAction owner, HwDevice sourceDevice, String bitFilePath, String probesFilePath,
			BlockDesign container, boolean debugEnabled) {
		this.owner = owner;
		this.device = sourceDevice;
		this.bitFilePath = bitFilePath;
		this.probesFilePath = probesFilePath;
		// Without a container the design path stays null and execute takes the bit-file branch.
		if (container != null) {
			this.designFilePath = container.getFile().getAbsolutePath();
		}
		this.debugEnabled = debugEnabled;
	}

	@Override
	public String getTitle() {
		return CommandId.PROGRAM_FPGA.getLabel(true);
	}

	@Override
	public String getMessage() {
		return "Programming the device...";
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public void execute() {
		// With a design file, clear any bit or probes file paths on the device, and vice versa
		if (designFilePath != null) {
			// Paths are cleared only when non-empty and the design path is set only when it
			// differs, avoiding needless property writes.
			if (device.getProbesFilePath().length() > 0) {
				DeviceActions.setProbesFilePath(device, "");
			}
			if (device.getBitFilePath().length() > 0) {
				DeviceActions.setBitFilePath(device, "");
			}
			// Set the design path property if needed
			if (!device.getDesignFilePath().equals(designFilePath)) {
				DeviceActions.setDesignFilePath(device, designFilePath);
			}
			// Debug flag is set on its own here; the other branch sets it together with the bit
			// file.
			DeviceActions.setDebugEnabled(device, debugEnabled);
		} else {
			// Ensure design file path has been reset
			if (device.getDesignFilePath().length() > 0) {
				DeviceActions.setDesignFilePath(device, "");
			}
			// Set probes file path, then bit file path and debug enabled
			DeviceActions.setProbesFilePath(device, (StringUtils2.isValid(probesFilePath)) ? probesFilePath : "");
			DeviceActions.setBitFile(device, bitFilePath, debugEnabled);
		}
		
		// Programming runs after all paths are set, so it uses the values just written. While it
		// runs, the device's target counts a running job (see RunTriggerImmediateAction).
		String targetName = (device.getTarget() != null) ? device.getTarget().getName() : null;
		if (targetName != null) {
			owner.view.getHardwareDevices().jobStarted(targetName);
		}
		try {
			DeviceActions.program(device, true);
		} finally {
			if (targetName != null) {
				owner.view.getHardwareDevices().jobEnded(targetName);
			}
		}
	}

	@Override
	public void setProgress(int progress) {
		// Every status other than NONE reports busy devices, so the report can run more than once.
		// The status is not forwarded to the base class.
		if (progress == TaskStatus.NONE)
			return;

		LaunchProgramFpgaAction.reportBusyDevices(owner.view);
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean isFinished() {
		return true;
	}
	
}
