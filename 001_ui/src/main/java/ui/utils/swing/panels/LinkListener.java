/*
 * Only activated hyperlink events that carry a URL are acted on: when the desktop can browse, the
 * link goes to the system browser; otherwise the user is warned, and a failed launch is logged.
 */
package ui.utils.swing.panels;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URISyntaxException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.utils.AppEnvironment;

/**
 * Opens the links of an icon label's text in the system's browser when they are clicked.
 */
class LinkListener implements HyperlinkListener {

	final IconHtmlLabel label;

	LinkListener(IconHtmlLabel label) {
		this.label = label;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Entered and exited events, and links whose URL could not be formed, end here with
		// nothing done.
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED || e.getURL() == null) {
			return;
		}
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			AppEnvironment.showWarning("No browser is available to open " + e.getURL(), AppEnvironment.getAppName(), true);
			return;
		}
		try {
			Desktop.getDesktop().browse(e.getURL().toURI());
		} catch (IOException | URISyntaxException ex) {
			AppEnvironment.logError(ex);
		}
	}
}
