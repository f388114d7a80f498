/*
 * Caret listener used by the multiline constructor; it forwards each caret move to the panel's
 * highlightMatchingBrackets.
 */
package ui.frmwork;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class
PrimaryCaretListener implements CaretListener
{
  final CommandInputPanel owner;

  PrimaryCaretListener(CommandInputPanel owner) {
    this.owner = owner;
  }

  @Override
  public void
  caretUpdate(
    CaretEvent e)
  {
    this.owner.highlightMatchingBrackets(e);
  }
};
