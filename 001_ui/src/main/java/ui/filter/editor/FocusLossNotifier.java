/*
 * When a text filter's field loses focus, fires a framework event with code 270 and the field as
 * source through the owning editor's filter context.
 */
package ui.filter.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.frmwork.event.FrameworkEvent;

class FocusLossNotifier implements FocusListener {

  final TextFilterEditor owner;

  FocusLossNotifier(TextFilterEditor owner) {
    this.owner = owner;
  }

  public void focusGained(FocusEvent focusevent) {
  }

  public void focusLost(FocusEvent focusevent) {
    owner.context.fireEvent(new FrameworkEvent(270, focusevent.getSource()));
  }
}
