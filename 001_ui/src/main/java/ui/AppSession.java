package ui;

/**
 * Reaches the Tcl console of the program, which keeps the command groups, the busy depth and the
 * listeners of Tcl commands; see {@link TclConsole}.
 */
public final class AppSession
{
    private AppSession()
    {
    }

    public static TclConsole getInstance()
    {
        // Holds no state of its own; every call forwards to the console's instance.
        return TclConsole.getInstance();
    }
}
