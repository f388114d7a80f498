package ui.views;

import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;

import javax.swing.AbstractAction;

import ui.frmwork.ActionHandler;

/**
 * An action adapter that only holds a weak reference to its action handler target.
 */
public class WeakActionAdapter extends AbstractAction {

  private WeakReference<ActionHandler> targetRef;

  /**
   * Create a new action adapter for an action handler that holds a weak reference.
   * @param aTarget The action handler target.
   */
  public WeakActionAdapter(ActionHandler aTarget) {
    targetRef = new WeakReference<ActionHandler>(aTarget);
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent arg0) {
    ActionHandler handler = targetRef.get();
    // The handler runs only while it is still reachable and its owner exists and is not dead;
    // otherwise the event is dropped without a sound.
    if (handler != null && handler.getOwner() != null && !handler.getOwner().isDead()) {
      if (handler.isEnabled()) {
        handler.execute();
      }
    }
  }

}
