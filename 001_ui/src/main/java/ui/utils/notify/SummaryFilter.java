package ui.utils.notify;

import ui.utils.env.EnvironmentUtils;

/**
 * Picks the messages that a message collector drops instead of showing.
 */
@FunctionalInterface
public interface SummaryFilter {

	/** True when the message is to be dropped. */
	boolean matches(EnvironmentUtils.Message message);
}
