package ui.experiment.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTable;

import ui.data.experiment.Run;
import ui.data.prefs.CellSelection;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.table.DataTable;
import ui.views.ProjectView;

/**
 * The table of the runs of the project of a view (the explore ahead view): one row a run. The
 * rows are rebuilt from the project when the runs change; the selection gives the runs acted on.
 */
public class ExploreTable extends JPanel {

  final Component owner;
  /** Whether the table shows the statistics of the runs (their columns of the model). */
  final boolean showStats;
  /**
   * Starts empty; reloadRuns fills the rows.
   */
  private final MainMenuBar model = new MainMenuBar(new ArrayList<ExperimentNode>());
  private DataTable table;
  /** The runs of the selected rows, as the other views see the selection of the table. */
  private final CellSelection selection = new CellSelection();
  /** Whether the statistics are shown as percentages of the device rather than as counts. */
  private boolean showPercent;
  private ProjectView view;
  private final ArrayList<Run> runs = new ArrayList<Run>();
  private boolean changed;

  public ExploreTable(Component owner, boolean showStats) {
    super(new BorderLayout());
    this.owner = owner;
    this.showStats = showStats;
  }

  /** Builds the table. */
  public void init() {
    table = new DataTable(model, (Resource) null);
    table.setName(getName());
    table.getSelectionModel().addListSelectionListener(e -> {
      // Only the last event of a drag or shift-click updates the shared selection. Other views see
      // one change, not one for each step.
      if (!e.getValueIsAdjusting()) {
        selection.setSelection(getSelectedRuns(), this);
      }
    });
    add(new JScrollPane(table), BorderLayout.CENTER);
  }

  /** Shows the runs of the project of the view. */
  public void setRun(ProjectView view) {
    this.view = view;
    reloadRuns(true);
  }

  public TreeTable getTable() {
    return table;
  }

  /** The runs the table shows. */
  public List<Run> getRuns() {
    // A copy, so callers can't change the list the next reload compares against.
    return new ArrayList<Run>(runs);
  }

  /** The runs of the selected rows. */
  public ArrayList<Run> getSelectedRuns() {
    ArrayList<Run> selected = new ArrayList<Run>();
    if (table == null) {
      return selected;
    }
    // These are view rows, which getRowAt maps to rows. Rows without a run are skipped.
    for (int viewRow : table.getSelectedRows()) {
      Row row = table.getRowAt(viewRow);
      if (row instanceof ExperimentNode && ((ExperimentNode) row).hasExperiment()) {
        selected.add(((ExperimentNode) row).getExperiment());
      }
    }
    return selected;
  }

  /**
   * Reads the runs of the project again. With force the rows are rebuilt; otherwise only when the
   * runs differ from those shown. Whether the rows changed is kept (isChanged).
   */
  public void reloadRuns(boolean force) {
    // Without a view or a project, the table reloads as empty.
    Project2 project = view == null ? null : view.getProject();
    List<Run> current = project == null ? new ArrayList<Run>() : project.getAllRuns();
    // List.equals compares in order, so the same runs in another order count as a change. With
    // force, the rows are always rebuilt.
    changed = force || !current.equals(runs);
    if (!changed) {
      return;
    }
    // The runs shown before this reload, used to find the runs that are new.
    List<Run> shown = new ArrayList<Run>(runs);
    runs.clear();
    runs.addAll(current);
    // The expand state is saved before the rows are cleared and restored after they are added
    // again, so rows the user expanded stay expanded.
    model.saveExpandState();
    model.clear();
    addRunRows();
    model.restoreExpandState();
    // a run shown for the first time shows: the row of its parent run is expanded
    for (Run run : runs) {
      ExperimentNode row = findRow(run);
      if (!shown.contains(run) && row != null) {
        model.expandTo(row);
      }
    }
  }

  /** Adds a row for each run that has none: a child run (an implementation) under the row of its parent run (its synthesis). */
  public void addRunRows() {
    for (Run run : runs) {
      addRunRow(run);
    }
  }

  /** The row of the run, added (after its parent run's row) when it has none. */
  private ExperimentNode addRunRow(Run run) {
    ExperimentNode row = findRow(run);
    if (row != null) {
      return row;
    }
    Run parentRun = run.getParentRun();
    // The parent's row is made first, recursively, so the child can go under it. A parent that is
    // not among the runs leaves the child at the top level.
    ExperimentNode parent = parentRun != null && runs.contains(parentRun) ? addRunRow(parentRun) : null;
    row = new ExperimentNode(run, model, view == null ? null : view.getProject());
    model.addRow(parent, row);
    return row;
  }

  /** Takes the run (a run or its row) out of the table. */
  public void removeRun(Object run) {
    // A run without a row changes nothing, and changed stays as it was.
    ExperimentNode row = run instanceof ExperimentNode ? (ExperimentNode) run : findRow(run);
    if (row != null) {
      runs.remove(row.getExperiment());
      model.removeRow(row);
      changed = true;
    }
  }

  /** Empties the table. */
  public void clearRuns() {
    runs.clear();
    model.clear();
    changed = true;
  }

  /** Shows the runs again from scratch, all rows collapsed. */
  public void resetRuns() {
    clearRuns();
    reloadRuns(true);
  }

  /** Whether the last reload changed the rows. */
  public boolean isChanged() {
    return changed;
  }

  /** Repaints the cells (status, progress and statistics change while runs run). */
  public void refreshRows() {
    // Math.max keeps the range valid for an empty model: 0 to 0 instead of 0 to -1.
    model.fireTableRowsUpdated(0, Math.max(0, model.getRowCount() - 1));
  }

  /** Rebuilds the visible rows after rows were expanded or collapsed. */
  public void refreshTree() {
    // The visible rows are rebuilt before the event, so the table reads the new list of rows.
    model.refreshVisibleRows();
    model.fireTableDataChanged();
  }

  public void expandAll() {
    model.expandAll();
  }

  public void collapseAll() {
    model.collapseAll();
  }

  /** The table of the runs, with its filter. */
  public DataTable getDataTable() {
    return table;
  }

  /** The selection of the runs of the table: the runs of the selected rows. */
  public CellSelection getSelectionModel() {
    return selection;
  }

  /** Whether the table shows no runs. */
  public boolean isEmpty() {
    return runs.isEmpty();
  }

  /** Shows the names of the runs again (after a run or the project was renamed). */
  public void refreshNames() {
    refreshRows();
  }

  /** Rebuilds the rows of the runs from the project. */
  public void resetModel() {
    reloadRuns(true);
  }

  /** Shows the statistics of the runs as percentages (or as counts). */
  public void setShowPercent(boolean showPercent) {
    // Only the display changes, so the rows are repainted, not rebuilt.
    this.showPercent = showPercent;
    refreshRows();
  }

  public boolean isShowPercent() {
    return showPercent;
  }

  /** Lets go of the runs and of the project view; the table is not used again. */
  public void cleanup() {
    // With the view dropped, a later reloadRuns finds no project and shows no runs.
    selection.clear();
    clearRuns();
    view = null;
  }

  /** The row of the run among all rows, shown or under a collapsed row. */
  private ExperimentNode findRow(Object run) {
    for (Object row : model.getRows(true)) {
      // Runs are matched by equals. A null run matches no row.
      if (row instanceof ExperimentNode && run != null && run.equals(((ExperimentNode) row).getExperiment())) {
        return (ExperimentNode) row;
      }
    }
    return null;
  }
}
