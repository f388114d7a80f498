/*
 * JPanel whose getInsets returns 5 pixels top, left and bottom and 1 on the right, ignoring any
 * border.
 */
package ui.settings.pages;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class PaddedPanel extends JPanel {
  /** The parent preference page */
  final SyntaxCheckingPage owner;
  
  PaddedPanel(SyntaxCheckingPage owner, LayoutManager layout) {
    super(layout);
    this.owner = owner;
  }
  
  @Override
  public Insets getInsets() {
    return new Insets(5, 5, 5, 1);
  }
}
