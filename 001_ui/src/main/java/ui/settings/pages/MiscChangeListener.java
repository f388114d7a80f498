/*
 * Calls the owning MiscSettingsPage's notifyChanged on every action event; the page attaches it to
 * the stale debug files checkbox.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MiscChangeListener implements ActionListener {

  final MiscSettingsPage owner;

  MiscChangeListener(MiscSettingsPage owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    owner.notifyChanged();
  }

}
