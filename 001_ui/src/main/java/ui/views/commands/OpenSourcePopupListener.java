/*
 * Listener shared by the source popup's key and mouse listeners: when at least one file is
 * selected it hides the popup and runs the open-sources command through the project view's
 * handler; with no selection it does nothing.
 */
package ui.views.commands;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.filebrowser.render.SourceFilePopup;
import ui.frmwork.CommandId;

class OpenSourcePopupListener implements ActionListener {
  final OpenSourceAction owner;
  final SourceFilePopup popup;
  
  OpenSourcePopupListener(OpenSourceAction owner, SourceFilePopup popup) {
    this.owner = owner;
    this.popup = popup;
  }
  
  public void actionPerformed(ActionEvent ape) {
    if (popup.getFileBrowser().getSelectedFiles().size() > 0) {
      popup.hidePopupImmediately(false);
      owner.projectView.getActionHandler(CommandId.OPEN_SRCS).runWithHandling();
    }
  }
}
