/*
 * Multiline command text area owned by a CommandInputPanel. It uses the panel's monospaced font,
 * sends every component key event to handleKeyEvent first, and turns Enter into a submit request.
 */
package ui.frmwork;

import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.KeyStroke;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.IpTreeRow;
import ui.utils.swing.fields.TextFieldUtils;

public class
MultilineCommandArea
extends IpTreeRow
{

  final CommandInputPanel owner;

  MultilineCommandArea(
    CommandInputPanel owner,
    Resource helpKey)
  {
    super(false, false, helpKey);
    this.owner = owner;
    this.setFont(owner.getDefaultFont());

    // Remap the enter key to our submit action.
    EnterKeyAction submit = new EnterKeyAction(this, owner);
    // The action key bound to plain Enter is looked up in the focused input map and its action is
    // replaced with EnterKeyAction, so Enter calls submitCommand, which inserts a line break
    // itself when it does not submit.
    InputMap m = this.getInputMap(WHEN_FOCUSED);
    Object key = m.get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    this.getActionMap().put(key, submit);
  }

  @Override
  public Insets
  getInsets()
  {
    // Fixed scaled left and bottom padding; the right inset reserves
    // TextFieldUtils.CLEAR_ICON_WIDTH.
    Insets insets = super.getInsets();
    insets.left = SwingUtils.scaled(5.0f);
    insets.right = TextFieldUtils.CLEAR_ICON_WIDTH;
    insets.bottom = SwingUtils.scaled(4.0f);
    return insets;
  }

  @Override
  protected
  void
  processComponentKeyEvent(
    KeyEvent e)
  {
    // Default processing runs only when the panel reports the event unhandled.
    if (!this.owner.handleKeyEvent(e))
    {
      super.processComponentKeyEvent(e);
    }
  }
};
