package ui.power.properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reset re-reads the power data and shows the object again, dropping the edits of the panel.
 */
class ResetListener implements ActionListener {

  final PowerPropPanel owner;

  ResetListener(final PowerPropPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    // Edits are dropped without asking; the panel then shows the object as the power data has it.
    owner.reset();
  }
}
