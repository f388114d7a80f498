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

	/** The reporter of the opening that runs now, or the shared message instance. */
	public static EnvironmentUtils getCurrent() {
		MessageReporter reporter = current;
		return reporter != null ? reporter : EnvironmentUtils.getInstance();
	}

	/** Makes the reporter current (and active for the shared instance); null ends that. */
	public static void setCurrent(MessageReporter reporter) {
		current = reporter;
		EnvironmentUtils.setActive(reporter);
	}
}
