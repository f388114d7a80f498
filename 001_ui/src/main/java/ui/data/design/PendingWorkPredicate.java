package ui.data.design;

import java.util.function.Predicate;

/**
 * The busy check guards only hasPendingWork. Pending counts, changes and list entries still report
 * true while busy.
 */
class PendingWorkPredicate implements Predicate
{
    final Design owner;
    PendingWorkPredicate(Design _owner) { owner = _owner; }
@Override
	public boolean test(Object object)
	{
		// True when the design is loaded and has pending work, pending
		// changes or queued entries.
		return owner.isLoaded()
				&& (
				(!owner.isBusy() && owner.hasPendingWork() ||
				owner.pendingCount > 0 ||
				owner.hasPendingChanges() ||
				owner.pendingList.size() > 0)
		);
	}
}
