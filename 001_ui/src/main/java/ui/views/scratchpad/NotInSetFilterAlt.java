/*
 * Guava predicate with the same test as NotInSetFilter: each input is passed with the shared
 * visited set to the view's isAddable.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Set;

class NotInSetFilterAlt implements Predicate {
	final Set visited;
	final ScratchPadView owner;

	NotInSetFilterAlt(ScratchPadView spv, Set vis) {
		owner = spv;
		visited = vis;
	}

	/* (overridden)
	 * @see com.google.common.base.Predicate#apply(java.lang.Object)
	 */
	@Override
	public boolean apply(Object input) {
		return owner.isAddable(input, visited);
	}
}
