package ui.utils.callbacks;

/**
 * Receives the progress and the end of a piece of work that it started or handed on: a report
 * that is opened in the background, say, or a page that a viewer loads for it.
 */
public interface CallbackHandler {

	/** Called while the work goes on, with what it has reached (a task, a page, a count). */
	void onProgress(Object progress);

	/** Called once the work is done, with the task that did it; tells it on as a last progress. */
	default void taskCompleted(Object task) {
		// Handlers that override only onProgress receive the finished task as their last progress.
		onProgress(task);
	}
}
