package ui.utils.files.watch;

import java.io.File;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

/**
 * Watches files and folders through the file system's watch service. A watched folder reports
 * the files in it whose names match one of its glob patterns ("*.v"); a watched file reports
 * itself. The events are handed to each path's listener on the event thread, from a thread of the
 * watcher's own that start() begins and cleanup() ends.
 */
public class FileWatcher {

	/** One registered path: the folder the service watches and what of it is reported. */
	private static final class Watch {
		final FileWatcherListener listener;
		final Path path;
		final boolean isFile;
		final List<PathMatcher> matchers = new ArrayList<>();
		WatchKey key;

		Watch(FileWatcherListener listener, Path path, boolean isFile, String[] patterns) {
			this.listener = listener;
			this.path = path;
			this.isFile = isFile;
			if (patterns != null) {
				for (String pattern : patterns) {
					matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + pattern));
				}
			}
		}

		/**
		 * A file watch reports only its own path. A folder watch with no patterns reports every
		 * file in the folder.
		 */
		boolean reports(Path file) {
			if (isFile) {
				return file.equals(path);
			}
			if (matchers.isEmpty()) {
				return true;
			}
			for (PathMatcher matcher : matchers) {
				// The patterns test the name only: "*.v" matches "/p/top.v".
				if (matcher.matches(file.getFileName())) {
					return true;
				}
			}
			return false;
		}
	}

	private final WatchService service;
	/** The watches by their absolute path. */
	private final Map<String, Watch> watches = new ConcurrentHashMap<>();
	private Thread thread;
	private volatile boolean running;

	public FileWatcher() throws IOException {
		service = FileSystems.getDefault().newWatchService();
	}

	/**
	 * Watches the file or folder at the path; a folder reports the files whose names match one of
	 * the patterns (every file when there are none).
	 */
	public void watch(FileWatcherListener listener, String path, String... patterns) throws IOException {
		File file = new File(path).getAbsoluteFile();
		// A path that does not exist yet counts as a file, so its folder is watched for the file
		// to appear.
		boolean isFile = !file.isDirectory();
		Path target = file.toPath();
		// The service watches folders only, so a file is watched through its parent folder.
		Path folder = isFile ? target.getParent() : target;
		// There is no folder to register when the file has no parent.
		if (folder == null) {
			throw new IOException("Cannot watch " + path);
		}
		Watch watch = new Watch(listener, target, isFile, patterns);
		// Registering a folder that is already registered gives back the same key, so the watches
		// in one folder share a key.
		watch.key = folder.register(service, StandardWatchEventKinds.ENTRY_CREATE,
				StandardWatchEventKinds.ENTRY_MODIFY, StandardWatchEventKinds.ENTRY_DELETE);
		// Keyed by absolute path, so a second watch of the same path replaces the first.
		watches.put(file.getPath(), watch);
	}

	/**
	 * Stops watching the path.
	 *
	 * @throws IllegalArgumentException when the path is not watched
	 */
	public void unregister(String path) {
		// Looked up by the same absolute path that watch() stored.
		Watch watch = watches.remove(new File(path).getAbsoluteFile().getPath());
		if (watch == null) {
			throw new IllegalArgumentException("Not watched: " + path);
		}
		// The folder's key stays while another watch uses the same folder.
		for (Watch other : watches.values()) {
			if (other.key.equals(watch.key)) {
				return;
			}
		}
		watch.key.cancel();
	}

	/** Begins reporting events. */
	public synchronized void start() {
		// A second start does nothing while the thread lives. After cleanup() the service is
		// closed, so a new thread would end at its first take().
		if (thread != null) {
			return;
		}
		running = true;
		thread = new Thread(this::poll, "File Watcher");
		thread.setDaemon(true);
		thread.start();
	}

	/** Stops reporting, drops every watch and closes the watch service. */
	public synchronized void cleanup() {
		running = false;
		watches.clear();
		try {
			// Closing the service wakes take() with ClosedWatchServiceException, which ends the
			// thread.
			service.close();
		} catch (IOException ignore) {
		}
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}

	private void poll() {
		while (running) {
			WatchKey key;
			try {
				// Blocks until a watched folder has events.
				key = service.take();
			} catch (InterruptedException | ClosedWatchServiceException e) {
				return;
			}
			Path folder = (Path) key.watchable();
			for (WatchEvent<?> event : key.pollEvents()) {
				// OVERFLOW means events were lost and it names no file, so it is skipped and the
				// lost changes are not reported.
				if (event.kind() == StandardWatchEventKinds.OVERFLOW) {
					continue;
				}
				Path file = folder.resolve((Path) event.context());
				// Every watch on this folder that reports the file is told, so one event can reach
				// several listeners.
				for (Watch watch : watches.values()) {
					if (watch.key.equals(key) && watch.reports(file)) {
						report(watch.listener, event.kind(), file.toString());
					}
				}
			}
			// Without a reset the key gets no further events. If the folder is gone the reset
			// fails and the key stays quiet.
			key.reset();
		}
	}

	private static void report(FileWatcherListener listener, WatchEvent.Kind<?> kind, String filePath) {
		SwingUtilities.invokeLater(() -> {
			// Any kind other than create or modify is taken as a delete; OVERFLOW never reaches
			// this point.
			if (kind == StandardWatchEventKinds.ENTRY_CREATE) {
				listener.onFileCreated(filePath);
			} else if (kind == StandardWatchEventKinds.ENTRY_MODIFY) {
				listener.onFileModified(filePath);
			} else {
				listener.onFileDeleted(filePath);
			}
		});
	}
}
