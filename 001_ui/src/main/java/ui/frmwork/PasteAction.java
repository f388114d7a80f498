/*
 * Paste action installed on the single-line field; it calls clipboardPaste, so multi-line
 * clipboard text can move to the multiline field instead of being inserted.
 */
package ui.frmwork;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class
PasteAction extends AbstractAction
{
  final SingleLineCommandField field;
  final CommandInputPanel panel;

  /**
   * Constructor
   * @param ownerField
   * @param ownerPanel
   */
  PasteAction(
    SingleLineCommandField ownerField,
    CommandInputPanel ownerPanel)
  {
    super();
    this.field = ownerField;
    this.panel = ownerPanel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.field.clipboardPaste();
  }
};
