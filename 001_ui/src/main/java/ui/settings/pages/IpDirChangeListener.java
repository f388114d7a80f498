/*
 * Reacts to a click on either example-directory radio by calling the owning IpSettingsPage's
 * notifyChanged, then enables the shared exampleDirField only while specifyDirRadio is selected.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IpDirChangeListener implements ActionListener {

  final IpSettingsPage owner;

  IpDirChangeListener(IpSettingsPage owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    owner.notifyChanged();
    if (owner.specifyDirRadio.isSelected()) {
      owner.exampleDirField.setEnabled(true);
    } else {
      owner.exampleDirField.setEnabled(false);
    }
  }

}
