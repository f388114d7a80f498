/*
 * Forwards every action event to the Command's owner, which selects all text.
 */
package ui.findbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener implements ActionListener {
  
  final Command state;
  
  SelectAllListener(Command state) {
    this.state = state;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    state.owner.selectAllText();
  }
}
