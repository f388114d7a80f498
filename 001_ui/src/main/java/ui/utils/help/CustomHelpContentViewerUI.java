package ui.utils.help;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.help.JHelpContentViewer;
import javax.help.plaf.basic.BasicContentViewerUI;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import ui.utils.AppEnvironment;

/**
 * The look-and-feel delegate registered for the page viewer of the help
 * ("HelpContentViewerUI"): pages of the help open in the viewer, links to the web and to mail
 * open in the system's browser or mail program, which show them as they are meant.
 */
public class CustomHelpContentViewerUI extends BasicContentViewerUI {

	private static final long serialVersionUID = 1L;

	/**
	 * Called by the UIManager when the delegate is looked up; the cast expects a
	 * JHelpContentViewer.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new CustomHelpContentViewerUI((JHelpContentViewer) c);
	}

	public CustomHelpContentViewerUI(JHelpContentViewer viewer) {
		super(viewer);
	}

	@Override
	protected void linkActivated(URL url) {
		// Only web and mail links leave the viewer, and only where the platform supports Desktop.
		if (isExternal(url) && Desktop.isDesktopSupported()) {
			try {
				Desktop desktop = Desktop.getDesktop();
				if ("mailto".equalsIgnoreCase(url.getProtocol())) {
					desktop.mail(url.toURI());
				} else {
					desktop.browse(url.toURI());
				}
				// The link is handled, so the viewer does not load it as well.
				return;
			} catch (IOException | URISyntaxException | UnsupportedOperationException e) {
				AppEnvironment.logError(e);
			}
		}
		super.linkActivated(url);
	}

	private static boolean isExternal(URL url) {
		String protocol = url.getProtocol();
		return "http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol) || "mailto".equalsIgnoreCase(protocol);
	}
}
