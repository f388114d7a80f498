package ui.views.ipupgrade;

import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCoreRef;
import ui.data.design.BlockDesign;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.BackgroundTask;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands that show a document or a piece of information of the selected IP (its
 * product guide, data sheet, change log, web page, license...). The IP is the one selected in the
 * catalog, or the IP of the selected source or core instance. A command is enabled while such an
 * IP is selected and the subclass finds what it shows for it; it then runs executeForDesign in a
 * background task, and shows the first error that it reports when it fails.
 */
public abstract class IpProductCommand extends ViewAction {

	/**
	 * Whether the command stays in its menus while the selected IP does not offer what it shows
	 * (it is then disabled); otherwise the command is shown only when it can run.
	 */
	private final boolean visible;

	/** The IP that the command last ran for, or null. */
	private IpCoreRef lastCore;

	/**
	 * @param view     the view whose selection gives the IP
	 * @param visible  whether the command is shown while it is not available
	 */
	protected IpProductCommand(ProjectView view, boolean visible) {
		super(view);
		this.visible = visible;
	}

	// ---------------------------------------------------------------------------------------------
	// What the subclasses give

	/** Whether the core offers what the command shows; the core is never null. */
	protected abstract boolean isAvailableFor(IpCoreRef core);

	/**
	 * Shows what the command shows for the core. Errors are added to errorMessages.
	 * @return whether it succeeded
	 */
	protected abstract boolean executeForDesign(IpCoreRef core, StringList errorMessages, TaskStatus status);

	/** The message of the progress while the command runs. */
	protected String getProgressMessage() {
		return getTitle() + "...";
	}

	/** The title of the progress and of the error message. */
	protected String getTitle() {
		return getActionId();
	}

	/**
	 * Called when the command runs for another IP than the last time; does nothing by default.
	 */
	protected void onIpChanged(IpCoreRef ipCoreRef) {
	}

	// ---------------------------------------------------------------------------------------------
	// The selected IP

	/**
	 * The selected IP: the first selected catalog IP, or the IP of the first selected core instance
	 * or IP source whose definition is known; null when none is selected.
	 */
	protected IpCoreRef getIpCore() {
		CellSelection selection = getSelection();
		if (selection == null) {
			return null;
		}
		// Selection order decides. An instance whose reference name gives no IP is skipped, and
		// the search goes on to the next object.
		for (DataObject o : selection.getObjects()) {
			if (o instanceof IpCoreRef) {
				return (IpCoreRef) o;
			}
			CoreInstance instance = null;
			if (o instanceof CoreInstance) {
				instance = (CoreInstance) o;
			} else if (o instanceof BlockDesign && project != null && project.getIPMgr() != null) {
				instance = project.getIPMgr().findInstance((BlockDesign) o);
			}
			if (instance != null) {
				IpCoreRef ref = IpCoreRef.fromName(instance.getRefName());
				if (ref != null) {
					return ref;
				}
			}
		}
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// State

	/** Enabled while an IP is selected that offers what the command shows. */
	@Override
	public boolean isEnabled() {
		IpCoreRef core = getIpCore();
		// Works out the selection again on each call, and isVisible calls it too.
		return core != null && isAvailableFor(core);
	}

	@Override
	public boolean isVisible() {
		// A command built with visible false disappears from its menus while it cannot run.
		return visible || isEnabled();
	}

	// ---------------------------------------------------------------------------------------------
	// Running

	@Override
	protected void run() {
		final IpCoreRef core = getIpCore();
		if (core == null) {
			return;
		}
		// Compared by reference, so onIpChanged runs for each ref that is another object, even an
		// equal one.
		if (core != lastCore) {
			lastCore = core;
			onIpChanged(core);
		}
		new TaskRunner(view.getOwnerWindow(), new ProductTask(core)).startTask();
	}

	/**
	 * Shows the first error, or "<title> failed." when the command reported none.
	 */
	protected void reportFailure(StringList errorMessages) {
		Iterator<String> it = errorMessages.iterator();
		// Only the first error is shown; the others are dropped.
		String message = it.hasNext() ? it.next() : getTitle() + " failed.";
		CustomOptionPane.showTextDialog(view.getOwnerWindow(), message, getTitle(), JOptionPane.ERROR_MESSAGE);
	}

	/** The background task that runs the command for one IP. */
	private final class ProductTask extends BackgroundTask {
		private final IpCoreRef core;
		private final StringList errorMessages = new StringList();
		private boolean succeeded;

		ProductTask(IpCoreRef core) {
			this.core = core;
		}

		@Override
		public String getTitle() {
			return IpProductCommand.this.getTitle();
		}

		@Override
		public String getMessage() {
			return getProgressMessage();
		}

		@Override
		public void execute() {
			// The status is the task's own; the subclass may report progress on it while it runs.
			TaskStatus status = new TaskStatus(getTitle());
			status.setState(TaskStatus.RUNNING);
			succeeded = executeForDesign(core, errorMessages, status);
			status.setState(succeeded ? TaskStatus.DONE : TaskStatus.FAILED);
		}

		/** A run that did not succeed shows its first error once the task has ended. */
		@Override
		public void onFinished(int status) {
			super.onFinished(status);
			// Only a task that ended DONE while the subclass reported failure shows an error here.
			// An aborted or failed task shows nothing.
			if (status == TaskStatus.DONE && !succeeded) {
				reportFailure(errorMessages);
			}
		}
	}
}
