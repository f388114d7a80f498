/*
 * Menu item for one recent-list entry, labelled with its path. Activation maps the list name and
 * path to a command through RecentFilesManager and asks AppContext2 for that command's handler. It
 * then opens the path as a file or as a directory, depending on the handler's type.
 */
package ui.recent.menu;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.commands.FrankCommand;
import ui.commands.CommandHandler;
import ui.open.handler.OpenDirectoryCommand;
import ui.open.handler.OpenFileHandler;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.frmwork.resources.Resource;

/**
 * An Action that opens an entry in the recent projects list
 */
@SuppressWarnings("serial")
class RecentFileAction extends MenuItem {

  private String filePath;
  private String listName;

  final RecentListsMenu owner;

  RecentFileAction(RecentListsMenu owner, final String filePath, final String listName) {
    super(filePath, (Resource) null);
    this.owner = owner;
    this.filePath = filePath;
    this.listName = listName;
  }

  @Override
  public void onAction(ActionEvent actionEvent) {
    super.onAction(actionEvent);

    SwingUtilities.invokeLater(() -> {
      CommandHandler handler;
      // A null command means the list has no open command, so the entry does nothing.
      FrankCommand com = RecentFilesManager.toRecentKind(listName, new File(filePath));

      if (com == null) {
        // no command for this list
        return;
      }

      handler = AppContext2.getDialogTarget(com);

      // Handlers of any other type are ignored. A null handler fails both instanceof checks and is
      // ignored too.
      if (handler instanceof OpenFileHandler) {
        OpenFileHandler fileHandler = (OpenFileHandler) AppContext2.getDialogTarget(com);
        if (fileHandler != null) {
          fileHandler.openFile(filePath);
        }
      }
      else if (handler instanceof OpenDirectoryCommand) {
        OpenDirectoryCommand projectHandler =
            (OpenDirectoryCommand) AppContext2.getDialogTarget(com);
        if (projectHandler != null) {
          projectHandler.openDirectory(filePath);
        }
      }
    });
  }
}
