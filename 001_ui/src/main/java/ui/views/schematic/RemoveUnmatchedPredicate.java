package ui.views.schematic;

import java.util.Collection;
import java.util.function.Predicate;

import ui.data.addr.Instance;

/**
 * Matches the candidate pins that another selected driver pin cannot reach, so that they are
 * removed: what is left can connect to every selected pin.
 */
class RemoveUnmatchedPredicate implements Predicate<Instance> {
    final PinConnectionDialog dialog;
    final Collection<Instance> validCandidates;

    RemoveUnmatchedPredicate(PinConnectionDialog dialog, Collection<Instance> validCandidates) {
        this.dialog = dialog;
        this.validCandidates = validCandidates;
    }

    /**
     * True means the candidate is removed: only pins held in validCandidates stay, so an empty
     * collection removes every candidate.
     */
    @Override
    public boolean test(Instance candidate) {
        return !validCandidates.contains(candidate);
    }
}
