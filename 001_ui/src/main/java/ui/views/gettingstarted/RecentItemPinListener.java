package ui.views.gettingstarted;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Opens the IP location selected in a recent list.
 */
class RecentItemPinListener implements ListSelectionListener {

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
  RecentItemPinListener(final StartPageBase view, final RecentList list) {
    this.view = view;
    this.list = list;
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Interface Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Invoked when a list selection occurs. If the selection is adjusting, do nothing.
   *
   * @param event The select event object.
   */
  @Override
  public void valueChanged(final ListSelectionEvent event) {
    // Same guard as the other recent-list listeners: no reentry, no adjusting events and no empty
    // selection.
    if (view.updating || event.getValueIsAdjusting() || list.getSelectedValues().length == 0) {
      return;
    }

    // Unlike the project and checkpoint listeners, the selection is left in place afterwards, so
    // choosing the same entry again fires no new change.
    view.updating = true;

    // Get the selected item
    final String directoryPath = (String) list.getSelectedValue();

    // Open the selected location
    view.context.openIpLocation(directoryPath);

    view.updating = false;
  }
}
