/*
 * Copies a DdrOptionsPage check box into that page's options as "1" or "0" and then rebuilds the
 * whole page. The rebuild recreates every row from the updated set, so rows that depend on this
 * option change with it.
 */
package ui.memory.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import ui.boards.memory.wizard.model.OptionItem;

class CheckBoxSelectionListener
  implements ItemListener
{
  final OptionItem option;
  final JCheckBox checkBox;
  final DdrOptionsPage page;
  
  CheckBoxSelectionListener(DdrOptionsPage page, OptionItem option, JCheckBox checkBox)
  {
    this.page = page;
    this.option = option;
    this.checkBox = checkBox;
  }
  
  @Override
  public void itemStateChanged(ItemEvent e)
  {
    page.options.setValue(option.getName(), checkBox.isSelected() ? "1" : "0");
    page.rebuild();
  }
}
