package ui.utils.files.watch;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * Watches one file by polling: each run compares the file's time stamp and length with the last
 * run, and tells the subclass on the event thread when the file changed, appeared or went away.
 * Scheduled with schedule(listener, period); cancel() stops it.
 */
public abstract class FileListener extends TimerTask {

	/** The listeners that are scheduled, so that a change reported elsewhere reaches them at once. */
	private static final List<FileListener> active = new CopyOnWriteArrayList<>();

	private volatile File file;
	private long lastModified;
	private long lastLength;
	private boolean existed;
	private Timer timer;

	protected FileListener(File file) {
		setWatchedFile(file);
	}

	/** Runs the listener every {@code periodMs} on a timer thread of its own; returns the timer. */
	public static Timer schedule(FileListener listener, long periodMs) {
		// The timer thread is a daemon, so a listener that is never cancelled does not keep the
		// program alive.
		Timer timer = new Timer("Watch " + listener.getFile().getName(), true);
		// Kept so that cancel() stops the thread as well as the task.
		listener.timer = timer;
		active.add(listener);
		// A TimerTask can be scheduled only once, so a listener cannot be scheduled again after it
		// is cancelled. The first run comes after one period.
		timer.schedule(listener, periodMs, periodMs);
		return timer;
	}

	/** Checks at once every scheduled listener that watches the file at the given path. */
	public static void fireFileChanged(String path) {
		// Both sides are made absolute, so a relative and an absolute path of one file match.
		// Other spellings of the same file, such as one with "..", do not.
		File changed = new File(path).getAbsoluteFile();
		for (FileListener listener : active) {
			File watched = listener.getFile();
			if (watched != null && watched.getAbsoluteFile().equals(changed)) {
				// Runs on the caller's thread, but run() still hands the handlers to the event
				// thread.
				listener.run();
			}
		}
	}

	public File getFile() {
		return file;
	}

	/** Watches another file from now on; its present state is the base the next run compares to. */
	public synchronized void setWatchedFile(File newFile) {
		file = newFile;
		// A file that does not exist yet starts with time 0 and length 0, so its appearance is
		// reported as a change.
		existed = newFile != null && newFile.exists();
		lastModified = existed ? newFile.lastModified() : 0;
		lastLength = existed ? newFile.length() : 0;
	}

	@Override
	public boolean cancel() {
		// Removed first, so fireFileChanged no longer runs a cancelled listener.
		active.remove(this);
		boolean cancelled = super.cancel();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		return cancelled;
	}

	@Override
	public void run() {
		File watched;
		boolean changed = false;
		boolean removed = false;
		// The state is read and updated under the lock, because a timer run and fireFileChanged
		// may run at the same time.
		synchronized (this) {
			watched = file;
			if (watched == null) {
				return;
			}
			boolean exists = watched.exists();
			long modified = exists ? watched.lastModified() : 0;
			long length = exists ? watched.length() : 0;
			// A removal is reported only for a file that existed. A file that never existed
			// reports nothing.
			if (existed && !exists) {
				removed = true;
			} else if (exists && (!existed || modified != lastModified || length != lastLength)) {
				changed = true;
			}
			existed = exists;
			lastModified = modified;
			lastLength = length;
		}
		// The handlers run outside the lock, on the event thread, with the file this run saw.
		if (changed) {
			SwingUtilities.invokeLater(() -> onFileChanged(watched));
		} else if (removed) {
			SwingUtilities.invokeLater(() -> onFileDeleted(watched));
		}
	}

	/** The file was written (or appeared). By default the file counts as selected anew. */
	protected void onFileChanged(File changedFile) {
		onSelect(changedFile);
	}

	/** The file went away. By default this is a removal. */
	protected void onFileDeleted(File deletedFile) {
		onFileRemoved(deletedFile);
	}

	/** The file went away. By default the file counts as no longer selected. */
	protected void onFileRemoved(File removedFile) {
		onDeselect(removedFile);
	}

	/** The watched file is there with new content. */
	protected void onSelect(File selectedFile) {
	}

	/** The watched file is gone. */
	protected void onDeselect(File deselectedFile) {
	}
}
