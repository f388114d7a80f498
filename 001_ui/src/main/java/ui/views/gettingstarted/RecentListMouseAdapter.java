package ui.views.gettingstarted;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.strings.ElfStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

/**
 * Broadcasts the hovered entry of a recent list as a status message and offers a right-click popup
 * whose item is tied to the list's item type.
 */
class RecentListMouseAdapter extends MouseAdapter {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final StartPageBase view;

  final RecentList list;

  final ItemType itemType;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  RecentListMouseAdapter(final StartPageBase view, final RecentList list, final ItemType itemType) {
    this.view = view;
    this.list = list;
    this.itemType = itemType;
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
    // The old message is cleared first so that hovering over empty space leaves no stale text
    // behind.
    AppEnvironment.broadcastMessage("");

    // The index is -1 when the point is not inside a cell, because RecentList overrides the index
    // lookup that way.
    int index = list.getCellIndexAt(event.getPoint());
    if (index > -1) {
      String item = (String) list.getModel().getElementAt(index);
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
    AppEnvironment.broadcastMessage("");
  }

  /**
   * Invoked when a mouse button has been released on a component.
   *
   * @param event The mouse event.
   */
  @Override
  public void mouseReleased(final MouseEvent event) {
    // Create the clear list popup menu
    if (SwingUtilities.isRightMouseButton(event)) {
      // A new popup is built on every right-button release; the press itself is ignored.
      PopupMenu clearListPopupMenu = new PopupMenu();

      MenuItem clearItem = new MenuItem("Clear List", ElfStrings.GettingStartedView_CLEAR_LIST);
      // The listener reads the view and item type from this adapter, so it picks the action
      // matching the list it was raised on.
      clearItem.addActionListener(new ClearListActionListener(RecentListMouseAdapter.this));
      clearListPopupMenu.add(clearItem);

      SwingUtils.showPopupMenu(clearListPopupMenu, list, event);
    }
  }
}
