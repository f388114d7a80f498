/*
 * Opens the recent file whose path is the text of the menu item that was clicked.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions3.MenuItem;

class RecentFileActionListener implements ActionListener 
{
  final MenuItem menuItem;
  final RecentFilesMenuListener parentListener;

  RecentFileActionListener(RecentFilesMenuListener parentListener, MenuItem item) 
  {
    this.parentListener = parentListener;
    menuItem = item;
  }

  public void actionPerformed(ActionEvent e)
  {
    String filename = menuItem.getText();
    // The item text is used as the file path, so the label must not be changed after the item is
    // built.
    parentListener.owner.getViews().openFile(filename);
  }
}
