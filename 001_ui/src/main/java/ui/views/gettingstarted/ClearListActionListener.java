/*
 * Handles the Clear List item of a recent list's popup menu. On each action it reaches the
 * workspace through the owning mouse adapter's view context. It then calls the workspace method
 * that belongs to the adapter's item type.
 */
package ui.views.gettingstarted;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.workspace.DialogOwner;

class ClearListActionListener implements ActionListener {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final RecentListMouseAdapter owner;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  ClearListActionListener(final RecentListMouseAdapter owner) {
    this.owner = owner;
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
    // The workspace is looked up on every action rather than stored when the listener is made.
    DialogOwner parentWindow = owner.view.context.getWorkspace();
    // There is one branch for each ItemType constant, each calling the matching workspace method.
    // The default branch does nothing.
    switch (owner.itemType) {
      case PROJECT:
        parentWindow.openRecentProject();
        break;

      case CHECKPOINT:
        parentWindow.openRecentCheckpoint();
        break;

      case IP_LOCATION:
        parentWindow.openRecentIpLocation();
        break;

      default:
        break;
    }
  }
}
