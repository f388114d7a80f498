/*
 * Sends a clock-page combo box selection into the option set through
 * ClockOptionsPage.setOptionValue.
 */
package ui.memory.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import ui.boards.memory.wizard.model.OptionItem;

class ClockComboListener
  implements ItemListener
{
  final JComboBox comboBox;
  final OptionItem option;
  final ClockOptionsPage page;
  
  ClockComboListener(ClockOptionsPage page, JComboBox comboBox, OptionItem option)
  {
    this.page = page;
    this.comboBox = comboBox;
    this.option = option;
  }
  
  @Override
  public void itemStateChanged(ItemEvent e)
  {
    // A combo box fires DESELECTED for the old item and SELECTED for the new one, so handling only
    // SELECTED means one change causes one write.
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      String selectedValue = (String)comboBox.getSelectedItem();
      // The case-insensitive compare skips both the write and the refresh when the pick equals the
      // stored value, for example "AUTO" against a stored "Auto".
      if (!option.getValue().equalsIgnoreCase(selectedValue)) {
        page.setOptionValue(option.getName(), selectedValue);
      }
    }
  }
}
