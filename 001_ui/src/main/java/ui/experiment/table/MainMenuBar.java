package ui.experiment.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.data.experiment.ExperimentStat;

/**
 * The model of the table of runs of the explore ahead view: one row a run (with its children),
 * the fixed columns first, then one column for each statistic shown.
 */
class MainMenuBar extends ExperimentTableModel {

  /** The fixed columns, in their order. */
  private static final List<ExperimentColumn> FIXED_COLUMNS = Arrays.asList(
      ExperimentColumn.NAME, ExperimentColumn.CONSTRAINTS, ExperimentColumn.STATUS, ExperimentColumn.PROGRESS,
      ExperimentColumn.PART, ExperimentColumn.STRATEGY, ExperimentColumn.REPORT_STRATEGY, ExperimentColumn.HOST,
      ExperimentColumn.INCREMENTAL, ExperimentColumn.DESCRIPTION);

  private final List<ExperimentStat> stats = new ArrayList<ExperimentStat>();

  MainMenuBar(List<ExperimentNode> rows) {
    super(rows);
  }

  /** The statistics shown, one column each after the fixed columns. */
  void setStats(List<ExperimentStat> shown) {
    // The shown statistics are copied, so later changes to the caller's list do not change the
    // columns.
    stats.clear();
    if (shown != null) {
      stats.addAll(shown);
    }
    // This is a structure change, not a data change, because the column count follows the
    // statistics.
    fireTableStructureChanged();
  }

  @Override
  public int getColumnCount() {
    // For example, 10 fixed columns and 3 statistics make 13 columns.
    return FIXED_COLUMNS.size() + stats.size();
  }

  @Override
  public ExperimentColumn getColumn(int i) {
    // Every column past the fixed ones is STAT; getStat tells which statistic it holds.
    return i < FIXED_COLUMNS.size() ? FIXED_COLUMNS.get(i) : ExperimentColumn.STAT;
  }

  @Override
  public int getColumnIndex(ExperimentColumn c) {
    if (c == ExperimentColumn.STAT) {
      // STAT maps to the first statistic column (index 10), or to none when no statistic is shown.
      return stats.isEmpty() ? getNoneIndex() : FIXED_COLUMNS.size();
    }
    int index = FIXED_COLUMNS.indexOf(c);
    return index < 0 ? getNoneIndex() : index;
  }

  @Override
  public String getColumnName(int index) {
    ExperimentStat stat = getStat(index);
    return stat != null ? stat.getName() : super.getColumnName(index);
  }

  @Override
  public Class<?> getColumnClass(int index) {
    // Statistic columns hold plain objects.
    return getColumn(index) == ExperimentColumn.STAT ? Object.class : super.getColumnClass(index);
  }

  /** The statistic of a statistic column, or null for a fixed column. */
  ExperimentStat getStat(int col) {
    // Column 12 gives statistic 2. A fixed column gives a negative index and so null.
    int index = col - FIXED_COLUMNS.size();
    return index >= 0 && index < stats.size() ? stats.get(index) : null;
  }
}
