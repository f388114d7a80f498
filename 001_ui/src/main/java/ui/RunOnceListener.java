/*
 * Runs a callback when the next command finishes, then unregisters itself so the callback fires
 * only once.
 */
package ui;

/**
 * runs a callback once when the next command finishes
 */
class RunOnceListener implements TclCommandListener
{
    final private Runnable callback;

    RunOnceListener(Runnable callback)
    {
        this.callback = callback;
    }

    @Override
    public void onCommandStarted(String name)
    {
    }

    @Override
    public void onCommandFinished(String name)
    {
        callback.run();
        // The console's listener list is copy-on-write, so removing during its notification loop
        // is allowed.
        TclConsole.getInstance().removeListener(this);
    }
    
    @Override
    public void onSourcingFinished()
    {
        
    }
}
