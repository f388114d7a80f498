/*
 * Report task for the datasheet dialog; it names REPORT_DATASHEET as its command and
 * DATA_SHEET_RESULTS as its result type.
 */
package ui.boards.reports;

import ui.data.timing.TimingResultType;
import ui.frmwork.CommandId;

/**
 * Task used to generate a datasheet report.
 */
class DatasheetTask extends ReportTask {

    final DatasheetDialog dialog;

    DatasheetTask(DatasheetDialog aDialog) {
        super(aDialog);
        this.dialog = aDialog;
    }

    @Override
    protected CommandId getReportType() {
        return CommandId.REPORT_DATASHEET;
    }

    @Override
    public TimingResultType getResultType() {
        return TimingResultType.DATA_SHEET_RESULTS;
    }
}
