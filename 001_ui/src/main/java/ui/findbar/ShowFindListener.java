/*
 * Forwards every action event to the Command's owner, which shows the find panel.
 */
package ui.findbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowFindListener implements ActionListener {
  
  final Command state;
  
  ShowFindListener(Command state) {
    this.state = state;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    state.owner.showFindPanel();
  }
}
