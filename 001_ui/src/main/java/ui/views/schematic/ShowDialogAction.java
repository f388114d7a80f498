/*
 * Action listener that opens a new ViewDialog on the owner's context each time it fires.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogAction implements ActionListener
{
  final ViewCommands owner;
  
  
  ShowDialogAction(ViewCommands pi_Outer)
  { owner = pi_Outer;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  { ViewDialog dialog = new ViewDialog(owner.context);
    dialog.showDialog();
  }
}
