/*
 * Applies the automations checked in an ApplyAutomationDialog as one background task. execute
 * builds four index-aligned lists (rule name, unit, rule model, Tcl option string) for each
 * checked unit the engine matches, then hands them to the block design commands in one call.
 * setProgress closes the sourcing, listener and undo group that execute opened, commits the
 * owner's change tracker and reports problems. Selections, option providers, unmatched units and
 * the error message live on the owner.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.addr.AutomationEngine;
import ui.data.addr.DesignItem;
import ui.data.addr.EngineMgrRegistry;
import ui.data.common.AutomationRule;
import ui.data.common.collections.StringList;
import ui.frmwork.PairStrStrVector;
import ui.frmwork.StringPair;
import ui.frmwork.Task;
import ui.frmwork.XGuiObject;
import ui.frmwork.meta.EventManager;
import ui.frmwork.paramui.ParamTreePanel;
import ui.utils.swing.CustomOptionPane;
import ui.views.messages.model.MessageList;

class AutomationRunTask implements Task {
   final boolean showProgress;
   final ArrayList selectedUnits;
   final MessageList listener;
   final boolean refreshBlock;
   final ApplyAutomationDialog owner;

   AutomationRunTask(ApplyAutomationDialog owner, boolean showProgress, ArrayList selectedUnits, MessageList listener, boolean refreshBlock) {
      this.owner = owner;
      this.showProgress = showProgress;
      this.selectedUnits = selectedUnits;
      this.listener = listener;
      this.refreshBlock = refreshBlock;
   }

   public String getTitle() {
      return this.owner.getTitle();
   }

   public String getMessage() {
      return "Running automation...";
   }

   public boolean isAvailable() {
      return false;
   }

   public void execute() {
      // Sourcing is ended in setProgress, and the undo group opened just below is closed there
      // under the same showProgress test.
      TclConsole.getInstance().beginSourcing();
      if (this.showProgress) {
         TclConsole.getInstance().beginUndoGroup();
      }

      ArrayList<String> ruleNames = new ArrayList<>();
      ArrayList units = new ArrayList();
      ArrayList ruleList = new ArrayList();
      StringList optionSets = new StringList();

      Iterator itr = this.selectedUnits.iterator();

      while(itr.hasNext()) {
         DesignItem unit = (DesignItem)itr.next();
         // Units that are listed but not checked in the dialog are skipped.
         if (!this.owner.selectedAutomations.contains(unit)) {
            continue;
         }

         AutomationRule rule = this.owner.optionSetByAutomation.get(unit);
         AutomationEngine engine = EngineMgrRegistry.getMgrForDesign(this.owner.design).getEngineMgr().getAutomationEngine();
         ArrayList matchInfo = new ArrayList();
         ArrayList matchedRules = new ArrayList();
         // matchRule fills matchedRules, and only the first matched name is used below, so a true
         // result is expected to leave at least one entry.
         if (engine.matchRule(unit, matchInfo, matchedRules)) {
            String options = new String("NA");
            // With an options provider, the option string is built from its values. For example,
            // pairs (A, 1) and (B, x y) give " A {1} B {x y}", and no values leave it empty.
            // Without a provider it stays "NA".
            if (this.owner.optionsProviderByAutomation.containsKey(unit)) {
               options = "";
               PairStrStrVector values = new PairStrStrVector();
               this.owner.optionsProviderByAutomation.get(unit).getValues().copyTo(values);
               if (!values.isEmpty()) {

                  for(int i = 0; i < values.size(); ++i) {
                     StringPair pair = values.get(i);
                     options = options + " " + pair.getFirst() + " {" + pair.getSecond() + "}";
                  }
               }

               // The provider is consumed here: its panel's listeners are detached and its entry
               // is removed, so a later run takes the rule-model branch for this unit.
               if (this.owner.optionPanelByAutomation.containsKey(unit)) {
                  this.owner.optionPanelByAutomation.get(unit).removeListeners();
               }

               this.owner.optionsProviderByAutomation.remove(unit);
            } else {
               // With no stored model for this unit, the engine is asked for the rule named by the
               // first match.
               if (rule == null) {
                  rule = EngineMgrRegistry.getMgrForDesign(this.owner.design).getEngineMgr().getAutomationEngine().
                     getRule(unit, (String)matchedRules.get(0));
               }

               if (rule == null) {
                  // Each skipped unit overwrites message, so setProgress shows only the last one.
                  this.owner.message = "'" + unit.getFullName() + "' does not have options for rule '" + (String)matchedRules.get(0) + "'.";
                  continue;
               }
            }

            ruleNames.add((String)matchedRules.get(0));
            units.add(unit);
            ruleList.add(rule);
            optionSets.pushBack(options);
         } else {
            // Units with no matching rule are collected on the owner and passed along as extra
            // automations.
            this.owner.extraAutomations.add(unit);
         }
      }


      if (units.size() > 0) {
         // The message listener is registered only when a command runs, and setProgress removes it
         // again.
         EventManager.getInstance().addListener(this.listener);
         BlockDesignCommands.applyAutomationToAll(this.owner.editorContext.getProject(), this.owner.design, units, ruleNames, ruleList, this.owner.extraAutomations, optionSets);
      }
   }

   public void setProgress(int progress) {
      // The progress value is ignored: every step here runs on each call, apart from the flag and
      // message tests below.
      TclConsole.getInstance().endSourcing();
      EventManager.getInstance().removeListener(this.listener);
      this.owner.changeTracker.commit();
      if (this.showProgress) {
         TclConsole.getInstance().endUndoGroup();
      }

      if (this.refreshBlock) {
         this.owner.design.reload();
      }

      if (this.owner.message != null) {
         CustomOptionPane.showTextDialog(this.owner.editorContext.getDialogParent(), this.owner.message, "Missing Automation Options", JOptionPane.ERROR_MESSAGE);
         this.owner.message = null;
      }

      // If the listener collected critical messages, they are listed in a CriticalMessagesDialog.
      if (this.listener.hasCriticalMessages()) {
         final CriticalMessagesDialog dialog = new CriticalMessagesDialog(this.owner, this.owner.editorContext.getDialogParent(), this.owner.editorContext.getDialogOwner(), "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW", this.listener);
         //Call showDialog on the EDT
         SwingUtilities.invokeLater(() -> { dialog.showDialog(); } );
      }

   }

   public boolean isIndeterminate() {
      return true;
   }

   public boolean isFinished() {
      return false;
   }
}
