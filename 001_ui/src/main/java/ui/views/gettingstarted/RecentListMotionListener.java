/*
 * Keeps the message area in step with the recent-list entry under the moving pointer. Each move
 * clears the message first. If the pointer is over a cell, that cell's string is then broadcast.
 */
package ui.views.gettingstarted;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;

class RecentListMotionListener extends MouseMotionAdapter {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final StartPageBase view;
  final RecentList list;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  RecentListMotionListener(final StartPageBase view, final RecentList list) {
    this.view = view;
    this.list = list;
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Interface Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Invoked when the mouse moves over the component.
   *
   * @param event The mouse motion event.
   */
  @Override
  public void mouseMoved(final MouseEvent event) {
    // Clearing first means moving onto empty space between or below cells leaves no stale text
    // shown.
    AppEnvironment.broadcastMessage("");

    // getCellIndexAt gives -1 when no cell is under the point. An entry that StringUtils2.isValid
    // rejects is not broadcast.
    int itemIndex = list.getCellIndexAt(event.getPoint());
    if (itemIndex > -1) {
      String item = (String) list.getModel().getElementAt(itemIndex);
      if (StringUtils2.isValid(item)) {
        AppEnvironment.broadcastMessage(item);
      }
    }
  }
}
