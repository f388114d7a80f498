package ui.views.buspath;

import java.util.ArrayList;
import java.util.List;

import ui.data.timing.TimingPath;

/**
 * The summary section of a path report: a table without a header, one row for each property of
 * the path (its name, slack, source and destination, requirement, ...), the title of the property
 * in the first column and its value in the second. The slack is a link to its equation.
 */
class HeaderlessTableModel extends ReportTableModel {

    private static final long serialVersionUID = 1L;

    private final TimingPath timingData;
    private final List<PathReportColumn> rowKinds = new ArrayList<>();
    /**
     * Parallel to rowKinds: addRow keeps both lists the same length, so a row index is valid in
     * each.
     */
    private final List<Object> values = new ArrayList<>();

    HeaderlessTableModel(TimingPath timingData) {
        this.timingData = timingData;
        // With a null path the table has no rows.
        if (timingData != null) {
            buildRows();
        }
    }

    private void buildRows() {
        addRow(PathReportColumn.Name, timingData.getName());
        // Slack is required minus arrival, divided by 1000 like the other times shown with "ns".
        // For example, required 5000 and arrival 4200 give 0.8, shown as "0.800ns".
        float slack = (timingData.getRequiredTime() - timingData.getArrivalTime()) / 1000f;
        addRow(PathReportColumn.Slack, new SlackCell(slack));
        addRow(PathReportColumn.Source, timingData.getStartpoint());
        addRow(PathReportColumn.Destination, timingData.getEndpoint());
        addRow(PathReportColumn.Path_Group, timingData.getDstClockName());
        addRow(PathReportColumn.Path_Type, timingData.isClockPath() ? "Clock Path" : "Data Path");
        addRow(PathReportColumn.Requirement, formatDelay(timingData.getRequiredTime() / 1000f));
        if (timingData.hasArrivalTime()) {
            addRow(PathReportColumn.Data_Path_Delay, formatDelay(timingData.getArrivalTime() / 1000f));
        }
        if (timingData.hasInputDelay()) {
            addRow(PathReportColumn.Input_Delay, formatDelay(timingData.getInputDelay()));
        }
        if (timingData.hasRelativeDelay()) {
            // The relative delay and relative CRPR rows come together or not at all.
            addRow(PathReportColumn.Relative_Delay, formatDelay(timingData.getRelativeDelay() / 1000f));
            addRow(PathReportColumn.Relative_CRPR, formatDelay(timingData.getRelativeCrpr() / 1000f));
        }
    }

    private void addRow(PathReportColumn kind, Object value) {
        rowKinds.add(kind);
        values.add(value);
    }

    private static String formatDelay(float delay) {
        return ReportTableFactory.delayFormat.format(delay) + "ns";
    }

    /** The property of the path that the row shows. */
    PathReportColumn getRowKind(int row) {
        return rowKinds.get(row);
    }

    @Override
    public int getRowCount() {
        return rowKinds.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        // Every column name is empty, so the table shows no header.
        return "";
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Column 0 holds the title with a colon. Column 1 holds the value, which may be a
        // SlackCell whose text is the formatted slack.
        return (column == 0) ? rowKinds.get(row).getTitle() + ":" : values.get(row);
    }

    /** The slack of the path: a link to its equation, in red when it is negative. */
    private static final class SlackCell implements SlackValue, LinkValue {

        private final float slack;

        SlackCell(float slack) {
            this.slack = slack;
        }

        @Override
        public float getSlack() {
            return slack;
        }

        @Override
        public String toString() {
            // The slack is already divided by 1000, so it is formatted as it stands.
            return formatDelay(slack);
        }
    }
}
