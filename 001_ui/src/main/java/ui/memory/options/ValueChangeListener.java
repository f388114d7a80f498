/*
 * A spinner value listener that works with any BasePage and OptionSet passed in. It stores the
 * spinner's value as a string under the option's name and then calls the page's refreshPage.
 */
package ui.memory.options;

import ui.boards.memory.wizard.model.OptionItem;
import ui.boards.memory.wizard.model.OptionSet;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.swing.spinner.SpinnerListener;

class ValueChangeListener
  implements SpinnerListener
{
  final IntSpinner valueSource;
  final OptionItem option;
  final OptionSet store;
  final BasePage page;
  
  ValueChangeListener(BasePage page, IntSpinner valueSource, OptionItem option, OptionSet store)
  {
    this.page = page;
    this.valueSource = valueSource;
    this.option = option;
    this.store = store;
  }
  
  @Override
  public void valueChanged()
  {
    String newValue = valueSource.getValue().toString();
    // An empty string is never stored, and a value equal to the stored one (ignoring case) causes
    // neither a write nor a refresh, so a repeated notice for the same value changes nothing.
    if ((!newValue.isEmpty()) && (!option.getValue().equalsIgnoreCase(newValue)))
    {
      store.setValue(option.getName(), newValue);
      page.refreshPage();
    }
  }
}
