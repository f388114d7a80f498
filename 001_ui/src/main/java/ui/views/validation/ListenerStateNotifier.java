/*
 * Runnable that passes the primary and secondary states, fixed at construction, to onStateChanged
 * on every non-null listener in the owning queue's taskListeners.
 */
package ui.views.validation;

class ListenerStateNotifier implements Runnable {
    final boolean primary;
    final boolean secondary;
    final CommandQueue owner;

    ListenerStateNotifier(CommandQueue owner, boolean primary, boolean secondary) { this.owner = owner; this.primary = primary; this.secondary = secondary; }
    
    @Override
	public void run() {
        for (ConstraintEventListener listener : owner.taskListeners) {
            if (listener != null) {
                listener.onStateChanged(primary, secondary);
            }
        }
    }
}
