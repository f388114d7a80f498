/*
 * Forwards a menu item's action to the owning Pblock menu, which clears the selected Pblock
 * rectangles.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearRectangleListener implements ActionListener
{
  final PblockMenu pblockMenu;

  ClearRectangleListener(PblockMenu owner)
  {
    pblockMenu = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    pblockMenu.clearPblockRectangles();
  }
}
