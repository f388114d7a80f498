/*
 * When Enter is pressed in a DDR-page text field, writes the field's text into the page's options
 * and rebuilds the page. This listener is used where a numeric option's minimum equals its
 * maximum. The text is stored unchanged, without any compare.
 */
package ui.memory.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.memory.wizard.model.OptionItem;
import ui.utils.swing.fields.ResourceTextField;

class DdrTextActionListener
  implements ActionListener
{
  final OptionItem option;
  final ResourceTextField textField;
  final DdrOptionsPage page;
  
  DdrTextActionListener(DdrOptionsPage page, OptionItem option, ResourceTextField textField)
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
