package ui.views.suggestions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.prefs.DataObject;

/**
 * Selects in the device the tiles of the congested windows that the user picked in a QoR
 * suggestions table.
 */
class SelectTilesAction implements ActionListener {

  final SuggestionTreeTablePanel owner;
  final ArrayList<DataObject> windows;

  SelectTilesAction(SuggestionTreeTablePanel owner, ArrayList<DataObject> windows) {
    this.owner = owner;
    this.windows = windows;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The list is held by reference, so what it holds at the click is exported.
    owner.exportSelection(windows);
  }
}
