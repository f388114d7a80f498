package ui.j.c;

import java.util.EventListener;

/**
 * Hears that a file of a language-server session was created, changed or deleted.
 */
public interface FileChangeListener extends EventListener {

	/**
	 * One call for each file of the session that was created, changed or deleted.
	 */
	void fileChanged(FileEvent event);
}
