/*
 * Compares a chosen part and constraint set against a project's primary and secondary runs and
 * pushes any differences onto those runs. The has and is queries report which runs would change,
 * split by whether each run is done, running or pending, so a caller can decide whether to go
 * ahead before anything is modified. sync does the work in a fixed order. It first resets
 * staleness on runs that are no longer the project's current ones. It then applies the part and
 * design through RunPropertyUpdater. A null part or design means that value is not being changed,
 * and every query treats a null run as having no change.
 */
package ui.project.dialogs;

import ui.actions.RunPropertyUpdater;
import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.data.experiment.Run;
import ui.project.Project2;

public class ExperimentSyncState {

	// Project
	private Project2 project;
	// Experiments
	private Run primaryExperiment;
	// The experiment to synchronize to;
	// if left null, the project's secondary run is used when syncing it
	private Run secondaryExperiment;

	// Experiment properties
	private Part device = null;
	// if true, device and design differences of the primary experiment are ignored
	private boolean ignoreDesign;
	private ConstraintSet design = null;
	/**
	 * When true, any non-null run counts as changed in the done, running and pending queries, even
	 * if its part and design already match.
	 */
	private boolean keepPrimary = false;

	public ExperimentSyncState(Project2 p, Run primaryExp, Run secondaryExp, Part dev, ConstraintSet dsgn, boolean keep) {
		project = p;
		primaryExperiment = primaryExp;
		secondaryExperiment = secondaryExp;
		device = dev;
		design = dsgn;
		keepPrimary = keep;
	}

	/*-------------------------------------------------------------------------
	 *|
	 *|  Synchronization methods
	 *|
	 *+-----------------------------------------------------------------------*/
	public void setIgnoreDesign(boolean value) {
		ignoreDesign = value;
	}

	public void syncAll() {
		sync(true);
	}

	/**
	 * discardStale runs before applyChanges. With syncSecondary false and no secondary run given,
	 * only the primary run can be updated.
	 */
	public void sync(boolean syncSecondary) {
		discardStale();
		applyChanges(syncSecondary);
	}

	private void applyChanges(boolean syncSecondary) {
		// Only values that differ from the primary run are passed on, and an unchanged one is sent
		// as null. For example, if the part matches but the design differs, the call gets a null
		// part and the new design. If both match, no call is made.
		Part p1Device = primaryDeviceChanged() ? device : null;
		ConstraintSet p1Design = primaryDesignChanged() ? design : null;
		boolean update1 = p1Device != null || p1Design != null;
		if (update1)
			RunPropertyUpdater.applyProperties(project, primaryExperiment, null, null, null, null, p1Device, p1Design);

		// The field itself is assigned here, so later queries on this object also see the
		// project's secondary run.
		if (secondaryExperiment == null && syncSecondary)
			secondaryExperiment = project.getSecondaryRun();

		// If the secondary run is still null, both checks are false and no update is made.
		Part p2Device = secondaryDeviceChanged() ? device : null;
		ConstraintSet p2Design = secondaryDesignChanged() ? design : null;
		boolean update2 = p2Device != null || p2Design != null;
		if (update2)
			RunPropertyUpdater.applyProperties(project, secondaryExperiment, null, null, null, null, p2Device, p2Design);
	}

	/**
	 * A run counts as switched when it was given here but the project now reports a different
	 * primary or secondary run. A null run on either side never counts as switched.
	 */
	private void discardStale() {
		// discard stalness
		if ((primarySwitched()))
			RunPropertyUpdater.resetStaleness(project, primaryExperiment);
		if (secondarySwitched())
			RunPropertyUpdater.resetStaleness(project, secondaryExperiment);
	}

	/*-------------------------------------------------------------------------
	 *|
	 *|  Lots of utility methods describing overall user choice
	 *|
	 *+-----------------------------------------------------------------------*/
	public boolean hasAnyChange() {
		return hasPrimaryChange() || hasSecondaryChange();
	}

	public boolean hasPrimaryChange() {
		return hasPrimaryDoneChange() || hasPrimaryRunningChange() || hasPrimaryPendingChange();
	}

	public boolean hasSecondaryChange() {
		return hasSecondaryDoneChange() || hasSecondaryRunningChange() || hasSecondaryPendingChange();
	}

	public boolean hasPrimaryDoneChange() {
		return primaryExperiment != null && primaryExperiment.isDone() &&
				(primaryDeviceChanged() || primaryDesignChanged() || isPrimaryKept());
	}

	public boolean hasSecondaryDoneChange() {
		return secondaryExperiment != null && secondaryExperiment.isDone() &&
				(secondaryDeviceChanged() || secondaryDesignChanged() || isSecondaryKept());
	}

	public boolean hasPrimaryPendingChange() {
		return primaryExperiment != null && primaryExperiment.isPending() &&
				(primaryDeviceChanged() || primaryDesignChanged() || isPrimaryKept());
	}

	public boolean hasSecondaryPendingChange() {
		return secondaryExperiment != null && secondaryExperiment.isPending() &&
				(secondaryDeviceChanged() || secondaryDesignChanged() || isSecondaryKept());
	}

	public boolean hasRunningChange() {
		return hasPrimaryRunningChange() || hasSecondaryRunningChange();
	}

	public boolean hasPrimaryRunningChange() {
		return primaryExperiment != null && primaryExperiment.isRunning() &&
				(primaryDeviceChanged() || primaryDesignChanged() || isPrimaryKept());
	}

	public boolean hasSecondaryRunningChange() {
		return secondaryExperiment != null && secondaryExperiment.isRunning() &&
				(secondaryDeviceChanged() || secondaryDesignChanged() || isSecondaryKept());
	}

	public boolean hasExperimentSwitch() {
		return primarySwitched() || secondarySwitched();
	}

	public boolean primarySwitched() {
		Run p1 = project.getPrimaryRun();
		// Comparison uses Run.equals. A project with no primary run never reports a switch.
		return primaryExperiment != null && p1 != null && !p1.equals(primaryExperiment);
	}

	public boolean secondarySwitched() {
		Run p2 = project.getSecondaryRun();
		return secondaryExperiment != null && p2 != null && !p2.equals(secondaryExperiment);

	}

	public boolean isPrimaryDone() {
		return primaryExperiment != null && primaryExperiment.isDone();
	}

	public boolean isSecondaryDone() {
		return secondaryExperiment != null && secondaryExperiment.isDone();
	}

	public boolean hasDeviceChange() {
		return primaryDeviceChanged() || secondaryDeviceChanged();
	}

	public boolean hasKeptExperiment() {
		return isPrimaryKept() || isSecondaryKept();
	}

	public boolean isPrimaryKept() {
		return keepPrimary && primaryExperiment != null;
	}

	public boolean isSecondaryKept() {
		return keepPrimary && secondaryExperiment != null;
	}

	public boolean primaryDeviceChanged() {
		// Unlike the secondary check, this one returns false while ignoreDesign is set.
		return device != null && primaryExperiment != null && !ignoreDesign && !device.equals(primaryExperiment.getDevice());
	}

	public boolean secondaryDeviceChanged() {
		return device != null && secondaryExperiment != null && !device.equals(secondaryExperiment.getDevice());
	}

	public boolean hasDesignChange() {
		return primaryDesignChanged() || secondaryDesignChanged();
	}

	public boolean primaryDesignChanged() {
		// The run's file set must be non-null once design and run are set and ignoreDesign is
		// false, because its constraint set is read directly.
		return design != null && primaryExperiment != null && !ignoreDesign
				&& !design.equals(primaryExperiment.getFileSet().getConstraintSet());
	}

	public boolean secondaryDesignChanged() {
		return design != null && secondaryExperiment != null && !design.equals(secondaryExperiment.getFileSet().getConstraintSet());
	}

	/*-------------------------------------------------------------------------
	 *|
	 *|  Getters/setters
	 *|
	 *+-----------------------------------------------------------------------*/
	public Run getPrimaryExperiment() {
		return primaryExperiment;
	}

	public void setPrimaryExperiment(Run primaryExperiment) {
		this.primaryExperiment = primaryExperiment;
	}

	public Run getSecondaryExperiment() {
		return secondaryExperiment;
	}

	public void setSecondaryExperiment(Run secondaryExperiment) {
		this.secondaryExperiment = secondaryExperiment;
	}

	public Part getDevice() {
		return device;
	}

	public ConstraintSet getDesign() {
		return design;
	}

	public Project2 getProject() {
		return project;
	}
}
