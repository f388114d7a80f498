/*
 * Column schema for the report tree: seventeen String columns with fixed headers, whose indices
 * match the switch in ReportRow.getCellValue. The COL_ constants name these indices from COL_NAME
 * at 0 to COL_SLACK at 16, and COLUMN_COUNT equals the value getColumnCount returns. Adding or
 * moving a column means updating the constants, the headers here and ReportRow together.
 */
package ui.hls.report.table;

import java.util.List;

import ui.utils.table.TableModelBase;

public class ReportTableModel extends TableModelBase {

  public static final int COL_NAME = 0;
  public static final int COL_ISSUE_TYPE = 1;
  public static final int COL_LATENCY_CYCLES = 2;
  public static final int COL_LATENCY_NS = 3;
  public static final int COL_ITERATION_LATENCY = 4;
  public static final int COL_INTERVAL = 5;
  public static final int COL_TRIP_COUNT = 6;
  public static final int COL_PIPELINED = 7;
  public static final int COL_BRAM = 8;
  public static final int COL_BRAM_PERCENT = 9;
  public static final int COL_DSP = 10;
  public static final int COL_DSP_PERCENT = 11;
  public static final int COL_FF = 12;
  public static final int COL_FF_PERCENT = 13;
  public static final int COL_LUT = 14;
  public static final int COL_LUT_PERCENT = 15;
  public static final int COL_SLACK = 16;
  public static final int COLUMN_COUNT = 17;

  public ReportTableModel(List<ReportRow> list) {
    super(list);
  }

  @Override
  public int getColumnCount() {
    // Equals COLUMN_COUNT; the ReportRow switch covers indices 0 through 16, one for each column.
    return 17;
  }

  @Override
  public String getColumnName(int i) {
    // An unknown index gives an empty header.
    switch (i) {
      case 0:
        return "Name";

      case 1:
        return "Issue Type";

      case 2:
        return "Latency (cycles)";

      case 3:
        return "Latency (ns)";

      case 4:
        return "Iteration Latency";

      case 5:
        return "Interval";

      case 6:
        return "Trip Count";

      case 7:
        return "Pipelined";

      case 8:
        return "BRAM";

      case 9:
        return "BRAM (%)";

      case 10:
        return "DSP";

      case 11:
        return "DSP (%)";

      case 12:
        return "FF";

      case 13:
        return "FF (%)";

      case 14:
        return "LUT";

      case 15:
        return "LUT (%)";

      case 16:
        return "Slack";
    }
    return "";
  }

  @Override
  public Class getColumnClass(int i) {
    // Every column is declared String, because ReportRow formats every value except column 0's row
    // object to a string.
    switch (i) {
      default:
        return java.lang.String.class;
    }
  }

}
