package ui.boards.widgets;

/**
 * A command that supplies the name of the background thread it runs on.
 */
public interface ThreadNamed {
	/**
	 * Gets the thread name.
	 *
	 * @return the thread name
	 */
	public String getThreadName();
}
