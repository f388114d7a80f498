/*
 * Broadcasts a card button's description to the application's message area while the pointer is
 * over it, and clears the message on exit. GettingStartedView adds one to each action button it
 * creates, with that button's description resource.
 */
package ui.views.gettingstarted;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;

class TileMouseAdapter extends MouseAdapter {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final Resource description;

  final GettingStartedView view;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  TileMouseAdapter(final GettingStartedView view, final Resource description) {
    this.view = view;
    this.description = description;
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Instance Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Invoked when the mouse enters the component.
   *
   * @param event The mouse event.
   */
  @Override
  public void mouseEntered(final MouseEvent event) {
    // Nothing is sent for a null resource or for text that StringUtils2.isValid rejects, so the
    // previous message stays.
    if (description != null) {
      String item = description.getDescription();
      if (StringUtils2.isValid(item)) {
        AppEnvironment.broadcastMessage(item);
      }
    }
  }

  /**
   * Invoked when the mouse exits the component.
   *
   * @param event The mouse event.
   */
  @Override
  public void mouseExited(final MouseEvent event) {
    // An empty string is sent whatever was shown, so the message area is blank after the pointer
    // leaves the button.
    AppEnvironment.broadcastMessage("");
  }
}
