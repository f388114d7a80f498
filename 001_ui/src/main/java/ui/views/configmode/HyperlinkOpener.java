/*
 * Listens for hyperlink events from the details window. A link is opened with
 * EventDispatcher.openURL only when it is activated and EventDispatcher.isValidUrl accepts its
 * URL. Enter and exit events do nothing.
 */
package ui.views.configmode;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.utils.EventDispatcher;

class HyperlinkOpener implements HyperlinkListener {

    HyperlinkOpener(Bus dialog) {
        this.dialog = dialog;
    }

    final Bus dialog;

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            if (isValidLink(e)) {
                EventDispatcher.openURL(e.getURL().toString());
            }
        }
    }

    /**
     * Returns true if the hyperlink is a valid link.
     */
    private boolean isValidLink(HyperlinkEvent e) {
        // A link whose target could not be made into a URL has a null getURL. In that case null is
        // passed to isValidUrl for it to judge.
        return EventDispatcher.isValidUrl(e.getURL() != null ? e.getURL().toString() : null);
    }
    
}
