/*
 * Modal dialog that lists one startup error at error severity and cannot be cancelled. With
 * exitOnly set, it offers only an Exit button and hides every other open dialog. Otherwise it
 * offers Continue and Exit. The summary text comes from the error count plus " during startup.".
 */
package ui;

import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.frmwork.messages.ErrorRecord;
import ui.strings.UiStrings;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.button.ResourceButton;
import ui.views.workspace.DialogOwner;
import ui.design.dialogs.MessagesDialogBase;
import ui.views.messages.model.MessageList;
import ui.views.crossprobe.MessageSeverity;

class StartupErrorDialog extends MessagesDialogBase
{   
  public StartupErrorDialog(Component parent, DialogOwner owner, ErrorRecord error, boolean exitOnly)
  {
    super(parent, "Error Messages", owner, "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW", createErrorModel(error), UiStrings.PlanAhead_THERE_WERE_ERROR_MESSAGES_DURING_STARTUP);
    String startupMessage = "There were error messages during startup.";
    // Must be assigned before buildButtons runs, because the override reads it.
    this.exitOnly = exitOnly;
    buildButtons();
    setModal(true);
    setCancelable(false);
    layoutButtons();
  } 
  
  private static MessageList createErrorModel(ErrorRecord error)
  {
    // The list model is built at error severity and holds exactly the single record passed in.
    final byte severity = MessageSeverity.error.getCode();
    final MessageList model = new MessageList(severity);
    ArrayList modelItems = new ArrayList();
    modelItems.add(error);
    model.setItems(modelItems);
    return model; 
  }
  
  @Override
  protected void updateMessage()
  {
    message = getErrorSummary(true, false) + " during startup.";
  }
  
  @Override
  protected void buildButtons()
  {
    if (exitOnly)
    {
      primaryButton.setName("Exit", UiStrings.PlanAhead_EXIT);
      exitButton.setVisible(false);
      setButtons(new ArrayList<ResourceButton>(Arrays.asList(primaryButton)));
      //hide any existing dialogs
      List<Dialog> dialogs = ComponentFinder.getAllDialogs();
      // In exit-only mode, every dialog found is hidden so this one is the only choice left.
      for (Dialog dialog : dialogs)
      {
        dialog.setVisible(false);
      }
    }
    else
    {
      primaryButton.setName("Continue", UiStrings.PlanAhead_CONTINUE);
      exitButton.setName("Exit", UiStrings.PlanAhead_EXIT);
      setButtons(new ArrayList<ResourceButton>(Arrays.asList(primaryButton, exitButton)));
      exitButton.setVisible(true);
    }
  }
  
  // If true, dialog will only show an Exit button, otherwise will show Continue and Exit buttons 
  private final boolean exitOnly;
}
