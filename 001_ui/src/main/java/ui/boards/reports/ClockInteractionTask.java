/*
 * Report task for the clock interaction dialog: captureSelection stores the name of the view
 * model's selected clock and restoreSelection reselects that clock by name.
 */
package ui.boards.reports;

import ui.data.timing.TimingResultType;
import ui.frmwork.CommandId;
import ui.views.timing.clocks.ClockEntry;

/**
 * Task used to save and restore the currently selected clock.
 */
class ClockInteractionTask extends ReportTask {

    final ClockInteractionDialog dialog;
    private String savedClockName;

    ClockInteractionTask(ClockInteractionDialog aDialog) {
        super(aDialog);
        this.dialog = aDialog;
    }

    @Override
    protected void captureSelection() {
        ClockEntry clk = dialog.view.getViewModel().getSelectedClock();
        // With no selected clock, null is stored, which makes restoreSelection skip reselection.
        savedClockName = (clk != null) ? clk.getName() : null;
    }

    @Override
    protected void restoreSelection() {
        if (savedClockName != null) {
            dialog.view.getViewModel().selectClock(savedClockName);
        }
        // Cleared after each restore so a later restore without a new capture changes nothing.
        savedClockName = null;
    }

    @Override
    protected CommandId getReportType() {
        return CommandId.REPORT_CLOCK_INTERACTION;
    }

    @Override
    public TimingResultType getResultType() {
        return TimingResultType.CLOCK_INTERACTION_RESULTS;
    }
}
