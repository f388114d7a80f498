/*
 * Opens a CustomEditorDialog for the owning page, passing the page's settings context, whenever
 * the browse button this listener is attached to fires.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.boards.settings.SettingsContext;

class CustomEditorButtonListener implements ActionListener {
  final TextEditorSettingsPage page;
  CustomEditorButtonListener(TextEditorSettingsPage page) {
    this.page = page;
  }
  @Override
  public void actionPerformed(ActionEvent e) { 
    SettingsContext context = page.context;
    // The dialog is created through invokeLater, so it opens after the current click event has
    // finished.
    SwingUtilities.invokeLater(
      () ->  {
        new CustomEditorDialog(page, context).showDialog();
      }
    );
  }
}
