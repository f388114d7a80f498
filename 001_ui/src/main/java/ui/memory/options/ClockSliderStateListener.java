/*
 * On a clock-page spinner ChangeEvent, sends the spinner's value, as a string, through
 * ClockOptionsPage.setOptionValue, which writes the option set and refreshes the page.
 */
package ui.memory.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.boards.memory.wizard.model.OptionItem;
import ui.utils.swing.spinner.IntSpinner;

class ClockSliderStateListener
  implements ChangeListener
{
  final IntSpinner slider;
  final OptionItem option;
  final ClockOptionsPage page;
  
  ClockSliderStateListener(ClockOptionsPage page, IntSpinner slider, OptionItem option)
  {
    this.page = page;
    this.slider = slider;
    this.option = option;
  }
  
  @Override
  public void stateChanged(ChangeEvent e)
  {
    String value = slider.getValue().toString();
    // Skipping an equal value (ignoring case) keeps this listener and ClockSliderValueListener
    // from refreshing twice for the same number.
    if (!option.getValue().equalsIgnoreCase(value)) {
      page.setOptionValue(option.getName(), value);
    }
  }
}
