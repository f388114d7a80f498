/*
 * Reapplies constraint commands marked as needing it, but only those whose file belongs to a
 * design block that comes after the current block. collectAffectedFiles lays out blocks for the
 * active synthesis or implementation run and gathers the file paths of the blocks after the active
 * constraint set's block. execute then walks the project's SDC command list and reruns each
 * matching command with its own file, option and scope, ignoring any failure. The status stays in
 * background mode during the run, and hasErrors is always false.
 */
package ui.views.validation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import ui.TclConsole;
import ui.data.prefs.DesignData;
import ui.data.common.TaskStatus;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.Design;
import ui.data.design.DesignHierarchy;
import ui.data.design.TreeRegionMode;
import ui.data.sdc.DataChangeEvent;
import ui.data.sdc.SdcCommandList;
import ui.data.timing.clock.CommandIterator;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.TaskListener;
import ui.sdc.SdcCommands;

public class XdcReapplyJob extends ConstraintJob {

	public XdcReapplyJob(DesignData project, boolean background) {
		super(project, background);
	}

	@Override
	public ArrayList<Constraint> getFailedCommands() {
		return null;
	}

	@Override
	public boolean hasErrors() {
		return false;
	}

	@Override
	public boolean isInteractive() {
		// Interactive exactly when the job was created with background true.
		return background;
	}

	@Override
	public String getStatusMessage() {
		return "Reapplying invalid XDC constraints...";
	}

	@Override
	public String getTitle() {
		return "Reapply Invalid XDC Constraints";
	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}
	
	  private DesignHierarchy getDesign() {
	    return project.getFloorplan().getDesign();
	  }

	  /**
	   * The design's first constraint set serves as the root; with no sets, this returns null.
	   */
	  private ConstraintSet getRootObject() {
		ArrayList constraintSets =  getDesign().getConstraintSets();
		return (constraintSets.size() > 0) ? (ConstraintSet) constraintSets.get(0) : null;
	  }

	protected Vector<String> collectAffectedFiles() {
		// The mode stays UNKNOWN when the active run is neither synthesis nor implementation, and
		// then an empty list is returned.
		TreeRegionMode treeRegionMode = TreeRegionMode.UNKNOWN;
		if (project.getActiveRun().isSynthesis()) {
			treeRegionMode = TreeRegionMode.SYNTHESIS;
		} else if (project.getActiveRun().isImplementation()) {
			treeRegionMode = TreeRegionMode.IMPLEMENTATION;
		}

		Vector<String> files = new Vector<String>();
		
		if ( ! treeRegionMode.equals(TreeRegionMode.UNKNOWN)){
			Design newDesign = new Design();
			
			ConstraintSet existing = getRootObject();
			ConstraintSet constrs = project.getFloorplan().getActiveConstraintSet();
			// The loop below walks newDesign's blocks after this call.
			getDesign().assignBlocks(newDesign, treeRegionMode, existing, constrs, true, false);
			BlockDesign cb = constrs.getBlock();
			
			// skip the blocks up to and including the current one, collect the files of the rest
			int cnt = 0;
			for (Iterator it = newDesign.getBlocks().iterator(); it.hasNext();) {
				BlockDesign bd = (BlockDesign) it.next();
				if (cnt == 0) {
					boolean foundCb = false;
					// found current block?
					if ((null != cb) && cb.equals(bd)) {
						foundCb = true;
					}
					if (foundCb) {
						cnt = 1;
					}
				} else {
					String file = bd.getFilePath();
					files.add(file);
				}
			}
		}
		return files;
	}
	
	@Override
	public void execute() {

		setCancelled(false);

		TaskStatus status = TclConsole.getCurrentProgress();
		boolean oldMode = status.isBackgroundMode();
		// Unlike the apply jobs, this job sets the status to background mode.
		status.setBackgroundMode(true);

		status.setProgress(0);
		status.setState(TaskStatus.RUNNING);

		// The file list is computed once, so every command is checked against the same set.
		Vector<String> files = collectAffectedFiles();
		SdcCommandList sdcCmds = project.getConstraints().getSdcCommands();
		sdcCmds.reset();
		int cnt=1;
		int size = sdcCmds.size();
		CommandIterator sdcIt = sdcCmds.commandIterator();
		while (sdcIt.hasNext()) {
			// Cancellation breaks out of the loop, so the old background mode below is still
			// restored.
			if (status.getState() == TaskStatus.CANCELLED) break;
			DataChangeEvent sdcCmd = sdcIt.nextElement();
			if (sdcCmd != null) {
				boolean reApply = sdcCmds.needsReapply(sdcCmd);
				if (reApply) {
					String file = sdcCmd.getFileName();
					// Only commands whose file name is in the collected list are rerun; with an
					// empty list nothing is rerun, but progress still advances.
					if (files.contains(file)) {
						// A command without an option passes an empty string.
						String option = sdcCmds.hasOption(sdcCmd)? sdcCmds.getOption(sdcCmd) : "";
						String command = sdcCmds.getCommandText(sdcCmd);
						status.setMessage("Applying " + command + "...");

			      		try {
							// Any exception is swallowed, so one failing command does not stop the
							// remaining ones, and nothing is recorded as an error.
							SdcCommands.executeSdcCommand(command, sdcCmd.getConstraintFile(), option, sdcCmd.getScope(), true);
						} catch (Exception e) {
							// ignore error
						}
					}
				}
			}
			// Every entry counts, null or skipped: with 5 commands, progress goes 20, 40, 60, 80,
			// 100, and an empty list never enters the loop or divides.
			status.setProgress(100*cnt++ / (double)size);
		}
		status.setBackgroundMode(oldMode); 
	}
	
	@Override
	public void onFinished(int dialogResult) {

		// Unlike ConstraintJob.onFinished, no message prompt is shown; the listeners are only told
		// the result.
		finishProgress();

		for (TaskListener listener : listeners) {
			if (listener != null) {
				listener.taskEnded(dialogResult);
			}
		}
	}	
}
