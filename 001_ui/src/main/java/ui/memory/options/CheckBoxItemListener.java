/*
 * Copies a check box's state into a shared OptionSet under the option's name and then asks the
 * owning page to refresh. A selected box is stored as "1" and a cleared one as "0".
 */
package ui.memory.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import ui.boards.memory.wizard.model.OptionItem;
import ui.boards.memory.wizard.model.OptionSet;

class CheckBoxItemListener
  implements ItemListener
{
  final OptionSet store;
  final OptionItem option;
  final JCheckBox checkBox;
  final BasePage page;
  
  CheckBoxItemListener(BasePage page, OptionSet store, OptionItem option, JCheckBox checkBox)
  {
    this.page = page;
    this.store = store;
    this.option = option;
    this.checkBox = checkBox;
  }
  
  @Override
  public void itemStateChanged(ItemEvent e)
  {
    // The box itself is read rather than the event, so the stored value always matches what the
    // box shows at that moment.
    store.setValue(option.getName(), checkBox.isSelected() ? "1" : "0");
    page.refreshPage();
  }
}
