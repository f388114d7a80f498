/*
 * Draws combo items as the stage label of their ReportEntry instead of the entry's default string.
 */
package ui.d.j.a.utilization.selector;

import java.awt.Component;

import javax.swing.JList;

import ui.utils.swing.combo.ListRendererWrapper2;

class ReportCellRenderer extends ListRendererWrapper2
{
  final ReportComboBox owner;

  /**
   * Creates this renderer.
   * 
   * @param owner combo box.
   */
  ReportCellRenderer (
    final ReportComboBox owner)
  {
    super (owner);
    this.owner = owner;
  }

  @Override
  public Component getListCellRendererComponent (
    final JList list,
    final Object value,
    final int index,
    final boolean isSelected,
    final boolean cellHasFocus)
  {
    // The base renderer sets colors and default text first; only the text is replaced below.
    super.getListCellRendererComponent (
      list, value, index, isSelected, cellHasFocus);

    // Other values keep the base text; an entry whose file matches no stage shows an empty label.
    if (value instanceof ReportEntry)
    {
      setText (((ReportEntry) value).getLabel ());      
    }
    
    return this;
  }

}
