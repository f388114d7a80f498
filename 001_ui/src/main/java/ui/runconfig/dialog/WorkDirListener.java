/*
 * Calls saveWorkDir on every property change of the working-directory text field; saveWorkDir
 * filters out events that leave the trimmed text unchanged.
 */
package ui.runconfig.dialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class WorkDirListener implements PropertyChangeListener {

    final RunConfigFormPanel panel;

    WorkDirListener(RunConfigFormPanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        panel.saveWorkDir();
    }

}
