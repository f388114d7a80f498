/*
 * Flips the Command's paused flag on each action, then asks its owner to refresh its state so the
 * change shows.
 */
package ui.findbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PauseToggleListener implements ActionListener {

  final Command state;

  PauseToggleListener(Command state) {
    this.state = state;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    state.setPause(!state.paused);
    state.owner.refreshState();
  }
}
