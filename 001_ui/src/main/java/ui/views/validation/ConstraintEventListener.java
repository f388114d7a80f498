/*
 * Callbacks for constraint events; the notifier runnables in this package call onFlagChanged,
 * onItemChanged and onStateChanged on them.
 */
package ui.views.validation;

import ui.data.timing.clockconstr.Constraint;

public interface ConstraintEventListener {
	void onFinished();
	void onItemChanged(Constraint item);
	void onStateChanged(boolean primary, boolean secondary);
	void onItemStateChanged(Constraint item, boolean state);
	void onFlagChanged(boolean flag);
}
