/*
 * When Enter is pressed in the text field of an editable clock option without a choice list, sends
 * the field's text through setOptionValue. The text is not compared, so unchanged text is written
 * and the page refreshed again.
 */
package ui.memory.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.memory.wizard.model.OptionItem;
import ui.utils.swing.fields.ResourceTextField;

class ClockTextListener
  implements ActionListener
{
  final OptionItem option;
  final ResourceTextField textField;
  final ClockOptionsPage page;
  
  ClockTextListener(ClockOptionsPage page, OptionItem option, ResourceTextField textField)
  {
    this.page = page;
    this.option = option;
    this.textField = textField;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    page.setOptionValue(option.getName(), textField.getText());
  }
}
