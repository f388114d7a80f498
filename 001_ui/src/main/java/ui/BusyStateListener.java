package ui;

/**
 * Notified when the console changes between busy (a command is being
 * evaluated) and idle.
 * @see TclConsole#addBusyListener
 */
public interface BusyStateListener
{
    public void onBusyStateChanged(boolean isBusy);
}
