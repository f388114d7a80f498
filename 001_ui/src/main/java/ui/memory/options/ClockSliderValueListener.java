/*
 * On a clock-page spinner value notice, sends the value as a string through setOptionValue, which
 * stores it and refreshes the page.
 */
package ui.memory.options;

import ui.boards.memory.wizard.model.OptionItem;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.swing.spinner.SpinnerListener;

class ClockSliderValueListener
  implements SpinnerListener
{
  final IntSpinner slider;
  final OptionItem option;
  final ClockOptionsPage page;
  
  ClockSliderValueListener(ClockOptionsPage page, IntSpinner slider, OptionItem option)
  {
    this.page = page;
    this.slider = slider;
    this.option = option;
  }
  
  @Override
  public void valueChanged()
  {
    String value = slider.getValue().toString();
    // The compare means that when ClockSliderStateListener has already stored this value, nothing
    // further is written.
    if (!option.getValue().equalsIgnoreCase(value)) {
      page.setOptionValue(option.getName(), value);
    }
  }
}
