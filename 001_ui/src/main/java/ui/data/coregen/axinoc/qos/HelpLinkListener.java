package ui.data.coregen.axinoc.qos;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.data.prefs.AppContext2;

/**
 * Follows the links of the NoC help: a link into the help page scrolls the pane to it, any other
 * link opens in the browser.
 */
class HelpLinkListener implements HyperlinkListener {
    final JEditorPane pane;

    HelpLinkListener(JEditorPane pane) {
        this.pane = pane;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
        // Hover events (ENTERED and EXITED) are ignored; only activated links act.
        if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        String description = event.getDescription();
        if (description != null && description.startsWith("#")) {
            // The leading "#" is dropped to get the anchor, so "#qos" scrolls to qos.
            pane.scrollToReference(description.substring(1));
        } else if (event.getURL() != null) {
            // file and jar URLs are loaded into this same pane.
            if ("file".equals(event.getURL().getProtocol()) || "jar".equals(event.getURL().getProtocol())) {
                try {
                    pane.setPage(event.getURL());
                } catch (IOException e) {
                    // A page that fails to load shows the error message in the pane.
                    pane.setText(e.getMessage());
                }
            } else {
                ((AppContext2) null).getLinkOpener().open(null, event.getURL().toString());
            }
        }
    }
}
