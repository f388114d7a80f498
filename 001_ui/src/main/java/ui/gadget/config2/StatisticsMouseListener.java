package ui.gadget.config2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 *Listener invoked when statistics checkbox list checkmarks are set/reset to update
  * Select All option accordingly
 */
class StatisticsMouseListener implements MouseListener {

  final GadgetConfigDialog dialog;
  
  StatisticsMouseListener(GadgetConfigDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Recomputes Select All from the checked count after any click. An empty list yields state 1 (0
   * equals size 0).
   */
  @Override
  public void mouseClicked(MouseEvent ev) {
    
    // states: 1 = all selected, 2 = partially selected, 0 = none selected
    if (dialog.selectAllCheckBox != null) {
      if (dialog.statisticsList.getCheckBoxListSelectedValues().length == dialog.statisticsModel.size()){
        dialog.selectAllCheckBox.setState(1);
      } else if(dialog.statisticsList.getCheckBoxListSelectedValues().length > 0 ){
        dialog.selectAllCheckBox.setState(2);
      } else{
        dialog.selectAllCheckBox.setState(0);
      }
    }
  }

  @Override
  public void mousePressed(MouseEvent arg0) {
  }

  @Override
  public void mouseReleased(MouseEvent arg0) {
  }

  @Override
  public void mouseEntered(MouseEvent arg0) {
  }

  @Override
  public void mouseExited(MouseEvent arg0) {
  }
}
