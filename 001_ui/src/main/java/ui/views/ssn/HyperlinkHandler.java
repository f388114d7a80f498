package ui.views.ssn;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.ssn.Results;

/**
 * When clicking on a hyperlink within one of the panels, this either opens an external web page if
 * the link has a URL or goes to the location in the application that the link describes.
 *
 */
class HyperlinkHandler implements HyperlinkListener {

    SsnDetailPanel outer;

    HyperlinkHandler(SsnDetailPanel outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only clicks act. Hover enter and exit events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            URL url = e.getURL();
            // A link without a usable URL is treated as a signal reference named by its
            // description. A name that matches nothing is ignored.
            if (url != null) {
                // launch default browser
                final OpenUrlTask task = new OpenUrlTask(this, url);

                // The browser is opened by a task run against the owner window.
                new TaskRunner(outer.viewContainer.getOwnerWindow(), task, true, true).startTask();
            } else {
                final Design model = outer.viewContainer.getDesign();

                final DataObject ds = Results.findSignal(model, e.getDescription());
                if (ds != null) {
                    outer.viewContainer.getDesignFlags().navigateTo(ds, this);
                }
            }
        }
    }
}
