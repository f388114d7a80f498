/*
 * Reacts to a new editor selection by toggling the page's widgets through its package-private
 * fields. Index 0, the built-in default, enables the context options and shows the general and
 * display panels. The custom entry shows the stored custom arguments, or opens the custom editor
 * dialog if none are stored. Any other entry shows that editor's command template read-only.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.boards.settings.SettingsContext;

class EditorSelectionListener implements ActionListener {
  final JPanel panel;
  final TextEditorSettingsPage page;
  EditorSelectionListener(TextEditorSettingsPage page, JPanel panel) {
    this.page = page;
    this.panel = panel;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    SettingsContext context = page.context;
    int index = page.editorCombo.getSelectedIndex();
    // Row 0 of both editor tables is the built-in default editor.
    boolean enabled = (index == 0);
    page.context.setOptionsEnabled(enabled);
    page.refreshState();

    // Show other panels when using default editor
    if (page.editorPanel != null) {
      page.editorPanel.setVisible(enabled);
      page.displayPanel.setVisible(enabled);
    }

    if (enabled) {
      page.argumentsField.setVisible(false);
      page.browseButton.setVisible(false);
    } else if (page.editorCombo.getSelectedItem().equals("Custom Editor...")) {
      // Arguments captured from preferences are shown together with the browse button, so they can
      // be changed.
      if (page.customEditorPath != null) {
        page.argumentsField.setVisible(true);
        page.argumentsField.setText(TextEditorSettingsPage.formatArguments(page.customEditorPath));
        page.browseButton.setVisible(true);
      } else {

        // With no custom arguments stored yet, the dialog is opened later on the event thread.
        SwingUtilities.invokeLater(
          () -> {
          new CustomEditorDialog(page, context).showDialog();
          }
        );
      }
    } else {
      // Show the arguments of the selected editor
      panel.add(page.argumentsField);
      page.argumentsField.setVisible(true);
      // The template comes from the platform table at the same index, wrapped in HTML.
      page.argumentsField.setText(page.getArgumentsFor(index, true));
      page.browseButton.setVisible(false); 
    }
  }
}
