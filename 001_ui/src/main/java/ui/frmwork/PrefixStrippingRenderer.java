/*
 * List renderer that drops the first triggerString.length() characters of each value before
 * default rendering; with the trigger "set ", "set_property" is shown as "property".
 */
package ui.frmwork;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class
PrefixStrippingRenderer
extends DefaultListCellRenderer
{
  private int prefixLength;


  PrefixStrippingRenderer(
    String triggerString)
  {
    this.prefixLength = triggerString.length();
  }


  @Override
  public Component
  getListCellRendererComponent(
    JList list,
    Object value,
    int index,
    boolean isSelected,
    boolean cellHasFocus)
  {
    // Values must be Strings; a value no longer than the prefix is shown whole.
    String labelContent = (String) value;
    if (this.prefixLength < labelContent.length())
    {
      labelContent = labelContent.substring(prefixLength,
                                             labelContent.length()
                                             );
    }
    return super.getListCellRendererComponent(list, labelContent, index, isSelected, cellHasFocus);
  }
}
