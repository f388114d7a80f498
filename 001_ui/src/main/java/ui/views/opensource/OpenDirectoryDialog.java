/*
 * OK dialog whose buttons depend on whether a directory was given. With a directory it shows Open
 * Directory and Cancel, and Open Directory opens that folder before the base OK handling; without
 * one it shows only OK. The title comes from the constructor and no help resource is offered.
 */
package ui.views.opensource;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.OkDialog;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.utils.EventDispatcher;
import ui.utils.swing.button.ResourceButton;

// Message dialog that optionally offers to open a directory
class OpenDirectoryDialog extends OkDialog {
  private final String title;
  private final File directory;

  OpenDirectoryDialog(Component parent, int messageType, DialogOption option, String msg, String title_, File directory_) {
    super(parent, messageType, option, msg);
    title = title_;
    directory = directory_;
    // The fields are set before init runs, so any override that init reaches sees the given title
    // and directory.
    init();
    setOptionVisible(false);
  }

  @Override
  protected String getDialogTitle() {
    return title;
  }

  @Override
  protected Resource getHelpResource() {
    return null;
  }

  @Override
  protected void addButtons(JPanel panel) {
    if (directory != null) {
      ResourceHelper.lastPath = "Open directory browser";
      okButton = createButton("Open Directory", UiStrings.OpenFileAction_OPEN_DIRECTORY);
      okButton.setActionCommand("ok");
      okButton.addActionListener(this);
      panel.add(okButton);
      cancelButton = createButton(" Cancel ", UiStrings.OpenFileAction_CANCEL);
      cancelButton.setActionCommand("cancel");
      cancelButton.addActionListener(this);
      panel.add(cancelButton);
      // Only the directory case registers a button list; the plain case just adds its OK button to
      // the panel.
      setButtons(new ArrayList<>(Arrays.asList(new ResourceButton[]{okButton, cancelButton})));
    } else {
      okButton = createButton(" OK ", UiStrings.OpenFileAction_OK);
      okButton.setActionCommand("ok");
      okButton.addActionListener(this);
      panel.add(okButton);
    }
  }

  @Override
  public void okPressed() {
    if (directory != null) {
      // With no directory, pressing OK runs only the base handling.
      EventDispatcher.openDirectory(getParent(), directory);
    }
    super.okPressed();
  }

}
