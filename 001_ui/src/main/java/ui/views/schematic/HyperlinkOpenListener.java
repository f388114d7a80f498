package ui.views.schematic;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;

/**
 * Opens activated hyperlinks, building a URL from the description when the event has none.
 */
class HyperlinkOpenListener implements HyperlinkListener {
	final SchematicView view;

	HyperlinkOpenListener(SchematicView v) {
		view = v;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			URL url = e.getURL();
			if (url == null) {
				String urlString = e.getDescription();
				if (!EventDispatcher.hasProtocol(urlString)) {
					urlString = "http://" + e.getDescription();
				}
				try {
					// A malformed string leaves url null and the link is ignored.
					url = new URL(urlString);
				} catch (MalformedURLException x) {
				}
			}

			if (url != null) {
				String urlString = url.toString();
				if (StringUtils2.isValid(urlString)) {
					AppEnvironment.getSession().openUrl(view, urlString);
				}
			}
		}
	}
}
