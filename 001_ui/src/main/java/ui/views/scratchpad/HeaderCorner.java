package ui.views.scratchpad;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.table.JTableHeader;

/**
 * The corner above the validation row header of a scratch pad: the header of the row header's
 * two state columns (placed and routed), so that they line up with the tree table's header. It
 * is hidden together with the tree table's header.
 */
class HeaderCorner extends JPanel {

  private static final long serialVersionUID = 1L;

  final ValidationHeaderTable header;

  HeaderCorner(ValidationHeaderTable header) {
    super(new BorderLayout());
    this.header = header;
    setOpaque(false);
    JTableHeader tableHeader = header.getTableHeader();
    // Column 0 is placed and column 1 is routed, as the tooltip spells out.
    header.getColumnModel().getColumn(0).setHeaderValue("P");
    header.getColumnModel().getColumn(1).setHeaderValue("R");
    // The columns are fixed so the corner stays lined up with the row header below it.
    tableHeader.setReorderingAllowed(false);
    tableHeader.setResizingAllowed(false);
    tableHeader.setToolTipText("P: placed, R: routed");
    add(tableHeader, BorderLayout.CENTER);
  }
}
