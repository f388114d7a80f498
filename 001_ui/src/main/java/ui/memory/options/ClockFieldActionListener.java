/*
 * Commits a clock-page text field's text to the option set when the field fires an action event,
 * which for a text field means pressing Enter. The write goes through setOptionValue, which also
 * refreshes the page. Typing alone stores nothing.
 */
package ui.memory.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.memory.wizard.model.OptionItem;
import ui.utils.swing.fields.ResourceTextField;

class ClockFieldActionListener
  implements ActionListener
{
  final OptionItem option;
  final ResourceTextField textField;
  final ClockOptionsPage page;
  
  ClockFieldActionListener(ClockOptionsPage page, OptionItem option, ResourceTextField textField)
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
