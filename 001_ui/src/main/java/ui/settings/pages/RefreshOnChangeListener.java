/*
 * Calls the owning page's refreshState on every change event; the page attaches it to the find
 * history spinner.
 */
package ui.settings.pages;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshOnChangeListener implements ChangeListener {
  final TextEditorSettingsPage page;
  RefreshOnChangeListener(TextEditorSettingsPage page) {
    this.page = page;
  }
  @Override
  public void stateChanged(ChangeEvent e) { 
    page.refreshState(); 
  }
}
