package ui.utils.messages;

import java.io.File;

import ui.views.crossprobe.MessageSeverity;

/**
 * Takes the messages that a check of files gives (a file that is missing, not readable, ...),
 * each about a file, with a title, a text and a severity; where they go is up to the collector.
 */
public interface MessageCollector {

	/**
	 * One call per message; the file is the one the message is about.
	 */
	void addMessage(File file, String title, String text, MessageSeverity severity);
}
