/*
 * The ChangeListener counterpart of ValueChangeListener, for any BasePage and OptionSet passed in.
 * It stores the spinner's value as a string and calls the page's refreshPage.
 */
package ui.memory.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.boards.memory.wizard.model.OptionItem;
import ui.boards.memory.wizard.model.OptionSet;
import ui.utils.swing.spinner.IntSpinner;

class ValueStateListener
  implements ChangeListener
{
  final IntSpinner valueSource;
  final OptionItem option;
  final OptionSet store;
  final BasePage page;
  
  ValueStateListener(BasePage page, IntSpinner valueSource, OptionItem option, OptionSet store)
  {
    this.page = page;
    this.valueSource = valueSource;
    this.option = option;
    this.store = store;
  }
  
  @Override
  public void stateChanged(ChangeEvent e)
  {
    String newValue = valueSource.getValue().toString();
    // Both guards match ValueChangeListener. When both listeners see the same value, the first
    // stores it and the second finds it unchanged, so the page refreshes once.
    if ((!newValue.isEmpty()) && (!option.getValue().equalsIgnoreCase(newValue)))
    {
      store.setValue(option.getName(), newValue);
      page.refreshPage();
    }
  }
}
