package ui;

/**
 * The batch state of the Tcl session: while a batch is open the commands of the GUI undo together
 * as one. Batches nest; only the outermost one opens and closes the undo group.
 */
public class SessionState
{
    private final TclConsole console;

    /**
     * The number of beginBatch calls not yet closed; 0 means no batch is open.
     */
    private int batchDepth;

    /** The project and the session the open batch works in; null outside a batch. */
    private Object batchProject;

    private Object batchSession;

    SessionState(TclConsole console)
    {
        this.console = console;
    }

    public boolean isBatch()
    {
        return batchDepth > 0;
    }

    /** Opens a batch in the given project and session (either may be null). */
    public void beginBatch(Object project, Object session)
    {
        // Only the outermost begin records the project and session and opens the group. Nested
        // begins only count and keep the outer values.
        if (batchDepth == 0)
        {
            batchProject = project;
            batchSession = session;
            console.beginGroup();
        }
        batchDepth++;
    }

    /** Closes the batch that beginBatch opened; closing with no batch open does nothing. */
    public void endBatch()
    {
        // Extra ends are ignored, so the depth never goes negative and the group is never closed
        // twice.
        if (batchDepth == 0)
        {
            return;
        }
        batchDepth--;
        // Only the last end closes the group and forgets the project and session.
        if (batchDepth == 0)
        {
            console.endGroup();
            batchProject = null;
            batchSession = null;
        }
    }

    public Object getBatchProject()
    {
        return batchProject;
    }

    public Object getBatchSession()
    {
        return batchSession;
    }
}
