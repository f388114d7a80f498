package ui.views.gettingstarted;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Opens the project whose path is selected in a recent-projects list, then clears the selection so
 * the same entry can be chosen again.
 */
class RecentItemSelectListener implements ListSelectionListener {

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
  RecentItemSelectListener(final StartPageBase view, final RecentList list) {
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
    // The shared updating flag stops reentry, because the clearSelection call below fires this
    // listener again.
    if (view.updating || event.getValueIsAdjusting()) {
      return;
    }

    // The flag is reset only at the end; if opening the project throws, it stays set and the
    // recent lists ignore later selections.
    view.updating = true;

    // Get the selected item
    final String filePath = (String) list.getSelectedValue();

    // Open the selected file
    view.context.openProjectIfExists(filePath);

    // Clear the section selection
    assert (event.getSource() instanceof JList);
    ((JList) event.getSource()).clearSelection();
    view.updating = false;
  }
}
