package ui.utils.swing.tasks;

import javax.swing.SwingUtilities;

import ui.frmwork.Task;
import ui.views.ContentView;

/**
 * A task that brings a view up to date: its refresh (onRefresh) runs on the event thread, after
 * which the task is finished. The name says what is refreshed (a column, a table, ...).
 */
public abstract class ViewTask implements Task {

	private final String name;
	protected final ContentView view;
	/**
	 * Volatile because it is set on the event thread and read by whoever polls isFinished.
	 */
	private volatile boolean finished;

	public ViewTask(String name, ContentView view) {
		this.name = name;
		this.view = view;
	}

	/** Brings the view up to date (on the event thread). */
	public abstract void onRefresh();

	public String getName() {
		return name;
	}

	public ContentView getView() {
		return view;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getTitle() {
		// A null name gives "Refresh View"; the name "Table" gives "Refresh Table".
		return "Refresh " + (name == null ? "View" : name);
	}

	@Override
	public String getMessage() {
		return "Refreshing " + (name == null ? "the view" : name) + "...";
	}

	@Override
	public void setProgress(int progress) {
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
	public void execute() {
		Runnable refresh = () -> {
			try {
				onRefresh();
			} finally {
				// Set in finally, so a refresh that throws still counts as finished.
				finished = true;
			}
		};
		// On the event thread the refresh runs at once, and the task is finished when execute
		// returns. From any other thread it is queued and finishes later.
		if (SwingUtilities.isEventDispatchThread()) {
			refresh.run();
		} else {
			SwingUtilities.invokeLater(refresh);
		}
	}
}
