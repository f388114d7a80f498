package ui.views.gettingstarted;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Opens the checkpoint selected in a recent list, then clears the selection.
 */
class RecentItemOpenListener implements ListSelectionListener {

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
  RecentItemOpenListener(final StartPageBase view, final RecentList list) {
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
    // The empty-selection check skips the event produced by clearSelection below, alongside the
    // updating guard.
    if (view.updating || event.getValueIsAdjusting() || (list.getSelectedValues()).length == 0) {
      return;
    }

    // Set before opening so nested selection events from the list do not trigger a second open.
    view.updating = true;

    // Get the selected item
    final String filePath = (String) list.getSelectedValue();

    // Open the selected file
    view.context.openCheckpoint(filePath);

    // Clear the section selection
    list.clearSelection();
    view.updating = false;
  }
}
