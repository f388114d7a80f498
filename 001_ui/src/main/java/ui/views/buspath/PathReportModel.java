/*
 * Outer model of the hierarchical report table: each row is the title of one report section.
 * Expanding a row asks getChildValueAt for a new inner model over the same TimingPath. The section
 * list is rebuilt on every call from the current timing data: Summary and Data_Path are always
 * present, and the clock sections only when the path has them. Setting new timing data also resets
 * the column widths shared by all inner models.
 */
package ui.views.buspath;

import com.jidesoft.grid.HierarchicalTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import ui.data.timing.TimingPath;
import ui.views.ProjectView;

/**
 * This is the tree model for this view, though much of the action happens
 * elsewhere.
 */
class PathReportModel
    extends DefaultTableModel
    implements HierarchicalTableModel
{
    private TimingPath timingData;
    private ProjectView view;

    PathReportModel(ProjectView view) {
        this.view = view;
    }

    /**
     * Inner models already created keep the TimingPath they were given; only children built after
     * this call see the new path.
     */
    public void setTimingData(TimingPath path) {
        this.timingData = path;
        ColumnedTableModel.resetColumnWidths();
    }

    public TimingPath getTimingData() {
        return timingData;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /*
     * The following methods implement those from the interface
     * HierarchicalTableModel.
     */
    public boolean hasChild(int index) {
        // Every section row reports a child, and every section row is expandable and hierarchical.
        return true;
    }

    public boolean isExpandable(int index) {
        return true;
    }

    public boolean isHierarchical(int index) {
        return true;
    }

    @Override
    public int getRowCount() {
        // There are zero rows while no timing data is set, because getModels then returns an empty
        // list.
        return getModels().size();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int column) {
        return "";
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;
        List<ReportSection> sections = getModels();

        if ((columnIndex >= 0) && (columnIndex < getColumnCount()) && (rowIndex >= 0) &&
            (rowIndex < sections.size()))
        {
            // timingData is non-null here, because sections is empty otherwise. With a relative
            // delay, the Summary title says whether this is the reference summary or the endpoint
            // summary.
            if (timingData.hasRelativeDelay() &&
                sections.get(rowIndex).equals(ReportSection.Summary))
            {
                value = (timingData.isReferenceSummary() ? "<html><b>Reference Summary</b></html>" :
                    "<html><b>Endpoint Summary</b></html>");
            } else {
                value = sections.get(rowIndex).getTitle();
            }
        }
        return value;
    }

    public Object getChildValueAt(int parentRowIndex) {
        ReportTableModel innerModel = null;
        List<ReportSection> sections = getModels();

        // A new inner model is built on each call, and an out-of-range row returns null.
        if ((parentRowIndex >= 0) && (parentRowIndex < sections.size())) {
            switch (sections.get(parentRowIndex)) {
                case Summary:
                    innerModel = new HeaderlessTableModel(timingData);
                    break;

                case Source_Clock_Path:
                    innerModel = new SourceClockPathModel(this, timingData, view);
                    break;

                case Data_Path:
                    innerModel = new DataPathModel(this, timingData, view);
                    break;

                case Destination_Clock_Path:
                    innerModel = new DestinationClockPathModel(this, timingData,
                        view);
                    break;
            }
        }
        return innerModel;
    }

    private List<ReportSection> getModels() {
        List<ReportSection> primaryValues = new ArrayList<ReportSection>(ReportSection.values().length);

        if (timingData != null) {
            // Sections keep the enum order, so rows run Summary, Source Clock Path, Data Path,
            // Destination Clock Path.
            for (ReportSection section : ReportSection.values()) {
                switch (section) {
                    case Source_Clock_Path:
                        if (!timingData.hasNoSourceClockPath()) {
                            primaryValues.add(section);
                        }
                        break;

                    case Destination_Clock_Path:
                        if (!timingData.hasNoDestinationClockPath()) {
                            primaryValues.add(section);
                        }
                        break;

                    default:
                        primaryValues.add(section);
                }
            }
        }
        return primaryValues;
    }
}
