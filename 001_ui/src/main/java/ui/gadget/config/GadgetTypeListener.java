/*
 * Passes every action event from the gadget-type combo to the dialog's onTypeChanged, which swaps
 * in that type's options card.
 */
package ui.gadget.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GadgetTypeListener implements ActionListener
{
  final GadgetConfigDialog dialog;
    
  GadgetTypeListener(GadgetConfigDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    dialog.onTypeChanged();
  }

}
