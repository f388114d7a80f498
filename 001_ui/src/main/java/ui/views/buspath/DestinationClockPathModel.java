/*
 * Fills the destination clock section from the destination clock path followed by its secondary
 * path. When there is timing data it always has a summary row, because the label is never empty.
 */
package ui.views.buspath;

import ui.data.timing.TimingDelayIterator;
import ui.data.timing.TimingPath;
import ui.views.ProjectView;

/**
 * This class controls the content of the destination clock path node within
 * the timing path table. It is a subclass of ColumnedTableModel.
 *
 * @see ColumnedTableModel
 */
class DestinationClockPathModel
    extends ColumnedTableModel
{
    final PathReportModel parentModel;

    DestinationClockPathModel(PathReportModel parentModel, TimingPath timingData,
        ProjectView view) {
        super(timingData, view);
        this.parentModel = parentModel;
    }

    @Override
    public ReportSection getSection() {
        return ReportSection.Destination_Clock_Path;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;

        // When the path has no destination clock section, every cell is null.
        if (timingData == null || !timingData.hasNoDestinationClockPath()) {
            value = super.getValueAt(rowIndex, columnIndex);
        }
        return value;
    }

@Override
    public TimingDelayIterator getPrimaryPath() {
        return (timingData == null ? null :
            timingData.getDestinationClockPath());
    }

    @Override
    public TimingDelayIterator getSecondaryPath() {
        return (timingData == null ? null :
            timingData.getDestinationSecondaryPath());
    }

    @Override
    public float getTotalDelay() {
        float value;

        if (timingData == null) {
            value = 0;
        } else if (timingData.hasRelativeDelay()) {
            value = timingData.getRelativeDelay();
        } else {
            int sign = (timingData.isArrivalPositive() ? -1 : 1);
            value = timingData.getRequiredTime() * sign;
        }
        return value;
    }

    @Override
    public String getSummaryLabel() {
        // The label makes the same choice as getTotalDelay, and falls back to Required Time when
        // there is no path.
        String label = null;

        if (timingData == null) {
            label = "Required Time";
        } else if (timingData.hasRelativeDelay()) {
            label = "Relative Delay";
        } else {
            label = "Required Time";
        }
        return label;
    }
}
