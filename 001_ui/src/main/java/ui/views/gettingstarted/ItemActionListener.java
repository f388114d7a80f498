/*
 * Runs a framework action when a start-page button is pressed. It looks up the handler for the
 * stored action key, first in the view's context and then in the workspace. It performs the
 * handler only when it reports itself enabled.
 */
package ui.views.gettingstarted;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.views.ContentView;

class ItemActionListener implements ActionListener {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final StartPageBase view;
  final ActionKey item;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  ItemActionListener(final StartPageBase view, final ActionKey item) {
    this.view = view;
    this.item = item;
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Interface Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Responds to the performance action for a button.
   *
   * @param event The event object.
   */
  @Override
  public void actionPerformed(final ActionEvent event) {
    ActionHandler action = view.context.findHandler(item);
    ContentView contentView = view.context.getWorkspace();

    // The workspace is asked only when the context returns no handler for the key.
    if (action == null) {
      action = contentView.findHandler(item);
    }

    // A disabled handler turns the press into a no-op. The enabled state is checked on every
    // press, not fixed when the listener is made.
    if (action.isEnabled()) {
      action.perform();
    }
  }
}
