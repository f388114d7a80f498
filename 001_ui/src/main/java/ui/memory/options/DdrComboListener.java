/*
 * Sends a DDR-page combo box selection directly into the page's options and rebuilds the page.
 */
package ui.memory.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import ui.boards.memory.wizard.model.OptionItem;

class DdrComboListener
  implements ItemListener
{
  final JComboBox comboBox;
  final OptionItem option;
  final DdrOptionsPage page;
  
  DdrComboListener(DdrOptionsPage page, JComboBox comboBox, OptionItem option)
  {
    this.page = page;
    this.comboBox = comboBox;
    this.option = option;
  }
  
  @Override
  public void itemStateChanged(ItemEvent e)
  {
    // Only the SELECTED half of the deselect/select pair is handled, so one pick causes one write.
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      String newValue = (String)comboBox.getSelectedItem();
      // A pick equal to the stored value (ignoring case) skips the rebuild, which would otherwise
      // recreate this combo box inside its own event.
      if (!option.getValue().equalsIgnoreCase(newValue))
      {
        page.options.setValue(option.getName(), newValue);
        page.rebuild();
      }
    }
  }
}
