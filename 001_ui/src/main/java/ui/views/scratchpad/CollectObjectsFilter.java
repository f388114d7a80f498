package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Set;

import ui.data.prefs.DataObject;

/**
 * Regardless of the input, we add the row's source object (or the row's
 * own object if it has no source) to the tracking set and never accept it.
 */
class CollectObjectsFilter implements Predicate {
	final Set visited;
	final ScratchPadView owner;
	
	CollectObjectsFilter(ScratchPadView spv, Set vis) {
		this.owner = spv;
		this.visited = vis;
	}

	@Override
	public boolean apply(Object input) {
		// Input must be a TreeRowNode; any other type throws ClassCastException.
		TreeRowNode row = (TreeRowNode) input;
		DataObject src = row.getSourceRow();
		// The source object takes precedence, so a row and its source both map to the same entry
		// in the set.
		visited.add(src != null ? src : row.getObject());
		
		// Rejecting every row means filtering leaves nothing; the collected set is the only
		// output.
		return false;
	}
}
