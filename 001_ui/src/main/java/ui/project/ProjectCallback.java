package ui.project;

import java.util.concurrent.ExecutionException;

import ui.TclConsole;
import ui.j.c.LanguageServerWrapper;
import ui.utils.AppEnvironment;

/**
 * Listens for state changes and, on entry or readiness, makes this project's console session
 * active and notifies its language server.
 */
class ProjectCallback implements ui.StateListener, ui.TclCommandListener
    {
    final Project2 owner;

    ProjectCallback(Project2 owner)               { this.owner = owner; }
    @Override public void onLeave(String s)  { }
    /**
     * When a Tcl connection is up, entering a state does nothing here and the work waits for
     * onReady.
     */
    @Override public void onEnter(String s)  { if(AppEnvironment.isTclConnected()) return; run(); }
    @Override public void onReady()      { run(); }
    /** As a Tcl command listener (fast path) it acts once a sourced script has finished. */
    @Override public void onCommandStarted(String name)  { }
    @Override public void onCommandFinished(String name) { }
    @Override public void onSourcingFinished()           { run(); }

    private void run()
        {
        TclConsole.getInstance().activate(owner.consoleSession);
        try
            {
            // The future is read twice, and get() blocks until the server finishes starting.
            if (owner.getLanguageServerFuture().isPresent())
                {((LanguageServerWrapper) owner.getLanguageServerFuture().get().get()).onInitialized();}
            }
        catch (InterruptedException | ExecutionException e)
            {
            // a language server that fails to start is ignored here
            }
        }
    }
