/*
 * Applies a click on the Select All row to the statistics list, showing a wait cursor while the
 * list is updated.
 */
package ui.gadget.config2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.SwingUtils;

/**
 *Listener invoked whenever selectAll button is clicked in Statistics pane
 */
class SelectAllListener implements ActionListener {
  
  final GadgetConfigDialog dialog;
  
  SelectAllListener(GadgetConfigDialog dialog) {
    this.dialog = dialog;
  }
 
  @Override
  public void actionPerformed(ActionEvent ev) {
    dialog.selectAllCheckBox.setCursor(SwingUtils.waitCursor);
    // states: 1 = all selected, 0 = none selected, otherwise partially selected
    if(dialog.selectAllCheckBox.getState() == 1){
      dialog.statisticsList.selectAll();
    }
    else if(dialog.selectAllCheckBox.getState() == 0){
      dialog.statisticsList.selectNone();
    }
    else if(dialog.statisticsList.getCheckBoxListSelectedValues().length > 0 ){
      dialog.statisticsList.selectNone();
      dialog.selectAllCheckBox.setState(0);
    }
    else{
      dialog.statisticsList.selectAll();
      dialog.selectAllCheckBox.setState(1);
    }
    dialog.selectAllCheckBox.setCursor(SwingUtils.DEFAULT_CURSOR);
   }
  
}
