/*
 * Commits the owner KeyCaptureHandler on focus loss when it is marked modified, clearing
 * triggerEvent first so the commit carries no key event.
 */
package ui.frmwork.str;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler extends FocusAdapter
{
  FocusHandler(KeyCaptureHandler owner)
  {
    this.owner = owner;
  }

  @Override
  public void focusLost(FocusEvent focusevent)
  {
    if (owner.modified) {
      owner.triggerEvent = null;
      owner.commit();
    }
  }

  private final KeyCaptureHandler owner;
}
