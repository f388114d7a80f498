package ui.views.commands;

/**
 * Callback that starts the bitstream generation checks.
 */
class BitgenStarter
        implements Runnable
{
    final RunBitgen action;
    
    BitgenStarter(RunBitgen runBitgen)
    {
        this.action = runBitgen;
    }
    
    @Override
    public void run()
    {
        // Runs the whole prerequisite check chain.
        action.checkAndGenerate();
    }
}
