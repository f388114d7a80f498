/*
 * Tracks registered run sessions in a synchronized list and answers queries about them, such as
 * whether a summary file or a working directory has a live session. The registry listens on its
 * own dispatcher: register fires an event of type 515 for each new session, and an event of type
 * 509 reaching accepts removes the session that is its source. After each add or remove, the run
 * actions are refreshed on the Swing thread.
 */
package ui.runconfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.binarycontainer.FileInfo;
import ui.runconfig.model.RunSession;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.UiActions;

public class RunRegistry implements ClusterEventListener
{
    private final EventDispatcher dispatcher = new EventDispatcher();
    private final List<RunSession> runningSessions;

    public RunRegistry()
    {
        // Streams and compound checks below still lock the list explicitly, because iterating a
        // synchronized list is not atomic on its own.
        this.runningSessions = Collections.synchronizedList(new ArrayList<>());
        // Self-registration routes events sent through fireEvent to accepts, which is how sessions
        // are unregistered.
        addListener(this);
    }

    public void stopFirst()
    {
        // Kills the session registered first, on the Swing thread, and does nothing if the list is
        // empty at that moment.
        SwingUtilities.invokeLater(() ->
        {
            synchronized (runningSessions)
            {
                if (runningSessions.size() > 0)
                {
                    runningSessions.get(0).kill();
                }
            }
        });
    }

    public List<RunSession> getRunningSessions()
    {
        synchronized (runningSessions)
        {
            // The lock covers only returning the reference; callers receive the shared list
            // itself.
            return runningSessions;
        }
    }

    public void register(RunSession session)
    {
        boolean added = false;

        synchronized (runningSessions)
        {
            // contains and add share one lock, so a session is added at most once; the event and
            // the refresh run outside the lock and only for a real addition.
            if (!runningSessions.contains(session))
            {
                added = runningSessions.add(session);
            }
        }

        if (added)
        {
            fireEvent(new FrameworkEvent(515, this, session));
            SwingUtilities.invokeLater(
                    () -> UiActions.getInstance().getRunActions().update());
        }
    }

    private void unregister(RunSession session)
    {
        synchronized (runningSessions)
        {
            runningSessions.remove(session);
        }

        SwingUtilities.invokeLater(
                () -> UiActions.getInstance().updateRunActions());
    }

    @Override
    public void accepts(FrameworkEvent event)
    {
        if (event.getType() == 509)
        {
            // The cast requires the source of a 509 event to be a RunSession.
            unregister((RunSession)event.getSource());
        }
    }

    public boolean isRunning(File file)
    {
        FileInfo fileInfo = new FileInfo(file);
        return isSessionRunning(fileInfo);
    }

    public boolean isSessionRunning(FileInfo fileInfo)
    {
        synchronized (runningSessions)
        {
            // Only the first session whose summary equals the file decides; if that one is dead
            // the answer is false even when a later entry for the same file is alive, and no match
            // gives false.
            return runningSessions.stream()
                    .filter((session) -> session.getSummary().equals(fileInfo))
                    .map(RunSession::isAlive)
                    .findFirst()
                    .orElse(false);
        }
    }

    public boolean isRunningInDirectory(String workingDirectory)
    {
        synchronized (runningSessions)
        {
            // Dead sessions still in the list are ignored here.
            return runningSessions.stream().anyMatch(
                    session -> session.isAlive() &&
                    session.getConfiguration().getWorkingDirectory().equals(workingDirectory));
        }
    }

    public void stopAll()
    {
        List<RunSession> sessions;
        synchronized (runningSessions)
        {
            // Copies under the lock and kills outside it, so the list can change while sessions
            // are being killed without disturbing this loop.
            sessions = new ArrayList<>(runningSessions);
        }
        sessions.stream().filter(RunSession::isAlive).forEach(RunSession::kill);
    }

    public boolean hasMultiple()
    {
        // The size queries count every registered session, alive or not.
        return runningSessions.size() > 1;
    }

    public boolean hasAny()
    {
        return runningSessions.size() >= 1;
    }

    public boolean hasSingle()
    {
        return runningSessions.size() == 1;
    }

    public RunSession findByFile(File file)
    {
        FileInfo fileInfo = new FileInfo(file);

        synchronized (runningSessions)
        {
            return runningSessions
                    .stream()
                    .filter((session) -> session.getSummary().equals(fileInfo))
                    .findFirst()
                    .orElse(null);
        }
    }

    public void fireEvent(FrameworkEvent event)
    {
        dispatcher.dispatch(event);
    }

    public void addListener(ClusterEventListener listener)
    {
        dispatcher.addListener(listener);
    }

    public void removeListener(ClusterEventListener listener)
    {
        dispatcher.removeListener(listener);
    }

    // The same queries under the names that the stop handlers use

    public List<RunSession> getRunning()
    {
        return getRunningSessions();
    }

    public boolean hasRunning()
    {
        return hasAny();
    }

    public boolean hasMultipleRunning()
    {
        return hasMultiple();
    }

    /** Stops the one running session (see stopFirst). */
    public void stop()
    {
        stopFirst();
    }
}
