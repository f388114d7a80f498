package ui.frmwork.str;

/**
 * A component that the robot script records: it gives the script line that selects it, or null
 * when it is not to be recorded.
 */
public interface Tracked {

    /**
     * The line goes into the script as it is; null records nothing.
     */
    String getRobotText();

    /** Runs the runnable each time the component opens (a menu, as it shows its items). */
    void addOpenHandler(Runnable runnable);
}
