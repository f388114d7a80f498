/*
 * An empty finish callback, passed where a task needs one but nothing should follow.
 */
package ui;

/**
 * Runnable that does nothing.
 */
class NoOpRunnable implements Runnable
{
    final private TclConsole manager;

    NoOpRunnable(TclConsole manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
    }
}
