/*
 * Fills the data path section. Rows come from the data path, Cumulative sums start after the
 * source clock delay, and the summary row shows the arrival time when the path has one.
 */
package ui.views.buspath;

import ui.data.timing.TimingDelayIterator;
import ui.data.timing.TimingPath;
import ui.views.ProjectView;

/**
 * This class controls the content of the data path node within the timing path
 * table. It is a subclass of ColumnedTableModel.
 *
 * @see ColumnedTableModel
 */
class DataPathModel
    extends ColumnedTableModel
{
    final PathReportModel parentModel;

    DataPathModel(PathReportModel parentModel, TimingPath timingData,
        ProjectView view) {
        super(timingData, view);
        this.parentModel = parentModel;
    }

    @Override
    public ReportSection getSection() {
        return ReportSection.Data_Path;
    }

    @Override
    public TimingDelayIterator getPrimaryPath() {
        return (timingData == null ? null :
            timingData.getDataPath());
    }

    @Override
    public float getTotalDelay() {
        float value;

        if (timingData == null) {
            value = 0;
        } else {
            // The arrival time is negated unless it is marked positive, so 3.5 that is not
            // positive gives -3.5.
            value = (timingData.isArrivalPositive() ? 1 : -1) * timingData.getArrivalTime();
        }
        return value;
    }

    @Override
    public float getStartOffset(boolean excludeInputDelay) {
        float value = 0;

        if (timingData == null) {
            return value;
        }
        // The source clock delay counts only when the path has a source clock section. Input delay
        // is added only when the caller does not exclude it, and the base Cumulative column always
        // excludes it.
        if (!timingData.hasNoSourceClockPath()) {
            value += timingData.getSourceClockDelay();
        }
        if (!excludeInputDelay) {
            if (timingData.hasInputDelay()) {
                value += timingData.getInputDelay();
            }
        }
        return value;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;

        if (timingData != null) {
            int summaryRow = getSummaryRowIndex();
            ColumnKind kind = getColumns().get(columnIndex);

            // Without an arrival time the summary Cumulative cell is null instead of a formatted
            // total.
            if ((rowIndex == summaryRow) && (kind == ColumnKind.Cumulative)) {
                value = (timingData.hasArrivalTime() ? PinProperty.delayFormat.format(getTotalDelay()) :
                    null);
            } else {
                value = super.getValueAt(rowIndex, columnIndex);
            }
        }

        return value;
    }

    @Override
    public boolean isCellSpanOn() {
        return true;
    }

    @Override
    public String getSummaryLabel() {
        // An empty label removes the summary row, so paths without an arrival time show only delay
        // rows.
        return (timingData != null && timingData.hasArrivalTime() ? "Arrival Time" : "");
    }
}
