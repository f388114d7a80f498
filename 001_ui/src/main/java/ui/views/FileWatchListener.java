package ui.views;

import java.io.File;

import ui.utils.files.watch.FileListener;

class FileWatchListener extends FileListener {

  final private Command mCommand;

  FileWatchListener(Command i_command, File i_file) {
      super(i_file);
      mCommand = i_command;
  }

  @Override
  protected void onFileChanged(File i_file){
     // Events that arrive after the command drops its fileWatcher are ignored.
     if (mCommand.fileWatcher == null) {
       return;
     }

     mCommand.handleFileChanged();
  }

  @Override
  protected void onFileRemoved(File i_file){
     // A removed file is ignored beyond this check.
     if (mCommand.fileWatcher == null) {
       return;
     }

  }
};
