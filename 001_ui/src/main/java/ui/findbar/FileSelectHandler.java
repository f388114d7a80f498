/*
 * File watcher hook that marks the Command as changed when its file is selected; deselection does
 * nothing.
 */
package ui.findbar;

import java.io.File;

import ui.utils.files.watch.FileListener;

class FileSelectHandler extends FileListener {
  
  final Command state;

  FileSelectHandler(Command state, File file) {
    super(file);
    this.state = state;
  }

  @Override
  protected void onSelect(File file) {
    state.setChanged(true);
  }

  @Override
  protected void onDeselect(File file) {}
}
