/*
 * Action listener that opens a new SelectionDialog for the owner's context and the collection
 * given at construction each time it fires.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import ui.base.bus.dialogs.SelectionDialog;

class ShowSelectionDialogAction implements ActionListener
{
  final ViewCommands owner;
  /**
   * Held by reference and handed to every dialog this action opens.
   */
  final Collection selection;
  
  
  ShowSelectionDialogAction(ViewCommands pi_Outer, Collection selection)
  { owner = pi_Outer;
    this.selection = selection;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  { SelectionDialog dialog = new SelectionDialog(owner.context, selection);
    dialog.showDialog();
  }
}
