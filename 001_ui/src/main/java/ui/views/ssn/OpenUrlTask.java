/*
 * Wraps opening a web address in the platform browser as a Task that a runner can start, with
 * indeterminate progress and no progress updates. execute reaches the owner window through the
 * hyperlink handler and its detail panel. It then passes the address as a string to the
 * application context.
 */
package ui.views.ssn;

import java.net.URL;

import ui.data.prefs.AppContext2;
import ui.frmwork.Task;

/**
 * Task instance that opens the url in the default platform browser.
 *
 */
class OpenUrlTask implements Task {

    final URL url;
    final HyperlinkHandler outer;

    OpenUrlTask(HyperlinkHandler outer, URL url) {
        super();
        this.outer = outer;
        this.url = url;
    }

    @Override
    public String getTitle() {
        return "Opening web page";
    }

    @Override
    public String getMessage() {
        return "Opening web page...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        final AppContext2 app = AppContext2.getInstance();
        app.openBrowser(outer.outer.viewContainer.getOwnerWindow(), url.toString());
    }

    @Override
    public void setProgress(int percent) {
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}
