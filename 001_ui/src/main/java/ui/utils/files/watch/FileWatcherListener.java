package ui.utils.files.watch;

/**
 * Hears of the files that a {@link FileWatcher} watches: each call gets the absolute path of the
 * file that was created, written or deleted. Calls come on the event thread.
 */
public interface FileWatcherListener {

	/**
	 * The path is the watched folder joined with the file name that the watch service reported.
	 */
	void onFileCreated(String filePath);

	void onFileModified(String filePath);

	void onFileDeleted(String filePath);
}
