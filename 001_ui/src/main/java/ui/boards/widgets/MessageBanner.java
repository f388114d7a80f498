package ui.boards.widgets;

import java.awt.Color;

import ui.views.StaleBanner;

/**
 * The banner of a dialog that lists the messages of the dialog's task (what was found or what
 * must be done), on the dialog's own background.
 */
public class MessageBanner extends StaleBanner {

	private static final long serialVersionUID = 1L;

	public MessageBanner(boolean closable, Color background) {
		super(closable);
		// The background is set after the banner is built, so it replaces the banner's own.
		setBackground(background);
	}
}
