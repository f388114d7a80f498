/*
 * Runnable that passes one constraint to onItemChanged on every non-null listener in the owning
 * queue's taskListeners, in list order.
 */
package ui.views.validation;

import ui.data.timing.clockconstr.Constraint;

class ListenerItemNotifier implements Runnable {

	final Constraint item;
	final CommandQueue owner;
	
	ListenerItemNotifier(CommandQueue owner, Constraint item) { this.owner = owner; this.item = item; }

	@Override
	public void run() {
		for (ConstraintEventListener listener : owner.taskListeners) {
			if (listener != null) {
				listener.onItemChanged(this.item);
			}
		}
	}
}
