/*
 * Caret listener used by the single-line constructor; it forwards each caret move to
 * highlightMatchingBrackets on the panel.
 */
package ui.frmwork;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class
SecondaryCaretListener implements CaretListener
{
  final CommandInputPanel owner;

  SecondaryCaretListener(CommandInputPanel owner)
  {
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
