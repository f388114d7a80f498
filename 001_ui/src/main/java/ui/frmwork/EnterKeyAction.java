/*
 * Action bound in place of the multiline area's Enter behavior; each call runs submitCommand on
 * the panel that owns the area.
 */
package ui.frmwork;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class
EnterKeyAction extends AbstractAction
{
  final MultilineCommandArea field;
  final CommandInputPanel panel;

  /**
   * Constructor
   * @param ownerField
   * @param ownerPanel
   */
  EnterKeyAction(
    MultilineCommandArea ownerField,
    CommandInputPanel ownerPanel)
  {
    super();
    this.field = ownerField;
    this.panel = ownerPanel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Goes through the field's owner; MultilineCommandArea passes that same panel as ownerPanel.
    this.field.owner.submitCommand();
  }
}
