/*
 * Shows syntax check modes in the combo by their getName text; other values keep the default
 * rendering.
 */
package ui.settings.pages;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.views.editor.code.SyntaxCheckMode;

class SyntaxModeRenderer extends DefaultListCellRenderer {
  
  /** The parent preference page */
  final SyntaxCheckingPage owner;
  
  SyntaxModeRenderer(SyntaxCheckingPage owner) {
    super();
    this.owner = owner;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    // The default renderer applies selection and focus colors; the cast holds because
    // DefaultListCellRenderer returns itself, a JLabel.
    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    // A null value, as when nothing is selected, fails this test.
    if (value instanceof SyntaxCheckMode) {
      label.setText(((SyntaxCheckMode)value).getName());
    }
    return label;
  }
}
