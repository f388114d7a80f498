/*
 * Wraps an ActionListener so that a clicked button shows the wait cursor while the listener runs.
 */
package ui.views.flow.navigator;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class CursorWaitAction extends AbstractAction {

  final ActionListener listener;
  final NavigatorViewBase navigator;

  CursorWaitAction(NavigatorViewBase navigator, ActionListener listener) {
    this.navigator = navigator;
    this.listener = listener;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    if (e.getSource() instanceof AbstractButton) {
      final AbstractButton button = (AbstractButton) e.getSource();
      final Cursor cursor = button.getCursor();
      button.setCursor(SwingUtils.WAIT_CURSOR);

      listener.actionPerformed(e);

      // The listener runs synchronously; restoring through invokeLater queues the reset behind any
      // events posted meanwhile, so the wait cursor stays until those are reached.
      SwingUtilities.invokeLater(() -> button.setCursor(cursor));
    } else {
      // Sources other than buttons just get the listener call.
      listener.actionPerformed(e);
    }
  }
}
