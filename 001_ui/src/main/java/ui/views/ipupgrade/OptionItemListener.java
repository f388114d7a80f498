/*
 * Keeps the options dialog's confirmed and declined flags in step with its two radio buttons.
 */
package ui.views.ipupgrade;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.swing.radio.ResourceRadioButton;

class OptionItemListener implements ItemListener
{
  final ResourceRadioButton convertOption;
  final ResourceRadioButton continueOption;
  final CoreContainerOptionsDialog dialog;

  OptionItemListener( final CoreContainerOptionsDialog dialog, ResourceRadioButton convertOption, ResourceRadioButton continueOption )
  {
    this.dialog = dialog;
    this.convertOption = convertOption;
    this.continueOption = continueOption;
  }

  @Override
  public void itemStateChanged(ItemEvent event)
  {
    // Both flags are recomputed on every change, so with the shared button group at most one flag
    // is true once the change completes.
    dialog.confirmed = convertOption.isSelected();
    dialog.declined = continueOption.isSelected();
  }
}
