package ui.open.handler.summary;

import javax.swing.SwingUtilities;

import ui.utils.AnimationTimer;

//-----------------------------------------------------------------------------------------------------------------
/**
 * Timer that runs {@link SummaryOpener#cleanup()} on the event dispatch thread.
 * <p>
 * The cleanup starts the {@link SelectFirstNodeTimer} timer.
 * </p>
 *
 * @see SelectFirstNodeTimer
 */
class CleanupTimer extends AnimationTimer {
    final SummaryOpener owner;

    CleanupTimer(SummaryOpener owner, int initialDelay, boolean repeats, boolean vmExitOnCancel,
            String name) {
        super(initialDelay, repeats, vmExitOnCancel, name);
        this.owner = owner;
    }

    @Override
    public void timerActionPerformed() {
        // The timer callback hands cleanup to the event thread, because cleanup rebuilds the
        // workspace tree and changes UI state.
        SwingUtilities.invokeLater(() -> owner.cleanup());
    }
}
