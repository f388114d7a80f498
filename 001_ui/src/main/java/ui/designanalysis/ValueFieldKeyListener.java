/*
 * Keeps a text field numeric: after each key release the text is parsed as a double and remembered
 * if it parses, and replaced by the last good text if not.
 */
package ui.designanalysis;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.boards.widgets.FormBuilder;
import ui.utils.swing.fields.ResourceTextField;

class ValueFieldKeyListener extends KeyAdapter {

  // last text that parsed as a number; restored when the user types something invalid
  String lastValidText = "0.0";
  final ResourceTextField textField;
  final FormBuilder panel;
  final TimingPathsChooser chooser;

  ValueFieldKeyListener(TimingPathsChooser chooser, ResourceTextField textField, FormBuilder panel) {
    this.chooser = chooser;
    this.textField = textField;
    this.panel = panel;
  }

  @Override
  public void keyReleased(KeyEvent e1) {
    String text = textField.getText();
    // An empty field is left alone and not revalidated, so it can be cleared; typing "1.5" and
    // then "x" restores "1.5".
    if (text.isEmpty() == false) {
      try {
        Double.parseDouble(text);
        lastValidText = text;
      } catch (NumberFormatException e) {
        textField.setText(lastValidText);
      }
      panel.revalidateContent();
    }
  }

}
