/*
 * Saves the working directory when the chooser field calls stateChanged and ignores stateChanging.
 * saveWorkDir itself skips values that are unchanged.
 */
package ui.runconfig.dialog;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

class WorkDirChangeListener implements ChangeListener2 {

    final RunConfigFormPanel panel;

    WorkDirChangeListener(RunConfigFormPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanging(ChangeEvent2 ev) {}

    @Override
    public void stateChanged(ChangeEvent2 ev) {
        panel.saveWorkDir();
    }
}
