/*
 * Forwards each finished edit reported through ChangeListener2 to the owning IpSettingsPage's
 * notifyChanged and ignores edit starts; the page registers it on its example directory chooser.
 */
package ui.settings.pages;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

class IpSettingsListener implements ChangeListener2 {
  
  final IpSettingsPage owner;
  
  IpSettingsListener(IpSettingsPage owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onEditStarted(ChangeEvent2 event) {
    // no action yet
  }
  @Override
  public void onEditFinished(ChangeEvent2 event) {
    owner.notifyChanged();
  }
}
