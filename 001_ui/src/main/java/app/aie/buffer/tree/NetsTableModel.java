/*
 * Column definitions for the nets tree table: eleven columns whose indexes match the cases in the
 * nets rows' getCellValue.
 */
package app.aie.buffer.tree;

import ui.utils.table.TableModelBase;

class NetsTableModel extends TableModelBase<NetsRowBase> {
  final NetsTablePanel panel;

  NetsTableModel(NetsTablePanel panel) {
    this.panel = panel;
  }

  @Override
  public int getColumnCount() {
    // Must stay equal to the number of cases handled in getColumnName and in the rows'
    // getCellValue.
    return 11;
  }

  @Override
  public String getColumnName(int col) {
    switch (col) {
      case 0: // Name
        return "Name";
      case 1: // Source Node
        return "Source Graph Node";
      case 2: // Source Port
        return "Source Port";
      case 3: // Source Internal Name
        // HTML headers with br tags split long titles over several lines to keep columns narrow.
        return "<html>Source<br>Internal<br>Name";
      case 4: // Dest Node
        return "<html>Destination<br>Graph Node<br>";
      case 5: // Dest Port
        return "<html>Destination<br>Port";
      case 6: // Dest Internal Name
        return "<html>Destination<br>Internal<br>Name";
      case 7: // Latency
        return "<html>Latency<br>(Cycles)";

      case 8: // Buffer Count
        return "<html>Buffer<br>Count";
      case 9: // Switch Count
        return "<html>Switch<br>Count";
      case 10: // FIFO Count

        return "<html>FIFO<br>Count";

    }

    // Indexes beyond 10 get the placeholder header "unknown".
    return "unknown";
  }

  @Override
  public Class<?> getColumnClass(int col) {
    switch (col) {
      default:
        // Every column reports String, even though several cells return Integer values or the row
        // object.
        return String.class;

    }
  }

}
