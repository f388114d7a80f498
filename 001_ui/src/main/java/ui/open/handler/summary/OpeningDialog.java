package ui.open.handler.summary;

import java.awt.Component;

import ui.analyzer.config.AppContext2;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;

//-----------------------------------------------------------------------------------------------------------------
/**
 * Displays the progress window associated with the opening of summary files.
 * <p>
 * This class overrides {@link TaskRunner} so that the dialog always displays the opener's window title
 * and status label text.
 * </p>
 */
class OpeningDialog extends TaskRunner {

	final SummaryOpener owner;

//-----------------------------------------------------------------------------------------------------------------
    OpeningDialog(SummaryOpener owner, Component parent, Task task, boolean progress, boolean stop) {
        super(parent, task, progress, stop);
        this.owner = owner;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public void setStatusText(String message) {
        // The argument is ignored. The opener's current status is shown and also passed to
        // AppContext2.openFile.
        AppContext2.openFile(owner.statusText);
        super.setStatusText(owner.statusText);
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public void setTitle(String title) {
        // The passed title is ignored, so the dialog always shows the opener's title.
        super.setTitle(owner.title);
    }
}
