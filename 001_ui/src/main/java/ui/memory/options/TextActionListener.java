/*
 * When Enter is pressed in the text field of an editable DDR option without a choice list, stores
 * the field's text in the page's options and rebuilds the page. There is no compare, so pressing
 * Enter on unchanged text still rebuilds.
 */
package ui.memory.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.memory.wizard.model.OptionItem;
import ui.utils.swing.fields.ResourceTextField;

class TextActionListener
  implements ActionListener
{
  final OptionItem option;
  final ResourceTextField textField;
  final DdrOptionsPage page;
  
  TextActionListener(DdrOptionsPage page, OptionItem option, ResourceTextField textField)
  {
    this.page = page;
    this.option = option;
    this.textField = textField;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    page.options.setValue(option.getName(), textField.getText());
    page.rebuild();
  }
}
