package ui.constraints;

import ui.data.timing.clock.constr.constraints.ConstraintList;
import ui.utils.columns.ColumnDescriptor;

public abstract class ConstraintTableModel extends ClockTableModelBase {
  /** The column ID for the "Interface" column. */
  public static final int COLUMN_INTERFACE = 1; 
  /** The column ID for the "Clock" column. */
  public static final int COLUMN_CLOCK = 2;
  /** The column ID for the "Synchronous" column. */
  public static final int COLUMN_SYNCHRONOUS = 3;
  /** The column ID for the "Alignment" column. */
  public static final int COLUMN_ALIGNMENT = 4;
  /** The column ID for the "Data Rate and Edge" column. */
  public static final int COLUMN_DATA_RATE_EDGE = 5;

  public ConstraintTableModel(ConstraintList list) {
    super(list);
  }

  /**
   * Appends the five columns after the base columns, then registers them. IDs 3 to 5 are the
   * columns that hasUniformSelection compares and that ConstraintTablePanel sorts on.
   * AlignmentMenuListener maps an ID to its model column through getColumnIndex.
   */
  @Override
  protected void initColumns() {
    super.initColumns();
    columns.add(new ColumnDescriptor(COLUMN_INTERFACE, String.class, "Interface", getColumnTooltip(COLUMN_INTERFACE), false));
    columns.add(new ColumnDescriptor(COLUMN_CLOCK, String.class, "Clock", getColumnTooltip(COLUMN_CLOCK), false));
    columns.add(new ColumnDescriptor(COLUMN_SYNCHRONOUS, String.class, "Synchronous", getColumnTooltip(COLUMN_SYNCHRONOUS), true));
    columns.add(new ColumnDescriptor(COLUMN_ALIGNMENT, String.class, "Alignment", getColumnTooltip(COLUMN_ALIGNMENT), true));
    columns.add(new ColumnDescriptor(COLUMN_DATA_RATE_EDGE, String.class, "Data Rate and Edge", getColumnTooltip(COLUMN_DATA_RATE_EDGE), true));
    super.registerColumns();
  }
}
