package ui.views.ipupgrade;

import java.util.ArrayList;

import ui.data.coregen.IpCoreRef;
import ui.frmwork.Task;
import ui.frmwork.rsbcmdi;

/**
 * Adds the selected IP cores to the block design that is open (the design database's current
 * block design): one IP cell for each core, named after the core with the first free index
 * (core_0, core_1, ...). The names of the cells made are gathered in moduleNames, in the order of
 * the cores.
 */
class AddIpTask implements Task {
	final CustomizeCoreAction owner;
	final ArrayList<IpCoreRef> ipRefs;
	final ArrayList<String> moduleNames;
	private boolean finished;

	AddIpTask(CustomizeCoreAction owner, ArrayList<IpCoreRef> ipRefs, ArrayList<String> moduleNames) {
		this.owner = owner;
		this.ipRefs = ipRefs;
		this.moduleNames = moduleNames;
	}

	@Override
	public String getTitle() {
		return "Add IP";
	}

	@Override
	public String getMessage() {
		return "Adding IP...";
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public boolean isIndeterminate() {
		// Progress is shown without a known end.
		return true;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void execute() {
		for (IpCoreRef ref : ipRefs) {
			// Null entries are skipped.
			if (ref == null) {
				continue;
			}
			// Indexes count only the names already in moduleNames. Two cores of one name become
			// core_0 and core_1.
			String name = nextName(ref.getInternalName());
			// The IP is named vendor:library:name:version.
			rsbcmdi.HRSBTcCommands_createCell(ref.getVendor() + ":" + ref.getLibrary() + ":"
					+ ref.getInternalName() + ":" + ref.getVersion(), "ip", "", name);
			// Added after the cell is made, so the next core of the same name takes the next
			// index.
			moduleNames.add(name);
		}
	}

	@Override
	public void setProgress(int progress) {
		// Any progress report marks the task finished. Until one comes, isFinished is false.
		finished = true;
	}

	/** The base name with the first index that no cell made by this task has yet. */
	private String nextName(String base) {
		int index = 0;
		while (moduleNames.contains(base + "_" + index)) {
			index++;
		}
		return base + "_" + index;
	}
}
