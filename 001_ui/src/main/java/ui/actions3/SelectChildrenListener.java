/*
 * Forwards a menu item's action to the owning Pblock menu, which selects descendants of the
 * selected physical blocks.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectChildrenListener implements ActionListener
{
  final PblockMenu pblockMenu;

  SelectChildrenListener(PblockMenu owner)
  {
    pblockMenu = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    pblockMenu.selectPblockChildren();
  }
}
