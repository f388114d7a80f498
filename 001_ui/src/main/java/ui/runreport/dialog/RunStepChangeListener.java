/*
 * Regenerates the suggested report name whenever the step combo fires, since the generated name
 * includes the step name taken from the current selection.
 */
package ui.runreport.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunStepChangeListener implements ActionListener {
    final CreateRunReportDialog owner;

    RunStepChangeListener(final CreateRunReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.refreshReportName();
    }
}
