/*
 * Accepts an Instance unless the exclusion list contains it, using the list's contains; test
 * simply delegates to isIncluded.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.function.Predicate;

import ui.data.addr.Instance;

class ExcludeListPredicate implements Predicate<Instance> {
	
	final ArrayList excluded;
	final PinConnectionDialog dialog;

	ExcludeListPredicate(final PinConnectionDialog d, final ArrayList exclude) {
    	dialog = d;
		excluded = exclude;
	}

    public boolean isIncluded(final Instance pin) {
    	return !excluded.contains(pin);
    }

	@Override
	public boolean test(Instance t) {
		return isIncluded(t);
	}
}
