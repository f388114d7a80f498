/*
 * Keeps the display name field equal to name_vversion, recomputing it on every document change of
 * the fields it listens to, e.g. myip and 1.0 give myip_v1.0.
 */
package ui.ipPackager.wizard;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NameVersionListener implements DocumentListener {
  final PeripheralDetailsPage page;
  NameVersionListener(PeripheralDetailsPage page) { this.page = page; }
  
  @Override
  public void insertUpdate(DocumentEvent e) { 
    updateDisplayName();
  }

  @Override
  public void removeUpdate(DocumentEvent e) { 
    updateDisplayName();
  }

  @Override
  public void changedUpdate(DocumentEvent e) { 
    updateDisplayName();
  }

  public void updateDisplayName() {
    String tmp = String.format("%s_v%s", page.nameField.getText(), page.versionField.getText());
    // This overwrites anything the user typed into the display name field.
    page.displayNameField.setText(tmp);
  }
}
