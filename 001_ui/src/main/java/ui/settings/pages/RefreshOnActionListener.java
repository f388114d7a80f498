/*
 * Calls the owning page's refreshState on every action event; the page shares one instance across
 * all its checkboxes.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshOnActionListener implements ActionListener {
  final TextEditorSettingsPage page;
  RefreshOnActionListener(TextEditorSettingsPage page) {
    this.page = page;
  }
  @Override
  public void actionPerformed(ActionEvent e) { 
    page.refreshState(); 
  }
}
