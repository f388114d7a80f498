/*
 * Predicate that ignores its argument and is true exactly while the display model's poll timer is
 * running.
 */
package ui.views.schematic;

import java.util.function.Predicate;

class RunningTimerPredicate implements Predicate {
	final AttributeDisplayModel panel;
	
	RunningTimerPredicate(AttributeDisplayModel panel) {
		this.panel = panel;
	}
	
	@Override
	public boolean test(Object item) {
		return panel.pollTimer.isRunning();
	}
}
