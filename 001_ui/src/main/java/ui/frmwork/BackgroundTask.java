package ui.frmwork;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.TclConsole;
import ui.views.messages.model.MessageList;
import ui.views.workspace.DialogOwner;

/**
 * Work that runs off the event thread, in one of two ways.
 *
 * <p>As a worker: start() runs construct() in a thread of its own and then finished() on the event
 * thread. The running workers are known, so cancelAll() can stop them and isAnyRunning() can tell
 * whether one is busy.
 *
 * <p>As a task (see Task): a task runner shows the title and the message while it calls execute()
 * and, when that returns, onFinished(status); setProgress reports the progress on the way.
 *
 * <p>The tasks of the tool name the same hooks in several ways. Each group of hooks below is a
 * chain: the first one calls the next, and so on to the last, which does the default; a task
 * overrides whichever hook of a chain it names, and the runner only calls the first.
 */
public class BackgroundTask implements Task {

    /** The workers that have started and not yet ended. */
    private static final Set<BackgroundTask> running = new HashSet<BackgroundTask>();

    private final String name;
    private final Object owner;
    private Thread thread;
    private volatile boolean cancelled;
    private volatile boolean finished;
    private volatile int progress;
    private TaskListener taskListener;
    private final List<TaskListener> listeners = new ArrayList<TaskListener>();
    private boolean busy;
    private boolean showDetails;
    private boolean blocking;
    /**
     * Started at the lowest priority: a worker that watches the program as long as it runs (the
     * event queue's hang monitor, the file timestamp monitor), not a task that the user waits for.
     */
    private volatile boolean monitor;

    public BackgroundTask() {
        this(null);
    }

    /** @param name the name of the worker thread, and the title when the task gives none */
    public BackgroundTask(String name) {
        // An anonymous subclass has an empty simple name, so its thread name and default title are
        // empty.
        this.name = name != null ? name : getClass().getSimpleName();
        this.owner = null;
    }

    /**
     * @param owner the view or window that the task works for (its progress shows over it); the
     *            name of the worker thread is the name of the task's class
     */
    public BackgroundTask(Object owner) {
        // this(null) in the no-argument constructor picks the String constructor, the more
        // specific type, so the owner stays null there.
        this.name = getClass().getSimpleName();
        this.owner = owner;
    }

    /** The view or window that the task works for; null when none was given. */
    public Object getOwner() {
        return owner;
    }

    // -------------- Worker --------------

    /** Starts the worker thread: construct() in it, then finished() on the event thread. */
    public void start() {
        start(Thread.NORM_PRIORITY);
    }

    public synchronized void start(int priority) {
        // Reset so that a worker can be started again after it ended or was cancelled.
        cancelled = false;
        finished = false;
        thread = new Thread(this::work, name);
        // Clamped to 1..10 (MIN_PRIORITY..MAX_PRIORITY), because setPriority throws outside that
        // range. For example 0 runs at 1.
        thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
        // A daemon thread, so a running worker does not keep the JVM alive at exit.
        thread.setDaemon(true);
        // Tested on the requested priority: 1 or less marks a monitor, which isAnyRunning passes
        // over.
        monitor = priority <= Thread.MIN_PRIORITY;
        // Listed before the thread starts, so isAnyRunning sees it at once and work() cannot
        // remove it before it is added.
        synchronized (running) {
            running.add(this);
        }
        thread.start();
    }

    /** The body of the worker thread. */
    private void work() {
        try {
            construct();
        } finally {
            synchronized (running) {
                running.remove(this);
            }
            finished = true;
            // Read once construct() has returned. A cancel after this test still lets finished()
            // run.
            if (!cancelled) {
                SwingUtilities.invokeLater(() -> finished());
            }
        }
    }

    /** The work of a worker, run in its own thread; the result is not used. */
    public Object construct() {
        // A worker that does not override construct runs the work chain.
        execute();
        return null;
    }

    /** Called on the event thread once construct() has returned, unless the worker was cancelled. */
    public void finished() {
    }

    public boolean isAlive() {
        // Read once into a local because start may replace the field.
        Thread t = thread;
        return t != null && t.isAlive();
    }

    public void interrupt() {
        Thread t = thread;
        if (t != null) {
            t.interrupt();
        }
    }

    /** True once cancel, stop or cancelAll has been called for this worker. */
    public boolean isCancelled() {
        return cancelled;
    }

    /** Marks the worker cancelled and interrupts it; finished() is then not called. */
    public void cancel() {
        cancel(true, 0L);
    }

    /**
     * Marks the worker cancelled, interrupts it when asked, and waits up to waitMillis
     * milliseconds (0: not at all) for it to end.
     */
    public void cancel(boolean interrupt, long waitMillis) {
        // The flag is set before the interrupt, so the thread sees it when it wakes.
        cancelled = true;
        if (interrupt) {
            interrupt();
        }
        if (waitMillis > 0) {
            join(waitMillis);
        }
    }

    public void stop(boolean interrupt) {
        cancel(interrupt, 0L);
    }

    /** Waits until the worker has ended; returns at once when it was never started. */
    public void waitFor() {
        // Here join(0) waits without limit, as Thread.join(0) does. The 0 given to cancel means no
        // wait.
        join(0L);
    }

    /** Waits until the worker has ended, even when the waiting thread is interrupted meanwhile. */
    public void joinForever() {
        boolean interrupted = false;
        // Loops because an interrupt ends join early. The interrupt is remembered and set again
        // once the worker has ended.
        while (isAlive()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    private void join(long millis) {
        Thread t = thread;
        // A worker joining its own thread would wait forever, so that call returns at once, as
        // does one made before any start.
        if (t == null || t == Thread.currentThread()) {
            return;
        }
        try {
            t.join(millis);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and the flag is set again for the caller.
            Thread.currentThread().interrupt();
        }
    }

    // -------------- The job: the run of the task --------------

    /** The run of a task as its hooks see it: whether it is being stopped. */
    public class Job {
        /** True once the task was asked to stop (cancel, stop or cancelAll). */
        public boolean isTerminating() {
            // The same flag as the worker's, so cancel, stop and cancelAll all make the hooks see
            // the task terminating.
            return cancelled;
        }
    }

    /** The run of the task. */
    protected final Job job = new Job();

    /** Starts the task: its worker runs the work (see start). */
    public void launch() {
        start();
    }

    /** Cancels every running worker. */
    public static void cancelAll() {
        List<BackgroundTask> all;
        synchronized (running) {
            // Copied under the lock and cancelled outside it. Workers that end meanwhile remove
            // themselves without conflict, and cancel() does not wait.
            all = new ArrayList<BackgroundTask>(running);
        }
        for (BackgroundTask task : all) {
            task.cancel();
        }
    }

    /** Whether a worker runs that is not a monitor of the program (see start(int)). */
    public static boolean isAnyRunning() {
        synchronized (running) {
            for (BackgroundTask task : running) {
                if (!task.monitor) {
                    return true;
                }
            }
            return false;
        }
    }

    // -------------- Work chain: execute, runTask, run, doWork, ... --------------

    /** The work of a task; the runner calls it off the event thread. */
    @Override
    public void execute() {
        // Each hook calls the next down to performOpen, which does nothing. A task that overrides
        // none of them does no work.
        runTask();
    }

    public void runTask() {
        run();
    }

    public void run() {
        doWork();
    }

    public void doWork() {
        doInBackground();
    }

    public void doInBackground() {
        doTask();
    }

    public void doTask() {
        performTask();
    }

    public void performTask() {
        runCommand();
    }

    public void runCommand() {
        runInBackground();
    }

    public void runInBackground() {
        runTest();
    }

    public void runTest() {
        refreshDevice();
    }

    public void refreshDevice() {
        performOpen();
    }

    public void performOpen() {
    }

    /**
     * Runs a Tcl command of the task in the console, without echoing it; a command that fails
     * throws CommandFailedException with the console's result.
     */
    public void runCommand(String command) throws CommandFailedException {
        TclConsole console = TclConsole.getCommandExecutor();
        // A nonzero code counts as failure, and the console's result is passed to the exception.
        if (console.runCommand(command, false) != 0) {
            throw new CommandFailedException(console.getResult());
        }
    }

    /** Blocks until the task's work is done; by default, until the worker has ended. */
    public void waitUntilDone() {
        waitFor();
    }

    // -------------- End chain: onFinished, finished(int), onComplete, ... --------------

    /**
     * Called by the runner when the task has ended, with its status: marks the task finished, runs
     * the end chain and then tells the task listener (see setTaskListener).
     */
    public void onFinished(int status) {
        // Set before the chain runs, so the hooks and listeners see isFinished() true.
        finished = true;
        finished(status);
        // The end chain runs first and the listeners hear of the end afterwards.
        notifyListeners(status);
    }

    /** Tells the task listener and the listeners added with addListener the result. */
    private void notifyListeners(int status) {
        if (taskListener != null) {
            taskListener.taskEnded(status);
        }
        // A copy is walked, so a listener may add another while being told. One added then is not
        // told this time.
        for (TaskListener listener : new ArrayList<TaskListener>(listeners)) {
            listener.taskEnded(status);
        }
    }

    public void finished(int status) {
        onComplete(status);
    }

    public void onComplete(int status) {
        // onComplete() runs before the rest of the chain gets the status.
        onComplete();
        onDone(status);
    }

    /** The task has ended: what it does once its work is done, before the rest of the end chain. */
    public void onComplete() {
    }

    public void onDone(int status) {
        onCompleted(status);
    }

    public void onCompleted(int status) {
        onResult(status);
    }

    public void onResult(int status) {
        onStatusChanged(status);
    }

    public void onStatusChanged(int status) {
        onStateChanged(status);
    }

    public void onStateChanged(int status) {
        onTaskFinished(status);
    }

    public void onTaskFinished(int status) {
        onTaskEnded(status);
    }

    public void onTaskEnded(int status) {
    }

    public void setTaskListener(TaskListener listener) {
        this.taskListener = listener;
    }

    /** Adds a listener that is told the result when the task ends (see onFinished). */
    public void addListener(TaskListener listener) {
        // Null and duplicates are ignored, so each listener is told once per result.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The user undid or redid the changes of the task (what is TaskStatus.UNDO or REDO): the
     * listeners hear of it as a new result of the task.
     */
    public void onUndoRedo(int what) {
        // The listeners get the undo or redo code as the status. The end chain and the finished
        // flag are left as they are.
        notifyListeners(what);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    // -------------- Progress chain: setProgress, onProgress, onProgressUpdate --------------

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        // Stored unchecked. finishProgress stores 100.
        onProgress(progress);
    }

    public void onProgress(int progress) {
        onProgressUpdate(progress);
    }

    public void onProgressUpdate(int progress) {
    }

    /** Ends the task: it is finished, and its progress complete (see finishProgress). */
    public void finish() {
        // Unlike onFinished, this runs no end chain and tells no listener.
        finished = true;
        finishProgress();
    }

    /** Ends the progress of the task: it is complete (100 percent) and no longer busy. */
    public void finishProgress() {
        setProgress(100);
        setBusy(false);
    }

    /** The last progress reported, in percent. */
    public int getProgress() {
        return progress;
    }

    /** True while the task cannot tell how far it is; a task that reports progress says false. */
    @Override
    public boolean isIndeterminate() {
        return true;
    }

    // -------------- Title chain: getTitle, getTaskName, getTaskTitle, ... --------------

    /** The title of the progress the runner shows. */
    @Override
    public String getTitle() {
        // With no override in the chain, the title is the name given at construction, or the
        // class's simple name.
        return getTaskName();
    }

    public String getTaskName() {
        return getTaskTitle();
    }

    public String getTaskTitle() {
        return getName();
    }

    public String getName() {
        return getProgressTitle();
    }

    public String getProgressTitle() {
        return getRunningTitle();
    }

    public String getRunningTitle() {
        return getTaskCaption();
    }

    public String getTaskCaption() {
        return getActionName();
    }

    public String getActionName() {
        return getCommandName();
    }

    public String getCommandName() {
        return getDisplayName();
    }

    public String getDisplayName() {
        return getLabel();
    }

    public String getLabel() {
        return getDialogTitle();
    }

    public String getDialogTitle() {
        return name;
    }

    // -------------- Message chain: getMessage, getProgressMessage, ... --------------

    /** The message the runner shows below the title. */
    @Override
    public String getMessage() {
        return getProgressMessage();
    }

    public String getProgressMessage() {
        return getStatusText();
    }

    public String getStatusText() {
        return getProgressText();
    }

    public String getProgressText() {
        return getStatusMessage();
    }

    public String getStatusMessage() {
        return getDescription();
    }

    public String getDescription() {
        return getInitialMessage();
    }

    public String getInitialMessage() {
        return getTaskDescription();
    }

    public String getTaskDescription() {
        return getTaskMessage();
    }

    public String getTaskMessage() {
        // With no override in the chain, the message is empty.
        return "";
    }

    // -------------- Availability chain: isAvailable, isEnabled, isRunnableNow --------------

    @Override
    public boolean isAvailable() {
        return isEnabled();
    }

    public boolean isEnabled() {
        return isRunnableNow();
    }

    public boolean isRunnableNow() {
        return true;
    }

    // -------------- Cancel chain: isCancellable, isCancelable --------------

    /** True when the runner may offer to cancel the task. */
    public boolean isCancellable() {
        return isCancelable();
    }

    public boolean isCancelable() {
        return allowsCancel();
    }

    public boolean allowsCancel() {
        return true;
    }

    // -------------- Progress display chain: shouldShowProgress, isShowProgress --------------

    /** True when the runner shows the progress of the task. */
    public boolean shouldShowProgress() {
        return isShowProgress();
    }

    public boolean isShowProgress() {
        // Two negations: this equals showsProgress(), so overriding either isSilent or
        // showsProgress works.
        return !isSilent();
    }

    /** A silent task runs without a progress display. */
    public boolean isSilent() {
        return !showsProgress();
    }

    public boolean showsProgress() {
        return true;
    }

    // -------------- Preference key chain: getDialogKey, getDialogPreferenceKey, ... ----------

    /**
     * The preference key under which the user may turn off the dialog that the runner shows when
     * the task ends, or null when the dialog is always shown.
     */
    public String getDialogKey() {
        return getDialogPreferenceKey();
    }

    public String getDialogPreferenceKey() {
        return getPreferenceKey();
    }

    public String getPreferenceKey() {
        return getTaskKey();
    }

    public String getTaskKey() {
        return getCommandKey();
    }

    public String getCommandKey() {
        return getMessageDialogKey();
    }

    public String getMessageDialogKey() {
        return getShowDialogKey();
    }

    public String getShowDialogKey() {
        // With no override in the chain there is no key, so the dialog is always shown.
        return null;
    }

    // -------------- Messages of the task --------------

    /**
     * The messages that the commands of the task report while it runs; resetMessages starts a new
     * list (empty, of errors and critical warnings, until then).
     */
    protected MessageList messages = new MessageList();

    /** The messages of the task under the name some tasks use: the same list as {@link #messages}. */
    protected MessageList messageList = messages;

    /**
     * Makes the list that collects the messages of the task; with all, it keeps every message,
     * else the errors and critical warnings.
     */
    protected MessageList createHandler(boolean all) {
        return new MessageList(all);
    }

    /** Starts a new list of messages for the task, made by createHandler. */
    public void resetMessages(boolean all) {
        messages = createHandler(all);
        // Both fields are assigned together so they stay the same list.
        messageList = messages;
    }

    /** Shows the messages of the task to the user over the owner's window (see startKill). */
    public void showPrompt(DialogOwner dialogOwner) {
        startKill(dialogOwner);
    }

    /**
     * The prompt of the task over the owner's window, under the name the tasks that stop runs
     * give it (they ask there whether to kill the runs): the messages, as showPromptWithMessage
     * shows them.
     */
    public void startKill(DialogOwner dialogOwner) {
        showPromptWithMessage(dialogOwner, null);
    }

    /** Shows the messages of the task, with the suffix after them (see showMessage). */
    public void showPromptWithMessage(DialogOwner dialogOwner, String suffixMessage) {
        showMessage(dialogOwner, suffixMessage);
    }

    /**
     * Shows the messages of the task, with the suffix after them, in a message dialog over the
     * owner's window; nothing is shown while the task has no messages.
     */
    public void showMessage(DialogOwner dialogOwner, String suffixMessage) {
        // dialogOwner must not be null.
        showMessages(dialogOwner.getParentComponent(), suffixMessage);
    }

    /** The messages of the task, with the suffix after them, in a message dialog over the parent; nothing without messages. */
    private void showMessages(java.awt.Component parent, String suffixMessage) {
        if (messages == null || !messages.hasAnyMessages()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            // Each message goes on its own line and the suffix follows the last one. trim drops
            // the trailing newline when there is no suffix.
            text.append(message).append('\n');
        }
        if (suffixMessage != null && !suffixMessage.isEmpty()) {
            text.append(suffixMessage);
        }
        // An error among the messages makes it an error dialog, otherwise a warning one. The
        // dialog is modal, so this call waits until the user closes it.
        JOptionPane.showMessageDialog(parent, text.toString().trim(), getTitle(),
                messages.hasErrorMessages() ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE);
    }

    // -------------- How the runner runs the task --------------

    /** A modal task blocks the window while it runs. */
    public boolean isModal() {
        return isBlocking();
    }

    public boolean isBlocking() {
        // setBlocking(false) cannot turn off an isWaitAllowed that answers true.
        return blocking || isWaitAllowed();
    }

    /** Makes the task block the window while it runs (or not: then as isWaitAllowed says). */
    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    /** True when the user is kept waiting (the window blocked) until the task ends. */
    public boolean isWaitAllowed() {
        return false;
    }

    /** True when execute() must be called on the event thread. */
    public boolean runsOnEventThread() {
        // The inverse of runsInBackground, so only one of the two needs overriding.
        return !runsInBackground();
    }

    public boolean runsInBackground() {
        return true;
    }

    /** True when the task is written to the log as it starts and ends. */
    public boolean isLogged() {
        return true;
    }

    /** True when a task that failed may be run again. */
    public boolean isRestartable() {
        return canRetry();
    }

    public boolean canRetry() {
        return false;
    }

    public boolean isPausable() {
        return false;
    }

    /** True when the changes of a cancelled task are undone. */
    public boolean isRollbackable() {
        return false;
    }

    /** True when the views are refreshed once the task has ended. */
    public boolean shouldRefresh() {
        return false;
    }

    /** Marks the task busy: while it is, the runner keeps the busy cursor on the window. */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() {
        return busy;
    }

    /** Asks the runner to show the details (the messages) of the task while it runs. */
    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    /** Whether the task shows its messages once it has ended (see showStatus); true by default. */
    public boolean showsDetails() {
        return true;
    }

    /**
     * Shows the end of the task over the window: its messages, in a message dialog, when it has
     * any and shows them (showsDetails).
     */
    public void showStatus(java.awt.Window window) {
        if (showsDetails()) {
            // No suffix is shown here, and a task without messages shows nothing.
            showMessages(window, null);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
