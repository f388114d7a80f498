package ui.views;

import java.io.File;

import javax.swing.SwingUtilities;

import ui.utils.files.watch.FileListener;

class FileWatchListener extends FileListener {

  final private Command mCommand;
  /** The file view told of the changes instead of a command, or null. */
  final private FileViewPanel mPanel;

  FileWatchListener(Command i_command, File i_file) {
      super(i_file);
      mCommand = i_command;
      mPanel = null;
  }

  /** Tells the file view of the changes of its file while the view keeps this listener. */
  FileWatchListener(FileViewPanel i_panel, File i_file) {
      super(i_file);
      mCommand = null;
      mPanel = i_panel;
  }

  @Override
  protected void onFileChanged(File i_file){
     if (mPanel != null) {
       if (mPanel.fileWatcher == this && mPanel.checkTimestamp(false)) {
         SwingUtilities.invokeLater(() -> mPanel.checkFileChanged());
       }
       return;
     }
     // Events that arrive after the command drops its fileWatcher are ignored.
     if (mCommand.fileWatcher == null) {
       return;
     }

     mCommand.handleFileChanged();
  }

  @Override
  protected void onFileRemoved(File i_file){
     if (mPanel != null) {
       return;
     }
     // A removed file is ignored beyond this check.
     if (mCommand.fileWatcher == null) {
       return;
     }

  }
};
