/*
 * Runnable that passes one flag to onFlagChanged on every non-null listener in the owning queue's
 * taskListeners, in list order.
 */
package ui.views.validation;

class ListenerFlagNotifier implements Runnable {

    final boolean flag;
    final CommandQueue owner;
    
    ListenerFlagNotifier(CommandQueue owner, boolean flag) { this.owner = owner; this.flag = flag; }

    @Override
    public void run() {
        for (ConstraintEventListener listener : owner.taskListeners) {
            if (listener != null) {
                listener.onFlagChanged(flag);
            }
        }
    }
}
