/*
 * Forwards every action event to the Command's owner, which copies the currently selected text.
 */
package ui.findbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopySelectionListener implements ActionListener {
  
  final Command state;
  
  CopySelectionListener(Command state) {
    this.state = state;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    state.owner.copySelectedText();
  }
}
