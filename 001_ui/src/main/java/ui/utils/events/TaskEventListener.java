package ui.utils.events;

/**
 * Hears from the tasks that it starts: each task hands itself over when it has run, so that the
 * listener can go on with the next step.
 */
public interface TaskEventListener {

	/** The listener's name, for the logs of the tasks that report to it. */
	String getName();

	/** A task reports; the source is the task itself. */
	void handleEvent(Object source);
}
