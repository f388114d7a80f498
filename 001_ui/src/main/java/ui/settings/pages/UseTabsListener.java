/*
 * Marks the owning Tabs page changed when the tabs panel's 'useTabs' property fires with a true
 * new value; false leaves the page untouched.
 */
package ui.settings.pages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class UseTabsListener implements PropertyChangeListener {
  /** The parent preference page */
  final TabsSettingsPage owner;

  UseTabsListener(TabsSettingsPage owner) {
    this.owner = owner;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    boolean flag = (Boolean) evt.getNewValue();
    if (flag) {
      owner.notifyChanged();
    }
  }
}
