/*
 * On a DDR-page spinner value notice, writes the value as a string into the page's options and
 * rebuilds the page.
 */
package ui.memory.options;

import ui.boards.memory.wizard.model.OptionItem;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.swing.spinner.SpinnerListener;

class SliderValueListener
  implements SpinnerListener
{
  final IntSpinner slider;
  final OptionItem option;
  final DdrOptionsPage page;
  
  SliderValueListener(DdrOptionsPage page, IntSpinner slider, OptionItem option)
  {
    this.page = page;
    this.slider = slider;
    this.option = option;
  }
  
  @Override
  public void valueChanged()
  {
    String newValue = slider.getValue().toString();
    // The compare prevents a second rebuild when SliderStateListener has already stored the same
    // value, since both are attached to the same spinner.
    if (!option.getValue().equalsIgnoreCase(newValue))
    {
      page.options.setValue(option.getName(), newValue);
      page.rebuild();
    }
  }
}
