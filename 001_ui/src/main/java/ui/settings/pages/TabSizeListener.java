/*
 * Marks the owning Tabs page changed when the tabs panel's 'tabSize' property fires with a true
 * new value; any other value is ignored.
 */
package ui.settings.pages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TabSizeListener implements PropertyChangeListener {
  /** The parent preference page */
  final TabsSettingsPage owner;

  TabSizeListener(TabsSettingsPage owner) {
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
