/*
 * Handles a switch in the run combo: it stores the new run, reloads that run's report step names,
 * refills the step combo and regenerates the suggested name.
 */
package ui.runreport.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.experiment.Run;

class RunChangeListener implements ActionListener {
    final CreateRunReportDialog owner;

    RunChangeListener(final CreateRunReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.run = (Run) owner.runCombo.getSelectedItem();
        // Names must be reloaded first, because updateRunSteps refills the combo from
        // runStepNames.
        owner.loadRunStepNames(); // refresh run step names
        owner.updateRunSteps();
        owner.refreshReportName();
    }
}
