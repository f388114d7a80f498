/*
 * Stores a clock-page check box as "true" or "false" through ClockOptionsPage.setOptionValue,
 * which writes the option set and refreshes the page. The DDR check box listeners write "1"/"0"
 * instead.
 */
package ui.memory.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import ui.boards.memory.wizard.model.OptionItem;

class ClockCheckBoxListener
  implements ItemListener
{
  final OptionItem option;
  final JCheckBox checkBox;
  final ClockOptionsPage page;
  
  ClockCheckBoxListener(ClockOptionsPage page, OptionItem option, JCheckBox checkBox)
  {
    this.page = page;
    this.option = option;
    this.checkBox = checkBox;
  }
  
  @Override
  public void itemStateChanged(ItemEvent e)
  {
    String value = checkBox.isSelected() ? "true" : "false";
    page.setOptionValue(option.getName(), value);
  }
}
