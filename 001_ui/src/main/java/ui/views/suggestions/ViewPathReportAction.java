package ui.views.suggestions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.paths.PathInfoWindow;

/**
 * Opens the report of the timing paths that the user picked in a QoR suggestions table.
 */
class ViewPathReportAction implements ActionListener {

  final SuggestionTreeTablePanel owner;

  ViewPathReportAction(SuggestionTreeTablePanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The owner's selection is read when the action runs, not when it is made.
    PathInfoWindow.open(owner.parentView, owner.selectionModel, "Path Report");
  }
}
