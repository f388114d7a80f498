/*
 * Lays out the survey prompt's three buttons in the order Yes, Cancel, No, and makes Yes the root
 * pane's default button so Enter chooses it. Each created button gets an action command and this
 * dialog as its listener. The list passed to setButtons follows the same order.
 */
package ui.project.dialogs;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.MessageDialog;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.utils.swing.button.ResourceButton;

class TouchpointSurveyDialog extends MessageDialog {
  final TouchpointSurveyPrompt owner;
  
  TouchpointSurveyDialog(TouchpointSurveyPrompt owner, Component parent, int icon, String message, String title,
      boolean isHtml, DialogOption options,
      Resource resource) {
    super(parent, icon, message, title, isHtml, options, resource);
    this.owner = owner;
  }
  
  @Override
  protected void addButtons(JPanel panel) {
    yesButton = createButton("Yes", Messages.TouchpointSurveyDialog_YES);
    yesButton.setActionCommand("yes");
    
    noButton = createButton("No", Messages.TouchpointSurveyDialog_NO);
    noButton.setActionCommand("no");
    
    cancelButton = createButton("Cancel", Messages.TouchpointSurveyDialog_CANCEL);
    cancelButton.setActionCommand("cancel");

    // A button is added to both the list and the panel only when it was created, so the panel
    // order matches the list order.
    List<ResourceButton> buttons = new ArrayList<>(2);
    
    if (yesButton != null) {
      yesButton.addActionListener(this);
      yesButton.setDefaultCapable(true);
      getRootPane().setDefaultButton(yesButton);
      buttons.add(yesButton);
      panel.add(yesButton);
    }
    
    if (cancelButton != null) {
      cancelButton.addActionListener(this);
      buttons.add(cancelButton);
      panel.add(cancelButton);
    }
    
    if (noButton != null) {
      noButton.addActionListener(this);
      buttons.add(noButton);
      panel.add(noButton);
    }
    
    setButtons(buttons);
  }
  
}
