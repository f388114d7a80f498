/*
 * Calls the owning page's refreshState on each item event; the page attaches it to the undo limit
 * combo.
 */
package ui.settings.pages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RefreshOnItemListener implements ItemListener {
  final TextEditorSettingsPage page;
  RefreshOnItemListener(TextEditorSettingsPage page) {
    this.page = page;
  }
  @Override
  public void itemStateChanged(ItemEvent e) { 
    page.refreshState(); 
  }
}
