/*
 * Opens the language templates dialog, keeping at most one open. If a LanguageTemplatesDialog
 * already belongs to the parent window, it is brought to the front. Otherwise the dialog held in a
 * field is shown, created on first use.
 */
package ui.views.commands;

import java.awt.Dialog;

import ui.PlanAheadBaseTab;
import ui.boards.templates.LanguageTemplatesDialog;
import ui.frmwork.ActionKey;
import ui.utils.swing.SwingUtils;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * <p>
 * Action class for opening the Language Templates dialog box.
 *
 */
public class ToolsTemplatesAction extends ReportView {
   private LanguageTemplatesDialog templatesDialog;

   public ToolsTemplatesAction(PlanAheadBaseTab view) {
	super(view);
}

@Override
   public String getId() {
      return "ToolsTemplates";
   }

   @Override
   public boolean allowsMultipleInstances() {
      return false;
   }

   @Override
   public void onStageChanged(ActionKey action, DesignStage stage) {
      // isEnabled always returns true, so every stage change refreshes the state.
      if (isEnabled()) {
         refreshState();
      }
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public void run() {
      // Searching the owned dialogs finds a templates dialog even when it is not the held
      // instance.
      for (Dialog dialog : SwingUtils.getOwnedDialogs(parentWindow.getWindow())) {
         if (dialog instanceof LanguageTemplatesDialog) {
            dialog.toFront();
            return;
         }
      }
      if (templatesDialog == null) {
         templatesDialog = new LanguageTemplatesDialog(owner, parentWindow, "Language Templates");
      }
      templatesDialog.showDialog();
   }

}
