package ui.memcfg.panel;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a cell as its value's text with the panel's shared info icon; ColumnWidthTable registers
 * it for LabToolItem cells.
 */
class IconCellRenderer extends DefaultTableCellRenderer {
  final MemCfgPanel owner;
  final ColumnWidthTable table;
  
  IconCellRenderer(ColumnWidthTable table, MemCfgPanel panel) {
    this.table = table;
    this.owner = panel;
  }

  /**
   * @see javax.swing.table.DefaultTableCellRenderer#setValue(java.lang.Object)
   */
  public void setValue(Object value) {
    super.setValue(value);
    setIcon(MemCfgPanel.infoIcon);
  }

}
