package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import ui.data.common.TaskStatus;
import ui.frmwork.BackgroundTask;
import ui.frmwork.Task;
import ui.frmwork.TaskListener;
import ui.frmwork.resources.Resource;
import ui.ProjectWindow;
import ui.utils.AppEnvironment;
import ui.utils.UiActions;
import ui.views.workspace.DesignLoader;
import ui.views.workspace.DesignStage;
import ui.utils.swing.button.ResourceButton;

/**
 * Runs a task off the event thread and shows its progress.
 *
 * <p>The task runs in a BackgroundTaskWorker. When it is still running after the initial delay, a
 * progress dialog shows its title, its message and its progress, with a button that lets it go on in
 * the background, one that shows its details and one that cancels it (after a confirmation). When
 * the task ends, the dialog closes, a failure is reported unless the runner is quiet, and the
 * listener is told the end status.
 *
 * <p>One runner is the current one at a time: getCurrent() gives it, getJob() its progress record.
 */
public class TaskRunner {

	/** The initial delay, in milliseconds, before the progress dialog shows. */
	private static final int DEFAULT_INIT_DELAY = 1000;

	/** The runner whose task runs now, or null. */
	private static volatile TaskRunner current;

	/** False once the application shuts down: no task starts any more. */
	private static volatile boolean active = true;

	// -------------------------------------------------------------------------
	// State shared with the listeners of this package
	// -------------------------------------------------------------------------

	/** The task that is run. */
	final Task command;

	/** The progress record of the running task. */
	ProgressItem progressItem;

	/** The message of the failure that ended the task, or null. */
	String failureMessage;

	/** The component that the dialogs of the runner are shown over. */
	final Component parentComponent;

	JButton runButton;
	ResourceButton cancelButton;
	/** The button that the window's close box clicks: the cancel button. */
	ResourceButton dismissButton;
	/** The cancel action of the cancel button and of the status bar item. */
	final CancelConfirmListener cancelAction;

	/** Set when the cancel must first be confirmed by the user. */
	boolean cancelRequested;
	/** True while the cancel confirmation is open. */
	boolean confirmingCancel;
	/** False while the progress dialog holds the input of the application. */
	boolean inputEnabled = true;
	/** True once the initial delay has passed with the task still running. */
	boolean timeoutFired;
	/** The timer of the initial delay, null when none is pending. */
	Timer timer;

	// -------------------------------------------------------------------------
	// Settings
	// -------------------------------------------------------------------------

	private final boolean modal;
	private boolean showProgress;
	private boolean cancelable = true;
	private int initDelay = DEFAULT_INIT_DELAY;
	private boolean suppressed;
	private boolean quiet;
	private boolean interruptable;
	private boolean reportFailure;

	private TaskListener listener;
	private final List<CancelListener> cancelListeners = new ArrayList<CancelListener>();

	// -------------------------------------------------------------------------
	// The dialog
	// -------------------------------------------------------------------------

	private ProgressDialog dialog;
	private JLabel messageLabel;
	private JProgressBar progressBar;
	private JTextArea detailsArea;
	/**
	 * The details collect every non-empty message shown so far; the Details button toggles their
	 * visibility.
	 */
	private JScrollPane detailsPane;

	private BackgroundTaskWorker worker;
	/**
	 * Set once by start and never cleared, so a runner runs its task at most once.
	 */
	private boolean started;
	/**
	 * Set only in onFinished; showDialog and cancel check it so they do nothing once the task has
	 * ended.
	 */
	private boolean finished;

	// -------------------------------------------------------------------------
	// Construction
	// -------------------------------------------------------------------------

	public TaskRunner(Task task) {
		this(null, task, false, false);
	}

	public TaskRunner(Task task, boolean showProgress) {
		this(null, task, showProgress, false);
	}

	public TaskRunner(Component parent, Task task) {
		this(parent, task, false, false);
	}

	/**
	 * Runs plain work (a Runnable) as a task; work that is a Task already runs as itself. The
	 * unused variable arity keeps this constructor out of the way of TaskRunner(Component, Task)
	 * for work that is both a Task and a Runnable (Java tries fixed-arity constructors first).
	 */
	public TaskRunner(Component parent, Runnable work, Object... unused) {
		this(parent, RunnableTask.of(work), false, false);
	}

	/**
	 * @param showProgress the progress dialog shows as the task starts, not after the initial delay
	 * @param modal the progress dialog blocks the input of the other windows
	 */
	public TaskRunner(Component parent, Task task, boolean showProgress, boolean modal) {
		this.parentComponent = parent;
		this.command = task;
		this.showProgress = showProgress;
		this.modal = modal;
		this.cancelAction = new CancelConfirmListener(this);
		if (task instanceof BackgroundTask) {
			BackgroundTask background = (BackgroundTask) task;
			cancelable = background.isCancellable();
			// A background task's own setting decides both whether the dialog offers a cancel and
			// whether a cancel interrupts the thread.
			interruptable = background.isCancellable();
		}
		if (task instanceof CancelListener) {
			// A task that is also a CancelListener is told of the user's cancel along with the
			// added listeners.
			cancelListeners.add((CancelListener) task);
		}
		// Must come last: createDialog reads parentComponent, modal, command and cancelable, so
		// the cancel button's visibility follows the setting above.
		createDialog();
	}

	/** Runs the task over the window that shows the design: the active project window. */
	public TaskRunner(ui.data.Design design, Task task) {
		this(UiActions.getActiveWindow(), task);
	}

	/**
	 * Opens that stage of the design in the active project window (see DesignLoader, which runs the
	 * stage's command when the stage is not open yet); the listener hears DONE once it is open.
	 */
	public TaskRunner(ui.data.Design design, DesignStage stage, final TaskListener stageListener) {
		this(design, RunnableTask.of(() -> {
		}));
		this.listener = stageListener;
		ProjectWindow window = UiActions.getActiveWindow();
		new DesignLoader(window != null ? window.getViews() : null, stage, () -> stageListener.taskEnded(TaskStatus.DONE));
	}

	/**
	 * Creates the runner and starts the task at once: the dialog shows after initDelay milliseconds.
	 */
	public TaskRunner(Component parent, Task task, int initDelay, boolean startNow) {
		this(parent, task, false, false);
		// Set before start, so the timer that start creates uses this delay rather than the
		// default.
		this.initDelay = initDelay;
		if (startNow) {
			start();
		}
	}

	/**
	 * @param cancelable the dialog offers to cancel the task
	 * @param initDelay the delay in milliseconds before the dialog shows
	 * @param startNow the task starts at once
	 */
	public TaskRunner(Component parent, Task task, boolean showProgress, boolean modal, boolean cancelable,
			int initDelay, boolean startNow) {
		this(parent, task, showProgress, modal);
		this.cancelable = cancelable;
		this.initDelay = initDelay;
		// The dialog already exists at this point, so disableCancel is needed to hide the button
		// it built with the earlier setting.
		if (!cancelable) {
			disableCancel();
		}
		if (startNow) {
			start();
		}
	}

	// -------------------------------------------------------------------------
	// The runners
	// -------------------------------------------------------------------------

	/** The runner whose task runs now, or null. */
	public static TaskRunner getCurrent() {
		return current;
	}

	/** The runner whose task runs now, or null. */
	public static TaskRunner getInstance() {
		return current;
	}

	/** Turns the runners on or off; while off (the application shuts down) no task starts. */
	public static void setActive(boolean isActive) {
		active = isActive;
	}

	/** True while a runner's task runs. */
	public static boolean isBackgroundTaskActive() {
		// Reads the volatile field once, so the null check and the finished check concern the same
		// runner.
		TaskRunner runner = current;
		return runner != null && !runner.finished;
	}

	/**
	 * The component that a dialog opened while a task runs is shown over: the showing progress
	 * dialog, else the parent of the current runner, else the main frame.
	 */
	public static Component getDialogParent() {
		TaskRunner runner = current;
		if (runner != null) {
			if (runner.dialog != null && runner.dialog.isShowing()) {
				return runner.dialog;
			}
			if (runner.parentComponent != null) {
				return runner.parentComponent;
			}
		}
		return AppEnvironment.getMainFrame();
	}

	/** Runs the task with a runner of its own, without a parent. */
	public static TaskRunner run(Task task) {
		TaskRunner runner = new TaskRunner(task);
		runner.start();
		return runner;
	}

	// -------------------------------------------------------------------------
	// Settings
	// -------------------------------------------------------------------------

	public void setInitDelay(int millis) {
		this.initDelay = millis;
	}

	public void setInitDelaySeconds(int seconds) {
		// For example, 3 gives 3000; values above 2147483 overflow int.
		this.initDelay = seconds * 1000;
	}

	/** With true, the progress dialog shows as soon as the task starts. */
	public void setShowProgress(boolean show) {
		this.showProgress = show;
	}

	/** A suppressed runner never shows its dialog. */
	public void setSuppressed(boolean suppress) {
		this.suppressed = suppress;
	}

	/** A quiet runner shows neither its dialog nor the failure of its task. */
	public void setQuiet() {
		this.suppressed = true;
		this.quiet = true;
	}

	/** With true, a cancel also interrupts the thread of the task. */
	public void setInterruptable(boolean interrupt) {
		this.interruptable = interrupt;
	}

	/** With true, a failure of the task is shown in a message dialog when the task ends. */
	public void setFailed(boolean report) {
		this.reportFailure = report;
	}

	/** The task can not be cancelled: the dialog has no cancel button. */
	public void disableCancel() {
		cancelable = false;
		if (cancelButton != null) {
			cancelButton.setVisible(false);
		}
	}

	/** The listener is told the status of the task when it ends. */
	public void setListener(TaskListener taskListener) {
		this.listener = taskListener;
	}

	/** The listener is told when the user cancels the task (see addCancelListener). */
	public void setListener(CancelListener cancelListener) {
		addCancelListener(cancelListener);
	}

	public void addCancelListener(CancelListener cancelListener) {
		cancelListeners.add(cancelListener);
	}

	/** The callback that is told when the user cancels, or null. */
	public CancelListener getCancelCallback() {
		if (cancelListeners.isEmpty()) {
			return null;
		}
		return () -> {
			// Iterates over a copy, so a listener that adds a listener while being called does not
			// break the loop.
			for (CancelListener l : new ArrayList<CancelListener>(cancelListeners)) {
				l.cancelPerformed();
			}
		};
	}

	public ResourceButton getCancelButton() {
		return cancelButton;
	}

	public JDialog getDialog() {
		return dialog;
	}

	public JDialog getProgressDialog() {
		return dialog;
	}

	/** The progress record of the task, which also tells whether it was cancelled. */
	public TaskStatus getJob() {
		return progressItem;
	}

	// -------------------------------------------------------------------------
	// Starting
	// -------------------------------------------------------------------------

	/** Starts the task in the background; the dialog shows after the initial delay. */
	public void start() {
		// Repeated calls and calls after shutdown do nothing.
		if (started || !active) {
			return;
		}
		started = true;
		// Set before the worker starts, so the task and dialogs opened while it runs already see
		// this runner as current.
		current = this;
		// Must exist before the worker starts: onFinished reads progressItem without a null check.
		progressItem = new ProgressItem(command.getTitle());
		progressItem.setMessage(command.getMessage());
		progressItem.setState(TaskStatus.RUNNING);
		setTitle(command.getTitle());
		setStatusText(command.getMessage());
		progressBar.setIndeterminate(command.isIndeterminate());
		if (command instanceof BackgroundTask) {
			((BackgroundTask) command).setBusy(true);
		}
		worker = new BackgroundTaskWorker(this);
		worker.start();
		// A delay of zero or less shows the dialog at once, like showProgress.
		if (showProgress || initDelay <= 0) {
			new ShowDialogListener(this).actionPerformed(null);
		}
		else {
			timer = new Timer(initDelay, new ProgressTimerListener(this));
			// Fires once; onFinished stops it if the task ends first.
			timer.setRepeats(false);
			timer.start();
		}
	}

	public void startTask() {
		start();
	}

	public void execute() {
		start();
	}

	/** Starts the task with the progress dialog showing at once. */
	public void run() {
		showProgress = true;
		start();
	}

	/**
	 * Starts the task; once it runs, the second call carries out the cancel that the user has
	 * confirmed.
	 */
	public void runTask() {
		// While the task runs, a second call cancels it instead of starting it.
		if (started && !finished) {
			cancel();
			return;
		}
		start();
	}

	/**
	 * Starts the task.
	 *
	 * @param wait the calling thread waits until the task has ended
	 * @param show the progress dialog shows
	 */
	public void launch(boolean wait, boolean show) {
		if (!show) {
			suppressed = true;
		}
		// Waiting is skipped on the event thread: onFinished runs there, so blocking it would keep
		// the task from ever being reported as ended.
		if (wait && !SwingUtilities.isEventDispatchThread()) {
			start();
			if (worker != null) {
				worker.joinForever();
			}
			return;
		}
		start();
	}

	/** Starts the task in the background with its dialog: see start. */
	public void launch() {
		start();
	}

	/** Starts the task again after a pause: see launch. */
	public void resumeTask(boolean wait, boolean show) {
		launch(wait, show);
	}

	/** Lets the task go on in the background: the dialog closes and the input is free again. */
	public void runAndDisable() {
		// The input is freed even though a modal dialog had held it.
		inputEnabled = true;
		if (dialog != null) {
			dialog.setVisible(false);
		}
		if (command instanceof BackgroundTask) {
			((BackgroundTask) command).setBusy(false);
		}
	}

	// -------------------------------------------------------------------------
	// The dialog
	// -------------------------------------------------------------------------

	/** Called when the initial delay has passed and the task still runs: shows the dialog. */
	public void onTimeout() {
		showDialog();
	}

	/** Shows the progress dialog, unless the runner is suppressed, the task has ended or the caller hid it. */
	public void showDialog() {
		if (suppressed || finished || dialog == null || dialog.hiddenByCaller || AppEnvironment.isSuppressDialogs()) {
			return;
		}
		// A modal dialog holds the input until finish or runAndDisable frees it.
		inputEnabled = !modal;
		// Packs first so the dialog has its size before it is centred over the parent.
		dialog.pack();
		dialog.setLocationRelativeTo(parentComponent);
		dialog.setVisible(true);
	}

	/** Shows or hides the details of the task: the messages it has shown so far. */
	public void showHints() {
		if (detailsPane == null) {
			return;
		}
		detailsPane.setVisible(!detailsPane.isVisible());
		if (dialog != null && dialog.isShowing()) {
			dialog.pack();
		}
	}

	public void setTitle(String title) {
		if (dialog != null) {
			dialog.setTitle(title != null ? title : "");
		}
	}

	/** Shows the message of the task, and adds it to the details. */
	public void setStatusText(String message) {
		if (messageLabel == null || message == null) {
			return;
		}
		messageLabel.setText(message);
		// An empty message clears the label but adds no blank line to the details.
		if (message.length() > 0) {
			detailsArea.append(message + "\n");
		}
		if (progressItem != null) {
			progressItem.setMessage(message);
		}
	}

	/** Shows the progress of the task, in percent. */
	public void setProgress(int percent) {
		if (progressBar == null) {
			return;
		}
		// The bar is changed on the event thread, since the worker may report progress from its
		// own thread.
		SwingUtilities.invokeLater(() -> {
			progressBar.setIndeterminate(false);
			progressBar.setValue(percent);
		});
		if (progressItem != null) {
			progressItem.setProgress(percent);
		}
	}

	private void createDialog() {
		// The owner is the main frame when there is no parent, the parent itself when it is a
		// window, and otherwise the window that holds it.
		Window owner = parentComponent == null ? AppEnvironment.getMainFrame()
				: (parentComponent instanceof Window ? (Window) parentComponent : SwingUtilities.getWindowAncestor(parentComponent));
		dialog = new ProgressDialog(owner, modal);
		// The close box must not hide the dialog by itself; WindowCloseListener handles it
		// instead.
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowCloseListener(this));

		// A space rather than empty text, so the label keeps a line's height before the first
		// message.
		messageLabel = new JLabel(" ");
		progressBar = new JProgressBar(0, 100);
		progressBar.setIndeterminate(true);
		detailsArea = new JTextArea();
		// Monospaced, at the label's font size.
		detailsArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, messageLabel.getFont().getSize()));
		detailsArea.setEditable(false);
		detailsArea.setRows(8);
		detailsPane = new JScrollPane(detailsArea);
		detailsPane.setVisible(command instanceof BackgroundTask && ((BackgroundTask) command).isShowDetails());

		runButton = new JButton("Background");
		runButton.addActionListener(new DisableAndRunListener(this));
		JButton detailsButton = new JButton("Details");
		detailsButton.addActionListener(new ShowHintsListener(this));
		cancelButton = new ResourceButton("Cancel", (Resource) null);
		cancelButton.addActionListener(cancelAction);
		cancelButton.setVisible(cancelable);
		dismissButton = cancelButton;

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(runButton);
		buttons.add(detailsButton);
		buttons.add(cancelButton);

		JPanel north = new JPanel(new BorderLayout(6, 6));
		north.add(messageLabel, BorderLayout.NORTH);
		north.add(progressBar, BorderLayout.CENTER);
		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(north, BorderLayout.NORTH);
		content.add(detailsPane, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		dialog.setContentPane(content);
	}

	// -------------------------------------------------------------------------
	// Cancelling and finishing
	// -------------------------------------------------------------------------

	/** Cancels the task: its progress record says so, and onCancel is called. */
	public void cancel() {
		// A cancel after the end leaves the final state as it is.
		if (progressItem != null && !finished) {
			progressItem.setState(TaskStatus.CANCELLED);
		}
		onCancel();
	}

	/**
	 * Called when the task is cancelled: a background task is cancelled, and with an interruptable
	 * runner the thread of the task is interrupted.
	 */
	public void onCancel() {
		if (command instanceof BackgroundTask) {
			((BackgroundTask) command).cancel(interruptable, 0L);
		}
		else if (interruptable && worker != null) {
			worker.interrupt();
		}
		setStatusText("Cancelling...");
	}

	/** Called on the event thread by the worker once the task has ended. */
	void onFinished() {
		if (timer != null) {
			timer.stop();
			timer = null;
		}
		int status;
		// A cancel outranks a failure: a cancelled task that also failed ends ABORTED.
		if (progressItem.isCanceled()) {
			status = TaskStatus.ABORTED;
		}
		else if (failureMessage != null) {
			status = TaskStatus.FAILED;
		}
		else {
			status = TaskStatus.DONE;
		}
		// A cancelled record keeps the CANCELLED state that cancel gave it.
		if (status != TaskStatus.ABORTED) {
			progressItem.setState(status);
		}
		finished = true;
		// Cleared only if no other runner has become current since.
		if (current == this) {
			current = null;
		}
		// The dialog closes and current is cleared before the failure message, so getDialogParent
		// does not return this closing dialog.
		finish();
		// the windows' commands, held off while the task ran, are brought up to date (as after a Tcl command)
		for (ui.ProjectWindow window : ui.PlanAhead.getInstance().getAllFrames()) {
			window.initLayout();
		}
		if (command instanceof BackgroundTask) {
			BackgroundTask background = (BackgroundTask) command;
			background.setBusy(false);
			background.onFinished(status);
		}
		if (listener != null) {
			listener.taskEnded(status);
		}
		if (status == TaskStatus.DONE) {
			command.setProgress(100);
		}
		else if (failureMessage != null && !quiet && (reportFailure || timeoutFired || showProgress)) {
			JOptionPane.showMessageDialog(getDialogParent(), failureMessage, command.getTitle(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Closes the dialog once the task has ended. */
	public void finish() {
		inputEnabled = true;
		if (dialog != null) {
			dialog.setVisible(false);
			dialog.dispose();
			// Delivers WINDOW_CLOSED to the dialog's window listeners, including this runner's
			// WindowCloseListener.
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSED));
		}
	}

	/** True once the task has ended. */
	public boolean isFinished() {
		return finished;
	}

	// -------------------------------------------------------------------------
	// Helpers
	// -------------------------------------------------------------------------

	/**
	 * The progress dialog. It remembers that its caller hid it before the task started, so it then
	 * stays hidden while the task runs.
	 */
	static final class ProgressDialog extends JDialog {
		boolean hiddenByCaller;
		private boolean shownOnce;

		ProgressDialog(Window owner, boolean modal) {
			super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		}

		@Override
		public void setVisible(boolean visible) {
			// Hiding a dialog that has never shown marks it as hidden by the caller, and
			// showDialog then keeps it hidden.
			if (!visible && !shownOnce && !isShowing()) {
				hiddenByCaller = true;
			}
			if (visible) {
				shownOnce = true;
			}
			super.setVisible(visible);
		}
	}

	/**
	 * The progress record of the task of a runner: done, failed or cancelled, and how far it is.
	 */
	static final class ProgressItem extends TaskStatus {
		/**
		 * Volatile because getPercentComplete reads it without the lock that setProgress holds.
		 */
		private volatile double percent;

		ProgressItem(String name) {
			super(name);
		}

		/** Marks the task as having run through, unless it was cancelled meanwhile. */
		void setDone() {
			if (!isCanceled()) {
				percent = 100.0;
				setState(TaskStatus.DONE);
			}
		}

		/** True while the task runs and has not been cancelled. */
		boolean isCancelable() {
			return getState() == TaskStatus.RUNNING;
		}

		double getPercentComplete() {
			// A DONE task reports 100 whatever progress was last set.
			return getState() == TaskStatus.DONE ? 100.0 : percent;
		}

		@Override
		public synchronized void setProgress(double progress) {
			super.setProgress(progress);
			percent = progress;
		}
	}

}
