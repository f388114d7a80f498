package ui.frmwork;

/**
 * An action of the framework that a menu or button runs: it is run only when it says that it can
 * run (its target is there and in a state to take it).
 */
public interface FrameworkAction extends Runnable {

    /** Whether the action can run now. */
    boolean canRun();

    /** Runs the action. */
    @Override
    void run();
}
