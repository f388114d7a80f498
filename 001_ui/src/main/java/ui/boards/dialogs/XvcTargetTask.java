package ui.boards.dialogs;

import ui.TclConsole;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.views.actions.PinGroup;

/**
 * Adds the virtual cable (XVC) server at host and port as a hardware target of the current
 * hardware server, by the Tcl command that opens it, and then refreshes the targets listed.
 */
public class XvcTargetTask implements Task {

	private final String host;
	private final String port;
	private final PinGroup context;
	private final boolean refreshTargets;
	private boolean finished;
	private int progress;

	public XvcTargetTask(String host, String port, PinGroup context, boolean refreshTargets) {
		this.host = host;
		this.port = port;
		this.context = context;
		this.refreshTargets = refreshTargets;
	}

	/**
	 * Both host and port must be non-empty; nothing checks their values.
	 */
	@Override
	public boolean isAvailable() {
		return host != null && !host.isEmpty() && port != null && !port.isEmpty();
	}

	@Override
	public String getTitle() {
		return "Add Virtual Cable";
	}

	@Override
	public String getMessage() {
		return "Adding XVC target " + host + ":" + port;
	}

	@Override
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void execute() throws CommandFailedException {
		TclConsole console = TclConsole.getInstance();
		// Host and port are joined as host:port, e.g. localhost:2542, inside braces.
		int status = console.evalTclCommand("open_hw_target -xvc_url {" + host + ":" + port + "}");
		// The task counts as finished even when the command fails.
		finished = true;
		if (status != 0) {
			throw new CommandFailedException(console.getTclResult());
		}
		// Targets are refreshed only after success, and only when asked.
		if (refreshTargets && context != null) {
			context.onTargetAdded();
		}
	}
}
