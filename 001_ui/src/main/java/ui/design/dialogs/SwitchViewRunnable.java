package ui.design.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The toggle of the ELF association dialog that switches the ELF column between the file names
 * (selected) and their full paths.
 */
class SwitchViewRunnable extends AbstractAction {

  private static final long serialVersionUID = 1L;

  final ElfFileAssociationDialog owner;

  SwitchViewRunnable(ElfFileAssociationDialog owner) {
    super("Show File Names");
    this.owner = owner;
    putValue(Action.SHORT_DESCRIPTION, "Switch the files between their names and full paths");
    putValue(Action.ACTION_COMMAND_KEY, "switch_files_view");
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // The action only asks the dialog to show the files again; switching between names and paths
    // is up to refreshFilesView.
    owner.refreshFilesView();
  }
}
