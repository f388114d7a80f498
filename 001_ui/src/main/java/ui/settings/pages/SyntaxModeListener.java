/*
 * Handles a change in the syntax checking combo: it marks the page changed, then, for a non-null
 * selected mode, shows or hides the mode-dependent panels and sets the context's LSP flag from
 * that mode.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.editor.code.SyntaxCheckMode;

class SyntaxModeListener implements ActionListener {

  /** The parent preference page */
  final SyntaxCheckingPage owner;

  SyntaxModeListener(SyntaxCheckingPage owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.notifyChanged();

    SyntaxCheckMode mode = (SyntaxCheckMode)owner.syntaxModeCombo.getSelectedItem();    
    if (mode != null) {
      owner.setMode(mode);
      owner.context.setLspEnabled(mode.equals(SyntaxCheckMode.SIGASI));
    }
  }
}
