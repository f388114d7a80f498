package ui.views.commands;

import java.util.List;

import ui.data.design.BlockDesign;

/**
 * One change of the Set Used In dialog: whether the files are used in one phase of the flow.
 */
class UsedInChange {
	/**
	 * The list is stored as given, not copied; the background task reads it later.
	 */
	final List<BlockDesign> sources;
	final UsedInPhase phase;
	final boolean used;

	UsedInChange(List<BlockDesign> sources, UsedInPhase phase, boolean used) {
		this.sources = sources;
		this.phase = phase;
		this.used = used;
	}
}
