package ui.utils.reporting;

import ui.utils.env.EnvironmentUtils;

/**
 * The message collector of a file opening: an EnvironmentUtils that is set as the current one
 * while the opening runs, so that code deep below it can report to it.
 */
public class MessageReporter extends EnvironmentUtils {

	private static volatile MessageReporter current;

	public MessageReporter(boolean immediate) {
		super(immediate);
	}

	/** The reporter of the messages when no opening runs: it shows each message at once. */
	private static final MessageReporter IMMEDIATE = new MessageReporter(true);

	/**
	 * The reporter of the opening that runs now; when none runs, one that shows each message at
	 * once (as the shared message instance does).
	 */
	public static MessageReporter getCurrent() {
		// Read once into a local, so a setCurrent(null) from another thread between check and
		// return cannot make this return null.
		MessageReporter reporter = current;
		if (reporter != null) {
			return reporter;
		}
		EnvironmentUtils active = EnvironmentUtils.getInstance();
		// With no current reporter, the shared instance is used when it is a MessageReporter, else
		// the one immediate reporter.
		return active instanceof MessageReporter ? (MessageReporter) active : IMMEDIATE;
	}

	/** Makes the reporter current (and active for the shared instance); null ends that. */
	public static void setCurrent(MessageReporter reporter) {
		current = reporter;
		EnvironmentUtils.setActive(reporter);
	}
}
