/*
 * Final step of a SummaryOpener run, started from cleanup(). It resets and expands the tree and
 * shows the collected messages unless in Tcl script mode. It detaches the active notifier and
 * saves preferences unless close-on-ready is set, then clears the close-on-ready and found flags.
 */
package ui.open.handler.summary;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.env.EnvironmentUtils;

//-----------------------------------------------------------------------------------------------------------------
/**
 * Timer that restores the workspace tree, shows the collected messages and resets the opening state
 * once all summaries are open.
 */
class SelectFirstNodeTimer extends AnimationTimer {
    final SummaryOpener owner;

    SelectFirstNodeTimer(SummaryOpener owner, int initialDelay, boolean repeats, boolean vmExitOnCancel,
            String name) {
        super(initialDelay, repeats, vmExitOnCancel, name);
        this.owner = owner;
    }

    @Override
    public void timerActionPerformed() {
        owner.resetState(owner.reuseWindow);
        AppContext2.expandAll();
        // Guards against a notifier that was never created.
        if (!AppEnvironment.isTclScriptMode() && (owner.notifier != null)) {
            SwingUtilities.invokeLater(() -> owner.notifier.showMessages());
        }
        // Undoes the EnvironmentUtils.setActive(notifier) call made in SummaryOpener.setUp().
        SwingUtilities.invokeLater(() -> EnvironmentUtils.setActive(null));
        if (!AppContext2.isCloseOnReady()) {
            RecentFilesManager.savePreferences(true);
        }
        AppContext2.setCloseOnReady(false);
        AppContext2.setVitisFound(false);
    }
}
