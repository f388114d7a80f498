package ui.power.properties;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A value edited in the panel: the Reset button (when the panel has one) is enabled while the
 * values of the panel differ from the power data of the object.
 */
class PowerChangeListener implements ChangeListener {

  final PowerPropPanel owner;

  PowerChangeListener(final PowerPropPanel owner) {
    this.owner = owner;
  }

  @Override
  public void stateChanged(final ChangeEvent e) {
    // Changes made while the panel fills in values itself are not edits; a panel without Reset has
    // nothing to enable.
    if (owner.updatingFlag || owner.resetButton == null) {
      return;
    }
    owner.resetButton.setEnabled(owner.isModified());
  }
}
