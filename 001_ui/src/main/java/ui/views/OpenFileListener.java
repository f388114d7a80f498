/*
 * Opens the given file in the owner's project window through FileOpener when the action fires,
 * passing -1 as the third argument.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import ui.views.commands.editor.FileOpener;

class OpenFileListener implements ActionListener
{
  final File file;
  final TableOwner owner;
  OpenFileListener(TableOwner owner, File file)
  {
    this.owner = owner;
    this.file = file;
  }

  @Override
  public void actionPerformed(ActionEvent ae)
  {
    FileOpener.openFile(owner.projectWindow, file, -1);
  }
}
