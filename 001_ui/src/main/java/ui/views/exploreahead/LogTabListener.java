/*
 * Refreshes the owning log view's selected panel whenever the tabbed pane reports a change, such
 * as a new tab selection.
 */
package ui.views.exploreahead;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class LogTabListener implements ChangeListener {
  final LogView owner;

  LogTabListener(LogView owner) {
    this.owner = owner;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    owner.refreshPanelHelper();
  }
}
