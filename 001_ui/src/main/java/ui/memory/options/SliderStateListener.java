/*
 * On a DDR-page spinner ChangeEvent, writes the spinner's value, as a string, into the page's
 * options and rebuilds the page.
 */
package ui.memory.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.boards.memory.wizard.model.OptionItem;
import ui.utils.swing.spinner.IntSpinner;

class SliderStateListener
  implements ChangeListener
{
  final IntSpinner slider;
  final OptionItem option;
  final DdrOptionsPage page;
  
  SliderStateListener(DdrOptionsPage page, IntSpinner slider, OptionItem option)
  {
    this.page = page;
    this.slider = slider;
    this.option = option;
  }
  
  @Override
  public void stateChanged(ChangeEvent e)
  {
    String newValue = slider.getValue().toString();
    // If the value equals the stored one ignoring case, nothing is written. This keeps this
    // listener and its companion SliderValueListener from both rebuilding for one value.
    if (!option.getValue().equalsIgnoreCase(newValue))
    {
      page.options.setValue(option.getName(), newValue);
      page.rebuild();
    }
  }
}
