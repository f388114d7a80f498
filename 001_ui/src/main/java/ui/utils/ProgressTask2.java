package ui.utils;

import ui.frmwork.Task;

/**
 * Progress task that only sleeps for the given number of seconds
 */
public class ProgressTask2 implements Task
{
    private final int delaySeconds;
    private final String title;
    private final String message;

    /**
     * @param title  of task execution
     * @param message of task execution
     * @param delaySeconds  number of seconds the task sleeps
     */
    public ProgressTask2( String title, String message, int delaySeconds )
    {
        super();
        this.delaySeconds = delaySeconds;
        this.title = title;
        this.message = message;
    }

    @Override
    public String getTitle()
    {
        return this.title;
    }

    @Override
    public String getMessage()
    {
        return this.message;
    }

    @Override
    public boolean isAvailable()
    {
        return true;
    }

    @Override
    public void execute()
    {
        // Converts seconds to milliseconds, e.g. 5 gives 5000. Values above 2147483 overflow the
        // int product.
        EventDispatcher.sleep( this.delaySeconds * 1000 );
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void setProgress( int progress )
    {

    }

    /**
     * Always indeterminate, since no progress is reported.
     */
    @Override
    public boolean isIndeterminate()
    {
        return true;
    }

    /**
     * Reports finished unconditionally.
     */
    @Override
    public boolean isFinished()
    {
        return true;
    }

}
