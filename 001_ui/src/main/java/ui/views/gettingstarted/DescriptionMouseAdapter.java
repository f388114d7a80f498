/*
 * Shows a help description in the application's message area while the pointer is over a
 * component. Entering broadcasts the resource's description text, and leaving broadcasts an empty
 * string. The same description resource is used for the whole life of the listener.
 */
package ui.views.gettingstarted;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;

class DescriptionMouseAdapter extends MouseAdapter {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final StartPageBase view;
  final Resource description;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  DescriptionMouseAdapter(final StartPageBase view, final Resource description) {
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
    // A null resource, or a description that StringUtils2.isValid rejects, leaves the message area
    // as it was when the pointer enters.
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
    // The message is cleared unconditionally on exit. This also wipes any message that another
    // component broadcast while the pointer was inside.
    AppEnvironment.broadcastMessage("");
  }
}
