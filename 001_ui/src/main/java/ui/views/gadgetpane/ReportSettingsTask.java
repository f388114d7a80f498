/*
 * Follow-up task for the Change Report Strategy link: when settings are merged, it gets the
 * settings dialog from the synthesis settings handler and, if that dialog is showing, tells the
 * Implementation or Synthesis page, chosen by the run's kind, to focus its strategy.
 */
package ui.views.gadgetpane;

import javax.swing.SwingUtilities;

import ui.boards.settings.SettingsContext;
import ui.settings.pages.AbstractSettingsPanel;
import ui.frmwork.CommandId;
import ui.utils.AppEnvironment;
import ui.views.commands.SettingsHandler;
import ui.data.experiment.Run;

class ReportSettingsTask implements GadgetTask {
  Run experiment;
  BaseGadgetPane owner;
  
  ReportSettingsTask(BaseGadgetPane owner, Run experiment) {
    this.owner = owner;
    this.experiment = experiment;
  }
  
  public void run() {
    
    // ensure the correct strategy is focused
    if (AppEnvironment.isMergeSettings()) {
      // getDialog(false) may return null, which the next check covers; the cast requires that this
      // handler be a SettingsHandler.
      SettingsContext context = ((SettingsHandler)owner.getProject()
          .getWorkspace().getActionRegistry().getHandler(CommandId.SYNTH_SETTINGS)).getDialog(false);
      if (context != null && context.isVisible()) {
        
        final AbstractSettingsPanel panel;
        // bring up settings focused correctly
        if (experiment.isImplementation()) {
          panel = (AbstractSettingsPanel) context.getPage("Implementation");
        } else {
          panel = (AbstractSettingsPanel) context.getPage("Synthesis");
        }
  
        // Focusing is deferred to a later event-dispatch turn, after the current click has been
        // handled.
        SwingUtilities.invokeLater(() -> { panel.focusStrategy(); });
      }
    }
  }
}
