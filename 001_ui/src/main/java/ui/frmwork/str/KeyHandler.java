package ui.frmwork.str;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class KeyHandler extends KeyAdapter
{
  KeyHandler(KeyCaptureHandler owner)
  {
    this.owner = owner;
  }

  @Override
  public void keyPressed(KeyEvent keyevent)
  {
    // A commit key only commits pending edits; a forced commit key always commits;
    // any other key marks the content as modified.
    if (SwingUtils.isCommitKey(keyevent)) {
      if (owner.modified) {
        owner.triggerEvent = keyevent;
        owner.commit();
      }
    } else if (SwingUtils.isForceCommitKey(keyevent)) {
      owner.triggerEvent = keyevent;
      owner.commit();
    } else {
      owner.modified = true;
    }
    // Cleared after every key, so a later commit not started by a key, such as on focus loss,
    // never sees a stale event.
    owner.triggerEvent = null;
    return;
  }

  private final KeyCaptureHandler owner;
}
