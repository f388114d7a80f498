/*
 * Runs the closing steps after MultiFileOpener has opened more than two files at once on Windows:
 * the workspace tree is collapsed and then fully expanded, preferences are saved, and the found
 * flag set during opening is cleared.
 */
package ui.open.handler.summary;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.utils.AnimationTimer;

//-----------------------------------------------------------------------------------------------------------------
/**
 * Timer that refreshes the workspace tree and saves the preferences after several files were opened.
 */
class FinishOpenTimer extends AnimationTimer {
    final MultiFileOpener owner;

    FinishOpenTimer(MultiFileOpener owner, int initialDelay, boolean repeats, boolean vmExitOnCancel,
            String name) {
        super(initialDelay, repeats, vmExitOnCancel, name);
        this.owner = owner;
    }

    @Override
    public void timerActionPerformed() {
        AppContext2.collapseTree();
        AppContext2.expandAll();
        RecentFilesManager.savePreferences(true);
        AppContext2.setVitisFound(false);
    }
}
