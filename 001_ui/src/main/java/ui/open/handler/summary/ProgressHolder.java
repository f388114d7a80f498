/*
 * Placeholder task whose execute() only waits, one second at a time, for up to waitSeconds or
 * until setProgress() is called. Title and message are read from the owning SummaryOpener on each
 * call, so the dialog text follows the opener's current status. SummaryOpener creates it with 25
 * seconds and calls setProgress(0) from cleanup() to end the wait early.
 */
package ui.open.handler.summary;

import ui.frmwork.Task;
import ui.utils.EventDispatcher;

//-----------------------------------------------------------------------------------------------------------------
/**
 * Dummy task that causes the progress dialog to display for a given number of seconds or until the
 * first call of {@link #setProgress(int)}, whichever comes first.
 * <p>
 * This class displays the progress window accompanying the opening of summary files.
 * </p>
 *
 * @see SummaryOpener#createProgress(int)
 */
 class ProgressHolder implements Task {
    /**
     * Set by any setProgress call, whatever the percent; checked before each one-second sleep.
     */
    private boolean cancelled;
    final SummaryOpener owner;
    final int waitSeconds;

//-----------------------------------------------------------------------------------------------------------------
    ProgressHolder(SummaryOpener owner, int waitSeconds) {
        this.owner = owner;
        this.waitSeconds = waitSeconds;
        cancelled = false;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public boolean isAvailable() {
        return true;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public void setProgress(int percent) {
        cancelled = true;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public String getMessage() {
        return owner.statusText;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public String getTitle() {
        return owner.title;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public boolean isIndeterminate() {
        return true;
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public void execute() {
        // The flag is tested only between sleeps, so the end can lag by up to one second; with
        // waitSeconds 25 and no setProgress call, the loop sleeps 25 times.
        for (int i = 0; i < waitSeconds && !cancelled; ++i) {
            EventDispatcher.sleep(1000);
        }
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public boolean isFinished() {
        return true;
    }
}
