/*
 * Models one row of the experiment table. The constructor used decides whether the row wraps a
 * data item, an experiment, a folder or an executed run. The table model asks getCellValue for
 * each column; it resolves the model's column, then delegates to the run or the experiment.
 * getLabel and getSourceRow pick the object the row stands for in a fixed priority order. The
 * owning model is reached through the inherited parentModel, which is cast to
 * ExperimentTableModel.
 */
package ui.experiment.table;

import java.util.ArrayList;
import java.util.Collection;

import ui.Unused;
import ui.data.prefs.DataItem;
import ui.data.prefs.DataObject;
import ui.data.common.Folder;
import ui.data.common.collections.StringList;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.ExperimentStat;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.experiment.RunPropertyValue;
import ui.project.Project2;
import ui.utils.table.ExpandableTableRow;
import ui.views.statemonitor.MonitorState;

public class ExperimentNode extends ExpandableTableRow {

    private DataItem dataItem;
    /**
     * The RunManager singleton answers the run strategy and report strategy columns.
     */
    private RunManager strategies = RunManager.getInstance();
    private Run experiment;
    private Project2 project;
    private Folder folder;
    /**
     * Only the ExperimentRun constructor sets this, so every other kind of row leaves it null.
     */
    private ExperimentRun run = null;

    /**
     * Constructor for a row showing a data item.
     * @param dataItem      Data item shown by this row.
     * @param tableModel    Model for the table containing this row.
     */
    @Unused
    public ExperimentNode(DataItem dataItem, ExperimentTableModel tableModel) {
        super(tableModel);
        this.dataItem = dataItem;
        assert dataItem!=null;
    }

    public ExperimentNode(Run experiment, ExperimentTableModel tableModel) {
        super(tableModel);
        this.experiment = experiment;
        assert experiment!=null;
    }

    public ExperimentNode(Run experiment,  ExperimentTableModel tableModel, Project2 pr) {
        super(tableModel);
        this.experiment = experiment;
        project = pr;
        assert experiment!=null;
    }

    public ExperimentNode(Folder folder, ExperimentTableModel tableModel) {
        super(tableModel);
        this.folder = folder;
        assert folder!=null;
    }

    public ExperimentNode(ExperimentRun run, ExperimentTableModel tableModel) {
        super(tableModel);
        if (run!=null) {
            // The run's experiment is adopted only when the run is valid. Otherwise experiment
            // stays null, and getCellValue treats the row as a bare run row. The assert comes
            // after the null check, so with assertions disabled a null run yields a row with
            // nothing set.
            if (run.isRunValid()) this.experiment = run.getExperiment();
            this.run = run;
        }
        assert run!=null;
    }

    /**
     * Returns true if this row represents a data item.
     */
    public boolean hasDataItem() {
        return dataItem!=null;
    }

    /**
     * Returns true if this row represents an experiment.
     */
    public boolean hasExperiment() {
        return experiment!=null;
    }

    /**
     * Returns true if this row represents a synthetic experiment.
     */
    public boolean isSynthetic() {
        // A row without an experiment, such as a folder or run row, counts as neither synthetic
        // nor completed.
        return experiment != null ? experiment.isSynthetic() : false;
    }

    public boolean isCompleted() {
        return (experiment != null) ? experiment.isCompleted() : false;
    }

    /**
     * Returns true if this row represents a folder in the experiment tree.
     */
    public boolean isFolder() {
        return folder!=null;
    }

    public Folder getFolder() {
        return folder;
    }

    /**
     * Returns the run shown by this row, or null.
     */
    public ExperimentRun getRun() {
        return run;
    }

    /**
     * Both run checks delegate to the run and report false when the row has no run.
     */
    public boolean isRunValid() {
        if (run != null)
            return run.isRunValid();
        return false;
    }

    public boolean hasValidRun() {
        if (run != null)
            return run.hasValidRun();
        return false;
    }

    private ExperimentTableModel getTable() {
        // This relies on the model passed to the constructor being an ExperimentTableModel.
        return (ExperimentTableModel) parentModel;
    }

    @Override
    public Object getCellValue(int col) {
        ExperimentColumn column = getTable().getColumn(col);
        // The NAME column yields the row itself, matching its ExperimentNode column class, so a
        // renderer can reach the label and children.
        if (column == ExperimentColumn.NAME) {
            return this;
        }
        // Rows without an experiment return null except for run rows. A run row with a valid run
        // shows only status, progress and stat. A run row without a valid run shows no such cells.
        if (!hasExperiment()) {
            // Hide config, report, strategy cells for nodes that are
            // not experiments or runs. We only show status, progress and
            // stat for run nodes
                if (run == null)
                    return null;
                // Past this point a row without an experiment must be a valid run row asking for
                // STATUS, PROGRESS or STAT. Every branch those columns reach checks the run before
                // touching the null experiment.
                if (!run.hasValidRun() ||
                   (column != ExperimentColumn.STATUS &&
                    column != ExperimentColumn.PROGRESS &&
                    column != ExperimentColumn.STAT))
                    return null;
        }

        switch(column) {
            case CONFIG:
                String s = experiment.getConfig().getConfigText();
                // A missing configuration text is shown as an empty cell rather than null.
                return (s!=null) ? s : "";
            case PROGRESS: {
              if (run != null && run.hasValidRun()) {
                int t = run.getProgressTotal();
                int c = run.getProgressDone();

                // Integer percentage: with 3 of 8 steps done, 300 / 8 gives 37. A total of zero or
                // less returns null, so no division by zero happens and the cell stays blank.
                return t > 0 ? (c * 100) / t : null;
              }
              else {
                // The experiment's percentage is truncated to an int, so 99.9 shows as 99.
                return (int)experiment.getState().getPercentComplete();
              }
            }
            case STRATEGY:
                return strategies.getStrategy(experiment);
            case REPORT_STRATEGY:
                return strategies.getReportStrategy(experiment);
            case PART:
                return experiment.getExperimentPart().getName();
            case STATUS: {
              if (run != null && run.hasValidRun()) {
                return run.getStatusText();
              }
              else {
                String txt = experiment.getState().getStatusText();
                // A stale experiment's own status text is replaced by a stale caption, chosen by
                // whether it is synthetic.
                if (experiment.isStale()) {
                  if (experiment.isSynthetic())
                    txt = MonitorState.SYNTH_STALE.getCaption();
                  else
                    txt = MonitorState.IMPL_STALE.getCaption();
                }
                return txt;
              }
            }
            case CONSTRAINTS:
                return experiment.getConstraints();
            case HOST: {
                StringList l = new StringList();
                boolean hasHost = ClusterManager.collectHosts(experiment, l);            
                // Only the first collected host is shown, and an empty string when collectHosts
                // reports none.
                return (!hasHost) ? "" : l.iterator().next();
            }
            case DESCRIPTION:
                return experiment.getDescription();
            case INCREMENTAL:
                return experiment.isIncremental();
            case STAT: {
                // The stat shown depends on the column index, so each STAT column can carry a
                // different statistic; null leaves the cell empty.
                ExperimentStat stat = ((MainMenuBar)getTable()).getStat(col);
                if (stat == null) return null;
                int valType = stat.getType();
                // A valid run offers only date and time values. Other stat types give an empty
                // cell on run rows.
                if (run != null && run.hasValidRun()) {
                  if (valType == ExperimentStat.DATE) {
                    return run.getDateValue();
                  } 
                  else if (valType == ExperimentStat.TIME) {
                    return run.getTimeValue();
                  }
                  else return null;
                }
                else {
                  RunPropertyValue pv = experiment.getStat(stat);
                  // Availability is tested before NA, so an unavailable value is blank while an
                  // available but NA value shows the text "NA".
                  if (!pv.isAvailable()) return null;
                  else if (pv.isNA()) return "NA";
                  else if (valType == ExperimentStat.DATE) {
                    return pv.getDateValue();
                  } else if (valType == ExperimentStat.TIME) {
                    return pv.getTimeValue();
                  } else if (valType == ExperimentStat.LONG) {
                    return pv.getLongVal();
                  } else if (valType == ExperimentStat.STRING) {
                    return pv.getStringVal();
                  } else if (valType == ExperimentStat.DOUBLE) {
                    return pv.getDoubleVal();
                  }
                  else return null;
                }
            }
        }
        
        return null;
    }

    /**
     * Returns text label for this node.
     */
    @Override
    public String getLabel(boolean masking) {
        // Priority runs experiment, then valid run, then data item, then folder. A run row whose
        // run is invalid falls through to null.
        if (hasExperiment())
            return experiment.getName();
        else if (hasValidRun())
            return run.getName();
        else if (hasDataItem())
            return dataItem.getName();
        else if (isFolder())
            return folder.toString();
        return null;
    }

    /**
     * Returns experiment that this table line corresponds to.
     */
    public Run getExperiment() {
        return experiment;
    }

    /**
     * Returns the data item of this row, if any.
     */
    public DataItem getDataItem() {
        return dataItem;
    }

    @Override
    public DataObject getSourceRow() {
        // Unlike getLabel, this returns the run even when it is invalid. The last line is reached
        // only when experiment is null, so it returns null.
        if (hasDataItem())
            return getDataItem();
        else if (isFolder())
            return getFolder();
        else if (experiment != null)
            return experiment;
        else if (run != null)
            return run;
        return getExperiment();
    }

    public Collection<ExperimentNode> getExperimentChildren() {
        ArrayList<ExperimentNode> children = new ArrayList<ExperimentNode>();
        // The children list is cast unchecked. Folder, data-item and bare run children are dropped
        // because they carry no experiment.
        for (ExperimentNode child : (java.util.List<ExperimentNode>) getChildren()) {
            if (child.hasExperiment())
                children.add(child);
        }

        return children;
    }

    @Override
    public boolean isLeafRow() {
        // Only folder rows report themselves as leaf rows.
        return isFolder();
    }
}
