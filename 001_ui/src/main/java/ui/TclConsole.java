package ui;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import ui.boards.widgets.CommandReferenceDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.common.UndoContext;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.commandi;
import ui.frmwork.driveri;
import ui.frmwork.tcltasksi;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.event.GuiEventType;
import ui.frmwork.event.TclEventType;
import ui.frmwork.meta.MessageManager;
import ui.frmwork.messages.MessageType;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.monitor.memory.MemoryMonitor;

/**
 * A <code>TclConsole</code> can be used to perform a variety of Tcl Console
 * related tasks. It also supports the concept of a history mechanism that can
 * be used by subscribers. This class is a Singleton.
 */
public class TclConsole implements FrameworkListener, TclSession, ConsoleView
{
    /**
     * Oldest entries are dropped once the history grows past this many.
     */
    private static final int                     MAX_HISTORY_SIZE             = 50;

    private Object                               source;

    public static final String                   SOURCE_PREFIX                = "source ";

    private ArrayList<String>                    history;

    /**
     * True when the newest history entry is an unfinished continued command; the next
     * non-continued entry replaces it.
     */
    private boolean                              lastEntryContinued           = false;

    // current top level command name
    String                                       currentCommandName;

    /**
     * Cursor for browsing history; history.size() means past the newest entry, where nextHistory
     * returns "".
     */
    private int                                  historyIndex;

    private TaskStatus                           progress;

    protected static TclConsole                  instance;

    /**
     * holds listeners for command started and finished; copy on write allows
     * modification during iteration; see notifyCommandStart() and
     * addListener().
     */
    private CopyOnWriteArrayList<TclCommandListener> listeners                    = new CopyOnWriteArrayList<TclCommandListener>();
    private CopyOnWriteArrayList<SessionListener>   sessionListeners             = new CopyOnWriteArrayList<SessionListener>();
    private CopyOnWriteArrayList<ConsoleListener>   consoleListeners             = new CopyOnWriteArrayList<ConsoleListener>();

    /**
     * holds listeners for busy state changed
     */
    private ArrayList<BusyStateListener>         busyListeners                = new ArrayList<BusyStateListener>();

    /**
     * count for busy depth; depth becomes > 0 while a Tcl command is being
     * evaluated.
     */
    private int                                  busyDepth                    = 0;

    /**
     * count for nested source commands.
     */
    private int                                  sourceDepth                  = 0;

    /**
     * flag indicating a progress dialog started the sourcing state
     */
    private boolean                               progressDialogPending;

    /**
     * set when the open_example_project command starts
     */
    private boolean                              openingExampleProject;

    public TclConsole()
    {
        // Every construction replaces the singleton, so a second new TclConsole redirects
        // getInstance to itself.
        instance = this;
        this.history = new ArrayList<String>();
        this.historyIndex = 1;
        this.progress = null;
        registerListeners();
    }

    /**
     * Evaluates a Tcl command.
     * @return the Tcl completion code
     */
    public int execute(String command)
    {
        return evalTclCommand(command);
    }

    /**
     * Evaluates a Tcl command.
     * @return the Tcl completion code
     */
    public int runCommand(String command)
    {
        return evalTclCommand(command);
    }

    /**
     * Evaluates a Tcl command, echoed in the console when shown, else silently.
     * @return the Tcl completion code
     */
    public int runCommand(String command, boolean shown)
    {
        return shown ? evalTclCommand(command) : evalTclCommandSilently(command);
    }

    /** Starts a group of commands that undo and redo together. */
    public void beginGroup()
    {
        beginUndoGroup();
    }

    /** Starts a group of commands for an edit of that name in that project; see beginGroup(). */
    public void beginGroup(String name, ui.project.Project2 project)
    {
        beginUndoGroup();
    }

    /** Ends the group of commands that beginGroup started. */
    public void endGroup()
    {
        endUndoGroup();
    }

    /** Whether a group of commands is open. */
    public boolean isGroupOpen()
    {
        return isInUndoGroup();
    }

    public boolean isSourcing()
    {
        return sourceDepth > 0;
    }

    /**
     * forwards to C++
     */
    public boolean isForwardingOutputToFile()
    {
        return tcltasksi.task_manager_is_forwarding_output_to_file();
    }

    public boolean isBusy()
    {
        return busyDepth > 0;
    }

    /**
     * start a group or undo/redo
     */
    public void beginUndoGroup()
    {
        // Starting a group while one is open discards the whole undo history instead of nesting
        // the groups.
        if (isInUndoGroup())
        {
            MessageManager.getInstance().warning(
                    "Warning: command group already in progress: "
                            + "resetting Undo stack", "");

            resetUndoHistory();
        }
        commandi.startGroup();
    }

    /**
     * Starts an undo group; the event itself is not used.
     * @param event
     */
    public void onBeginUndoGroup(NativeObject event)
    {
        this.beginUndoGroup();
    }

    /**
     * end a group
     */
    public void endUndoGroup()
    {
        // Exceptions from commandi.endGroup are discarded, so callers get no sign that closing the
        // group failed.
        try
        {
            commandi.endGroup();
        }
        catch (Exception e)
        {
            // ignore
        }
    }

    /**
     * Handle Tcl line-continuation
     * @param entry - in progress command
     * @param continued - is it continued?
     */
    public void addToHistory(String entry, boolean continued)
    {
        // Only the latest continued entry is removed. A run of continued entries keeps all but the
        // last; e.g. continued "a", continued "b", then "c" leaves "a" and "c".
        if (!continued && lastEntryContinued)
        {
            // remove the last continued command
            lastEntryContinued = false;
            history.remove(history.size() - 1);
        }

        lastEntryContinued = continued;

        entry = entry.trim();
        this.history.add(entry);

        // The size is checked after the add, so the history never stays above MAX_HISTORY_SIZE;
        // the cursor is then parked past the newest entry.
        if (this.history.size() > MAX_HISTORY_SIZE)
        {
            this.history.remove(0);
        }
        this.historyIndex = this.history.size();
    }

    /**
     * 
     * @return String
     */
    public String nextHistory()
    {
        String elem = "";
        // The cursor moves only while a later entry exists; otherwise it parks at size() and "" is
        // returned. E.g. size 3 and index 2 gives "" and index 3.
        if (this.historyIndex + 1 < this.history.size())
        {
            this.historyIndex++;
            elem = getHistoryEntry(this.historyIndex);
        }
        else
        {
            this.historyIndex = this.history.size();
        }

        return elem;
    }

    /**
     * 
     * @return String
     */
    public String previousHistory()
    {
        String elem = "";
        // From the parked position size(), the first call returns the newest entry; at index 0
        // nothing changes and "" is returned.
        if (this.historyIndex - 1 >= 0
                && this.historyIndex - 1 < this.history.size())
        {
            this.historyIndex--;
            elem = getHistoryEntry(this.historyIndex);
        }

        return elem;
    }

    /**
     * 
     * @return boolean
     */
    public boolean hasPrevious()
    {
        return (!(this.historyIndex == 0) && this.history.size() > 0);
    }

    /**
     * 
     * @return boolean
     */
    public boolean hasNext()
    {
        // Still true at index size()-1, where nextHistory returns "" and parks at size().
        return (this.historyIndex < this.history.size() && this.history.size() > 0);
    }

    /**
     * Return the history entry at the given index
     * @param index
     * @return String The entry at the supplied index, "" if none exists.
     */
    public String getHistoryEntry(int index)
    {
        String elem = "";
        if (index >= 0 && index < this.history.size())
        {
            elem = history.get(index);
        }

        return elem;
    }

    public ArrayList<String> getHistory()
    {
        return history;
    }

    public String getLastHistoryEntry()
    {
        return (this.history.isEmpty()) ? "" : this.history.get(
                this.history.size() - 1).toString();
    }

    public String getCurrentCommandName()
    {
        return currentCommandName;
    }

    /**
     * Always throws an IllegalAccessException.
     * @param args
     * @return int - returns a completion code
     */
    public int executeCommand(String[] args) throws IllegalAccessException
    {
        throw new IllegalAccessException("Illegal call to executeCommand");
    }
    
    public int evalCommand(String chars)
    {
        return evalTclCommand(chars);
    }
    
    public void resetUndoStack()
    {
        resetUndoHistory();
    }

    protected void resetUndoHistory()
    {
        tcltasksi.history_manager_reset();
        // The command history starts anew: the session's listeners count their commands anew.
        for (SessionListener listener : this.sessionListeners)
        {
            listener.resetCommandCount();
        }
    }

    public boolean canUndo()
    {
        return tcltasksi.history_manager_can_undo();
    }
    
    public int getUndoSize()
    {
        return tcltasksi.history_manager_undo_size();
    }
    
    public int getRedoSize()
    {
        return tcltasksi.history_manager_redo_size();
    }
    
    public boolean canRedo()
    {
        return tcltasksi.history_manager_can_redo();
    }

    /**
     * @param command
     * @return the Tcl completion code
     */
    public int evalTclCommand(String command)
    {
        AppEnvironment.logWithEcho("Tcl Command: '"
                + StringUtils2.replace(command, "\n",
                        "; ") + "'", false, AppEnvironment
                .isInteractive());

        int completionCode = 0;
        // Depth is raised before the eval and lowered in finally, so a thrown exception still
        // releases this busy level.
        updateBusyDepth(true);
        try
        {
	        tcltasksi.task_manager_eval_in_tcl_or_bad_alloc(command);
	
	        String out = tcltasksi.task_manager_tcl_get_result();
	        completionCode = tcltasksi.task_manager_tcl_get_completion_code();
	        notifyConsoleListeners(out, completionCode);
	        // Output is printed only for completion code 0; an error result is left for callers to
	        // read through getTclResult.
	        if (out.length() > 0 && completionCode == 0)
	        {
	            MessageManager.getInstance().printFormatted("%s", out, MessageType.TCLCMD_OUTPUT);
	            // Ends the output line so the next message starts on its own line.
	            if (!out.endsWith("\n"))
	            {
	                MessageManager.getInstance().printFormatted("%s", "\n", MessageType.TCLCMD_OUTPUT);
	            }
	        }
        }
        finally
        {
            updateBusyDepth(false);

        }

        return completionCode;
    }

    /**
     * @param command
     * @param script
     * @return the Tcl completion code
     */
    public int evalTclCommandLogged(String command, boolean script)
    {
        if (script)
        {
            AppEnvironment.printLine(command);
        }
        return evalTclCommand(command);
    }

    public int evalTclCommandSilently(String command)
    {
        AppEnvironment.logWithEcho("Tcl Command: '"
                + StringUtils2.replace(command, "\n",
                        "; ") + "'", false, AppEnvironment
                .isInteractive());

        updateBusyDepth(true);
        int completionCode;
        try
        {
            tcltasksi.eval_in_tcl_dont_echo(command);

            completionCode = tcltasksi.task_manager_tcl_get_completion_code();
        }
        finally
        {
            updateBusyDepth(false);
        }
        return completionCode;
    }

    public static void setProperty(String object, String property, String value)
    {
        final String command;
        // When value fails StringUtils2.isValid the value is left out entirely. Otherwise it is
        // wrapped in [ ], so Tcl evaluates it as a command substitution before set_property
        // receives it.
        if (!StringUtils2.isValid(value))
            command = "set_property " + object + " " + property;
        else
            command = "set_property " + object + " " + property + " [" + value
                    + "]";

        getInstance().evalTclCommand(command);
    }

    /**
     * just calls setProperty but wraps property in a list; this assumes that
     * property might already be a Tcl list. If it's not fine.
     * @param object
     * @param property
     * @param value
     */
    public static void setPropertyAsList(String object, String property,
            String value)
    {
        StringBuilder sb = new StringBuilder();
        // Wraps property as {[...]} unless those brackets are already there; e.g. get_x becomes
        // {[get_x]}, and {[get_x]} is left unchanged. The checks test the trimmed text, but the
        // untrimmed property is appended.
        if (StringUtils2.isValid(property))
        {
            String trimmed = property.trim();
            boolean startsWithCurly = trimmed.startsWith("{");
            boolean endsWithCurly = trimmed.endsWith("}");
            boolean startsWithSquare;
            if (!startsWithCurly)
            {
                sb.append("{"); // surround with a list curlies
                startsWithSquare = trimmed.startsWith("[");
            }
            else /* (startsWithCurly) */
            {
                // With a leading brace, the square bracket is looked for just inside it.
                startsWithSquare = trimmed.substring(1).trim().startsWith("[");
            }

            boolean endsWithSquare;
            if (!startsWithSquare)
            {
                sb.append("[");
            }

            sb.append(property);

            // The closing brace is stripped before testing for a closing square bracket, mirroring
            // the opening check.
            if (endsWithCurly)
                trimmed = trimmed.substring(0, trimmed.length() - 1).trim();

            endsWithSquare = trimmed.endsWith("]");
            if (!startsWithSquare || !endsWithSquare)
                sb.append("]");

            if (!startsWithCurly || !endsWithCurly)
                sb.append("}");

            property = sb.toString();
        }

        setProperty(object, property, value);
    }

    /**
     * Just calls tcltasksi.task_manager_tcl_get_result()
     * @return String about evaluated command
     */
    public String getTclResult()
    {
        return tcltasksi.task_manager_tcl_get_result();
    }

    public TaskStatus startProgress(String name)
    {
        this.progress = new TaskStatus(name);
        this.progress.setState(TaskStatus.RUNNING);
        this.progress.setProgress(0.0);
        return this.progress;
    }

    public static TaskStatus getCurrentProgress()
    {
        // With no active progress, every call returns a new TaskStatus, so status set on it is not
        // kept between calls.
        if (getInstance().progress == null)
        {
            return new TaskStatus(AppEnvironment.getSession().getProductName());
        }
        return getInstance().progress;
    }

    /**
     * @param str name used to construct a new TaskStatus when no progress is
     *            active
     * @return the current progress or a new instance
     */
    public static TaskStatus getOrCreateProgress(String str)
    {
        // Same rule as getCurrentProgress, but the throwaway status is named str.
        if (getInstance().progress == null)
        {
            return new TaskStatus(str);
        }
        return getInstance().progress;
    }

    public void clearProgress()
    {
        this.progress = null;
        MemoryMonitor.update(true);
    }

    /**
     * check flag currently managed by command history
     * @return true if a group is already in progress
     */
    public boolean isInUndoGroup()
    {
        return tcltasksi.history_manager_is_in_group();
    }

    public void setSource(Object source)
    {
        this.source = source;
    }

    public Object getSource()
    {
        return source;
    }

    /**
     * source the given files in a background task
     * @param parent
     * @param sourceFiles
     * @param onFinish
     */
    public void runSourceFiles(Component parent,
            ArrayList<String> sourceFiles, Runnable onFinish)
    {
        AppEnvironment.logWithEcho("Source Tcl File: '"
                + StringUtils2.collectionToString(sourceFiles) + "'", false,
                AppEnvironment.isInteractive());

        // Source files always run with the progress dialog enabled.
        TclCommandTask task = new TclCommandTask(this, sourceFiles, onFinish);
        task.setProgressDialogEnabled(true);
        new TaskRunner(parent, task).startTask();
    }

    /**
     * run each command as a separate thread
     * @param parent
     * @param command
     * @param onFinish
     */
    public void runTclCommand(Component parent,
            String command, Runnable onFinish)
    {
        if (StringUtils2.isValid(command))
        {
            AppEnvironment.logWithEcho("Tcl Command: '"
                    + StringUtils2.replace(StringUtils2.truncate(command, 300), "\n",
                            "; ") + "'", false, AppEnvironment
                    .isInteractive());
        }

        TclCommandTask stask = new TclCommandTask(this, command, onFinish);
        // These are prefix checks. Any command starting with "source" gets the progress dialog,
        // stop_gui runs suppressed, and everything else starts with an initial delay of 2000.
        String trim = command.trim();
        TaskRunner runner = new TaskRunner(parent, stask);
        if (trim.startsWith("source"))
        {
            stask.setProgressDialogEnabled(true);
        }
        else if (trim.startsWith("stop_gui"))
        {
            runner.setSuppressed(true);
        }
        else
        {
            runner.setInitDelay(2000);
        }
        runner.startTask();
    }

    /**
     * run each command as a separate thread
     * @param command
     * @param onFinish
     * @param parent
     */
    public void runTclCommandInFrame(Frame parent, String title, String msg, boolean available, 
            String command, Runnable onFinish)
    {
        AppEnvironment.logWithEcho("Tcl Command: '"
                + StringUtils2.replace(command, "\n",
                        "; ") + "'", false, AppEnvironment
                .isInteractive());

        TclCommandTask stask = new TclCommandTask(this, title, msg, available, command, onFinish);
        String trim = command.trim();
        TaskRunner runner = new TaskRunner(parent, stask);
        if (trim.startsWith("source"))
        {
            stask.setProgressDialogEnabled(true);
        }
        else if (trim.startsWith("stop_gui"))
        {
            runner.setSuppressed(true);
        }
        else
        {
            runner.setInitDelay(2000);
        }
        runner.startTask();
    }

    /**
     * @param chars
     */
    public void evalTclCommandWithDialog(String chars)
    {
        // On the event dispatch thread the command runs as a background task so the UI thread is
        // not blocked. Elsewhere it is evaluated synchronously on the caller's thread.
        if (SwingUtilities.isEventDispatchThread())
        {
            Runnable noOp = new NoOpRunnable(this);
            runTclCommand(getDialogParent(), chars, noOp);
        }
        else
        {
            evalTclCommand(chars);
        }
    }

    public void showCommandHelp(String command, Component owner)
    {
        String helpCommand = command;
        if (StringUtils2.isValid(helpCommand))
        {
            helpCommand += " -help";
            // The help text is read from the Tcl result whatever completion code the -help call
            // returned.
            getInstance().evalTclCommandSilently(helpCommand);

            StringBuffer buf = new StringBuffer();
            buf.append(getInstance().getTclResult());

            String title = command;

            CommandReferenceDialog dlg = new CommandReferenceDialog(
                    owner, title, buf.toString());
            dlg.showDialog();
        }
    }

    /**
     * @param commands
     */
    public void showCommandsHelp(List<String> commands, Component owner)
    {
    	StringBuilder sbHelps = new StringBuilder();
    	StringBuilder sbTitle = new StringBuilder();

    	String divider = "";
        for(String command: commands)
        {
            if (StringUtils2.isValid(command))
            {
            	getInstance().evalTclCommandSilently(command + " -help");
            	sbHelps.append(getInstance().getTclResult()).append("\n\n");
                
                sbTitle.append(divider).append(command);
                divider = ", ";
            }
        }
        
        // The dialog is shown only if at least one command passed StringUtils2.isValid.
        if (!sbTitle.toString().trim().isEmpty())
        {
            CommandReferenceDialog dlg = new CommandReferenceDialog(
                    owner, sbTitle.toString().trim(), sbHelps.toString().trim());
            dlg.showDialog();
        }
    }

    private Frame getDialogParent()
    {
    	return null;
    }

    /**
     * tracks nested command evaluation and notifies busy listeners
     * @param push true when an evaluation starts, false when it ends
     */
    public void updateBusyDepth(boolean push)
    {
        // busyDepth counts nested evaluations; each push is meant to be matched by one pop.
        int lastDepth = this.busyDepth;
        if (push)
        {
            this.busyDepth++;
        }
        else
        {
            this.busyDepth--;
        }

        // An unmatched pop is clamped at 0 instead of going negative.
        if (this.busyDepth < 0)
        {
            this.busyDepth = 0;
        }

        // Pending messages are flushed whenever depth reaches 0, unless AppEnvironment.isFlagD()
        // is set.
        if (this.busyDepth == 0)
        {
            // flush remaining messages from the message dispatch table
            MessageManager messageManager = MessageManager.getInstance();
            if (messageManager != null)
            {
                if (!AppEnvironment.isFlagD())
                {
                    messageManager.flush();
                }
            }
        }

        AppEnvironment.awaitEventThread(this.busyDepth > 0);

        // invoke callbacks when busy state transitions from {0,1} or {1,0}
        if (this.busyDepth == 0 || lastDepth == 0 && this.busyDepth == 1)
        {
            // Listeners get true on the 0 to 1 step. They get false on every call that ends at
            // depth 0, including a clamped extra pop while already idle.
            if (busyListeners.size() > 0)
            {
                // Iterating a clone lets a listener add or remove busy listeners from inside its
                // callback.
                for (BusyStateListener listener : (List<BusyStateListener>) this.busyListeners.clone())
                {
                    listener.onBusyStateChanged(this.busyDepth == 1);
                }
            }
        }
    }

    /**
     * enters the sourcing state unless already sourcing
     */
    public void beginProgressDialog()
    {
        // Only a dialog opened while not sourcing marks itself pending and enters a source level.
        // One opened during an existing source leaves the depth alone.
        progressDialogPending = !isSourcing();
        if (progressDialogPending)
        {
            beginSourcing();
        }
    }

    /**
     * leaves the sourcing state started by beginProgressDialog()
     */
    public void endProgressDialog()
    {
        // Ends the dialog's own source level only when no nested source is still open.
        if (shouldShowProgressDialog())
        { // only once per source
            endSourcing();
        }
        progressDialogPending = false;

        // If the Tcl event loop is not running, any leftover source nesting is collapsed to one
        // level and ended, so sourceDepth returns to 0. Only one busy level is released by this.
        if (!driveri.isTclEventLoopRunning() && sourceDepth > 0)
        {
            // if progress dialog ends and no more commands pending
            sourceDepth = 1;
            endSourcing();
        }
    }

    /**
     * @return true if the progress dialog started sourcing and only one source
     *         level is active
     */
    public boolean shouldShowProgressDialog()
    {
        return progressDialogPending && sourceDepth == 1;
    }

    /**
     * set when the open_example_project command starts
     * @param openingExampleProject
     */
    public void setOpeningExampleProject(boolean openingExampleProject)
    {
        this.openingExampleProject = openingExampleProject;
    }

    public boolean isOpeningExampleProject()
    {
        return openingExampleProject;
    }

    public boolean isTclEventLoopRunning()
    {
        return driveri.isTclEventLoopRunning();
    }

    public void beginSourcing()
    {
        notifyCommandStart("source"); // notifies source listeners
    }

    public void endSourcing()
    {
        notifyCommandFinish("source");
    }

    /**
     * Notify TCL command started listeners
     * @param name
     */
    public void notifyCommandStart(String name)
    {
        // Nested commands share this field; an inner finish sets it to null while the outer
        // command is still running.
        currentCommandName = name;

        updateBusyDepth(true);

        // The depth counters change before listeners run, so listeners already see the incremented
        // sourceDepth for a source.
        if (name.equals("source"))
        {
            sourceDepth++;
        }
        else if (name.equals("open_example_project"))
        {
            // Nothing in this class resets the flag; it stays set until
            // setOpeningExampleProject(false) is called.
            setOpeningExampleProject(true);
        }

        for (TclCommandListener l : getListeners())
        {
            // The loop walks a copy-on-write snapshot; the contains check skips a listener removed
            // by an earlier callback in the same pass.
            if (listeners.contains(l))
            {
                l.onCommandStarted(name);
            }
        }
    }

    /**
     * @return the copy on write listener list
     */
    private List<TclCommandListener> getListeners()
    {
        return this.listeners;
    }

    /**
     * Notify TCL command finished listeners
     * @param name
     */
    public void notifyCommandFinish(String name)
    {
        // Busy depth is lowered before listeners run, so a callback such as RunOnceListener sees
        // the console one level less busy.
        updateBusyDepth(false);

        for (TclCommandListener l : getListeners())
        {
            if (listeners.contains(l))
            { // removeListener
                // during callback
                l.onCommandFinished(name);
                // sourceDepth is decremented only after the loop, so depth 1 here marks the
                // outermost source, and onSourcingFinished fires once per top-level source.
                if (sourceDepth == 1 && name.equals("source"))
                {
                    l.onSourcingFinished();
                }
            }
        }

        if (name.equals("source"))
        {
            sourceDepth--;
        }

        // Clamps an unmatched source finish at 0.
        if (sourceDepth < 0)
        {
            sourceDepth = 0;
        }

        currentCommandName = null;
    }

    /**
     * Add a console listener; copy on write prevents concurrent modifications
     * which could occur during notification of listeners.
     * @param listener
     */
    public void addListener(TclCommandListener listener)
    {
        // Duplicates are ignored, so a listener is notified once per event.
        if (!this.listeners.contains(listener))
        {
            this.listeners.add(listener);
        }
    }

    public void removeListener(TclCommandListener listener)
    {
        this.listeners.remove(listener);
    }

    /** Adds a listener of the session (its messages and the count of its commands). */
    @Override
    public void addListener(SessionListener listener)
    {
        if (!this.sessionListeners.contains(listener))
        {
            this.sessionListeners.add(listener);
        }
    }

    public void removeListener(SessionListener listener)
    {
        this.sessionListeners.remove(listener);
    }

    /** Adds a listener of the status and error lines of the commands the console runs. */
    public void addListener(ConsoleListener listener)
    {
        if (!this.consoleListeners.contains(listener))
        {
            this.consoleListeners.add(listener);
        }
    }

    public void removeListener(ConsoleListener listener)
    {
        this.consoleListeners.remove(listener);
    }

    /**
     * Tells the console listeners what a command answered: its result as a status line when it
     * succeeded, as an error line when it failed.
     */
    private void notifyConsoleListeners(String result, int completionCode)
    {
        if (result == null || result.isEmpty())
        {
            return;
        }
        for (ConsoleListener listener : this.consoleListeners)
        {
            if (completionCode == 0)
            {
                listener.onStatusText(result);
            }
            else
            {
                listener.onErrorText(result);
            }
        }
    }

    /**
     * Writes a line the user typed in the console to the program's log, and also prints it when
     * echo is set.
     */
    @Override
    public void logInput(String text, boolean echo)
    {
        AppEnvironment.log("Tcl Input: '" + StringUtils2.replace(text, "\n", "; ") + "'", echo, true);
    }

    /**
     * Add a busy state listener; state changes when 0 commands are being
     * executed (busyDepth==0) or when the # becomes greater than 0.
     * @see BusyStateListener
     * @param listener
     */
    public void addBusyListener(BusyStateListener listener)
    {
        if (!this.busyListeners.contains(listener))
        {
            this.busyListeners.add(listener);
        }
    }

    public void removeBusyListener(BusyStateListener listener)
    {
        this.busyListeners.remove(listener);
    }

    /**
     * Start, Finish, name holds the curoperation.
     * @param cnotification holds event type
     */
    @Override
    public void onEvent(ConfigNotification cnotification)
    {
        GuiEventType event = cnotification.getEventType();
        if (event == TclEventType.EVAL_IN_TCL)
        {
            boolean push = cnotification.isNotPost();
            updateBusyDepth(push);
        }
        else if (event == TclEventType.COMMAND_START)
        {
            long secondaryData = cnotification.getPrimaryData();
            String name = tcltasksi.get_task_name(secondaryData);
            notifyCommandStart(name);
        }
        else if (event == TclEventType.COMMAND_FINISH)
        {
            long secondaryData = cnotification.getPrimaryData();
            String name = tcltasksi.get_task_name(secondaryData);
            notifyCommandFinish(name);
        }
        else if (event == ConfigEventType.START_PROGRESS_DIALOG)
        {
            beginProgressDialog();
        }
        else if (event == ConfigEventType.STOP_PROGRESS_DIALOG)
        {
            endProgressDialog();
        }
    }

    private void registerListeners()
    {
        ConfigRegistry registry = ConfigRegistry.getInstance();
        registry.addListener(TclEventType.COMMAND_START, null, this, false);
        registry.addListener(TclEventType.COMMAND_FINISH, null, this, false);
        registry.addListener(TclEventType.EVAL_IN_TCL, null, this);
        registry.addListener(ConfigEventType.START_PROGRESS_DIALOG, null, this);
        registry.addListener(ConfigEventType.STOP_PROGRESS_DIALOG, null, this);
    }

    /**
     * @return the singleton instance, created on first use
     */
    public static TclConsole getInstance()
    {
        if (instance == null)
        {
            new GuiConsole();
        }
        return instance;
    }

    /**
     * Sets the singleton instance of this class.
     * @param instance assigned to the static instance variable
     */
    public static void setInstance(TclConsole instance)
    {
        TclConsole.instance = instance;
    }

    /**
     * Runs the runnable now if no command is in progress, otherwise adds a
     * listener that runs it once the next command finishes.
     * @param runnable task to run
     */
    public static void runWhenIdle(Runnable runnable)
    {
        // A busy console defers the runnable to the next finish of any command, possibly a nested
        // one, so the console may still be busy when it runs.
        if (getInstance().isBusy())
        {
            getInstance().addListener(new RunOnceListener(runnable));
        }
        else
        {
            runnable.run();
        }
    }

    // -------------------------------------------------------------------------
    // Forms the rest of the program calls
    // -------------------------------------------------------------------------

    /** Depth of nested sections whose command errors are not reported. */
    private int                                  ignoreErrorsDepth            = 0;

    /** Depth of nested sections during which views do not refresh after each command. */
    private int                                  updatesSuspendedDepth        = 0;

    /** Depth of nested sections whose command results are collected by getOutput. */
    private int                                  outputDepth                  = 0;

    private final StringBuilder                  output                       = new StringBuilder();

    /** Whether commands run from the GUI are echoed in the console. */
    private boolean                              echoCommands                 = true;

    /** Whether the console takes commands; a blocked or inactive console queues them. */
    private boolean                              active                       = true;

    private boolean                              blocked                      = false;

    /** Commands submitted while the console did not take commands, in submission order. */
    private final List<String>                   pendingCommands              = new ArrayList<String>();

    private final SessionState                   sessionState                 = new SessionState(this);

    /** Whether the console is in a group of commands that undo together, see {@link #isInGroup}. */
    public boolean isInGroup()
    {
        return isGroupOpen();
    }

    public void addCommandListener(TclCommandListener listener)
    {
        addListener(listener);
    }

    public void removeCommandListener(TclCommandListener listener)
    {
        removeListener(listener);
    }

    /** Starts a batch: the commands that follow undo together as one. */
    public void beginBatch()
    {
        sessionState.beginBatch(null, null);
    }

    /** Starts a batch in the given context (the view that makes the changes): they undo together as one. */
    public void beginBatch(UndoContext context)
    {
        sessionState.beginBatch(context, null);
    }

    public void endBatch()
    {
        sessionState.endBatch();
    }

    public void beginBatchMode()
    {
        beginBatch();
    }

    public void endBatchMode()
    {
        endBatch();
    }

    public boolean isBatchMode()
    {
        return sessionState.isBatch();
    }

    public boolean isBatching()
    {
        return sessionState.isBatch();
    }

    /** The batch state of the console's session. */
    public static Object getSessionState()
    {
        return getInstance().sessionState;
    }

    public void beginCommand()
    {
        beginGroup();
    }

    public void endCommand()
    {
        endGroup();
    }

    public void startCommandGroup()
    {
        beginGroup();
    }

    public void endCommandGroup()
    {
        endGroup();
    }

    public void beginUndoable()
    {
        beginGroup();
    }

    public void endUndoable()
    {
        endGroup();
    }

    public void beginIgnoreErrors()
    {
        ignoreErrorsDepth++;
    }

    public void endIgnoreErrors()
    {
        if (ignoreErrorsDepth > 0)
        {
            ignoreErrorsDepth--;
        }
    }

    public boolean isIgnoringErrors()
    {
        return ignoreErrorsDepth > 0;
    }

    public void suspendUpdates()
    {
        updatesSuspendedDepth++;
    }

    public void resumeUpdates()
    {
        if (updatesSuspendedDepth > 0)
        {
            updatesSuspendedDepth--;
        }
    }

    public boolean isUpdatesSuspended()
    {
        return updatesSuspendedDepth > 0;
    }

    public void suspendRefresh()
    {
        suspendUpdates();
    }

    public void resumeRefresh()
    {
        resumeUpdates();
    }

    /** Starts a group of updates: views refresh once, when the group ends. */
    public void beginUpdateGroup()
    {
        beginGroup();
    }

    public void endUpdateGroup()
    {
        endGroup();
    }

    /** Starts collecting the results of the commands that follow, for getOutput. */
    public void beginOutput()
    {
        if (outputDepth == 0)
        {
            output.setLength(0);
        }
        outputDepth++;
    }

    public void endOutput()
    {
        if (outputDepth > 0)
        {
            outputDepth--;
        }
    }

    /** The results collected since beginOutput, or the result of the last command. */
    public String getOutput()
    {
        return output.length() > 0 ? output.toString() : getTclResult();
    }

    /** Evaluates a command, echoed in the console when echoing is on; errors are not reported
     *  while errors are ignored. */
    public int evaluate(String command)
    {
        int code = (echoCommands && !isIgnoringErrors()) ? evalTclCommand(command)
                : evalTclCommandSilently(command);
        if (outputDepth > 0)
        {
            if (output.length() > 0)
            {
                output.append('\n');
            }
            output.append(getTclResult());
        }
        return code;
    }

    /** Runs the command in the background over the parent; see {@link #runTclCommand}. */
    public void execute(Component parent, String command, Runnable onFinish)
    {
        runTclCommand(parent, command, onFinish);
    }

    /** Same as {@link #evaluate}. */
    public int eval(String command)
    {
        return evaluate(command);
    }

    public String getResult()
    {
        return getTclResult();
    }

    public int sendCommand(String command)
    {
        return evaluate(command);
    }

    /** Runs the command now when the console takes commands, otherwise queues it. */
    public void submit(String command)
    {
        if (active && !blocked)
        {
            evaluate(command);
        }
        else
        {
            pendingCommands.add(command);
        }
    }

    public boolean hasPendingCommands()
    {
        return !pendingCommands.isEmpty();
    }

    /** Runs the queued commands in order. */
    public void flushPendingCommands()
    {
        List<String> commands = new ArrayList<String>(pendingCommands);
        pendingCommands.clear();
        for (String command : commands)
        {
            evaluate(command);
        }
    }

    public void setEchoCommands(boolean echo)
    {
        this.echoCommands = echo;
    }

    /** Takes or stops taking commands; queued commands run once it takes them again. */
    public void setActive(boolean active)
    {
        this.active = active;
        if (active && !blocked)
        {
            flushPendingCommands();
        }
    }

    public void setBlocked(boolean blocked)
    {
        this.blocked = blocked;
        if (!blocked && active)
        {
            flushPendingCommands();
        }
    }

    public void enable()
    {
        setActive(true);
    }

    public void disable()
    {
        setActive(false);
    }

    /** Shows the progress dialog while a task of the GUI runs. */
    public void startTask()
    {
        beginProgressDialog();
    }

    public void finishTask()
    {
        endProgressDialog();
    }

    public void prepare()
    {
        startTask();
    }

    public void finish()
    {
        finishTask();
    }

    /** The state of the current progress, see TaskStatus. */
    public int getState()
    {
        return getCurrentProgress().getState();
    }

    public String getCurrentCommand()
    {
        return getCurrentCommandName();
    }

    public String getLastCommand()
    {
        return getLastHistoryEntry();
    }

    public void showHelp(String command, Component owner)
    {
        showCommandHelp(command, owner);
    }

    /** Opens a file in the text editor of the GUI. */
    public void openFile(String path)
    {
        evalTclCommand("rdi::open_file {" + path + "}");
    }

    public static TclConsole getConsole()
    {
        return getInstance();
    }

    public static TclConsole getCommandExecutor()
    {
        return getInstance();
    }

    public static TclSession getSession()
    {
        return getInstance();
    }

    public static TaskStatus getStatus()
    {
        return getCurrentProgress();
    }

    public static TaskStatus getTaskStatus()
    {
        return getCurrentProgress();
    }

    public static TaskStatus getActiveTask()
    {
        return getCurrentProgress();
    }

    public static TaskStatus getStatusArea()
    {
        return getCurrentProgress();
    }

    public static TaskStatus getStatusBar()
    {
        return getCurrentProgress();
    }

    /** The IP repository that a project uses when it names none: the Tcl variable of the session. */
    public static String getDefaultRepoPath()
    {
        TclConsole console = getInstance();
        if (console.evalTclCommandSilently("get_property IP_REPO_PATHS [current_project]") == 0)
        {
            String paths = console.getTclResult().trim();
            int blank = paths.indexOf(' ');
            return blank < 0 ? paths : paths.substring(0, blank);
        }
        return "";
    }

    /**
     * Sets a flag option of the object that the Tcl expression names; a flag has no value of its
     * own, so an empty value switches it off.
     */
    public static void setFlagOption(String option, String value, String object)
    {
        boolean on = value != null && !value.isEmpty() && !"0".equals(value) && !"false".equalsIgnoreCase(value);
        String command = "set_property -name {" + option + "} -value " + (on ? "1" : "0")
                + " -objects [" + object + "]";
        getInstance().sendCommand(command);
    }

    /** The native handle of the session whose commands the console runs now; 0 for none. */
    private long                                 activeSession                = 0;

    /** Makes the session of the given native handle the one the console runs commands in. */
    public void activate(long session)
    {
        this.activeSession = session;
        setActive(true);
    }

    public long getActiveSession()
    {
        return activeSession;
    }
}
