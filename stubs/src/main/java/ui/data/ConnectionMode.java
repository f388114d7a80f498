package ui.data;

/**
 * Stand-in for the native design database: the modes in which the floorplan shows the connections
 * of a cell: for the highlighted cells, for the metric display, or for the selected cells.
 */
public enum ConnectionMode {
  HIGHLIGHT,
  METRIC,
  SELECTION
}
