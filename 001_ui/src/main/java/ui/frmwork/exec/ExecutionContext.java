package ui.frmwork.exec;

import ui.frmwork.event.RobotSupport;

/**
 * The context of the task that runs on the current thread. While a long task is monitored
 * (between beginMonitoring and endMonitoring), the hang monitor of the event queue allows for it:
 * the GUI waits on the work of the task, which is no hang.
 */
public final class ExecutionContext {

    /**
     * Each thread gets its own context, created on first use, so the depths of different threads
     * never mix.
     */
    private static final ThreadLocal<ExecutionContext> CURRENT = ThreadLocal.withInitial(ExecutionContext::new);

    /** How many monitored runs of this thread are open; they may nest. */
    private int monitoringDepth;

    private ExecutionContext() {
    }

    /** The context of the current thread. */
    public static ExecutionContext getCurrent() {
        return CURRENT.get();
    }

    public void beginMonitoring() {
        monitoringDepth++;
        // Set busy on every begin, nested ones included.
        RobotSupport.setBusy(true);
    }

    /** Ends the last monitored run that beginMonitoring opened; does nothing when none is open. */
    public void endMonitoring() {
        // The guard keeps the depth from going below zero and skips setBusy(false) when no begin
        // matches it.
        if (monitoringDepth == 0) {
            return;
        }
        monitoringDepth--;
        RobotSupport.setBusy(false);
    }
}
