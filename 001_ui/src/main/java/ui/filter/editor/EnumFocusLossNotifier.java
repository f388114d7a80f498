/*
 * When an enum filter's text field loses focus, fires a framework event with code 270 and the
 * field as source through the owning editor's context.
 */
package ui.filter.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.frmwork.event.FrameworkEvent;

class EnumFocusLossNotifier implements FocusListener
{

  final EnumFilterEditor owner;

  EnumFocusLossNotifier(EnumFilterEditor enumFilterEditor)
  {
    super();
    owner = enumFilterEditor;
  }

  public void focusGained(FocusEvent focusevent)
  {
  }

  public void focusLost(FocusEvent focusevent)
  {
    owner.context.fireEvent(new FrameworkEvent(270, focusevent.getSource()));
  }
}
