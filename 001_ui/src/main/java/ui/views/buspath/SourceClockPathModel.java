/*
 * Fills the source clock section from the source clock path, with the source clock delay as its
 * total. It has no secondary rows and, with the inherited empty label, no summary row.
 */
package ui.views.buspath;

import ui.data.timing.TimingDelayIterator;
import ui.data.timing.TimingPath;
import ui.views.ProjectView;

/**
 * This class controls the content of the source clock node within the timing
 * path table. It is a subclass of ColumnedTableModel.
 *
 * @see ColumnedTableModel
 */
class SourceClockPathModel
    extends ColumnedTableModel
{
    final PathReportModel parentModel;

    SourceClockPathModel(PathReportModel parentModel, TimingPath timingData,
        ProjectView view) {
        super(timingData, view);
        this.parentModel = parentModel;
    }

    @Override
    public ReportSection getSection() {
        return ReportSection.Source_Clock_Path;
    }

    @Override
    public TimingDelayIterator getPrimaryPath() {
        return (timingData == null ? null :
            timingData.getSourceClockPath());
    }

    @Override
    public float getTotalDelay() {
        // The source clock delay object is read through floatValue; the total is zero when there
        // is no path.
        return (timingData == null ? 0 :
            timingData.getSourceClockDelay().floatValue());
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;

        // When the path has no source clock section, every cell is null.
        if ((timingData == null) || !timingData.hasNoSourceClockPath()) {
            value = super.getValueAt(rowIndex, columnIndex);
        }
        return value;
    }
}
