/*
 * Progress callback given to the change-runs dialog in confirmStrategyChange; on progress it
 * writes the chosen report strategy to the page's run.
 */
package ui.settings.pages;

import ui.actions.RunPropertyUpdater;
import ui.data.experiment.ReportStrategy;
import ui.frmwork.ProgressListener;

class StrategyConfirmAction implements ProgressListener {
   final ReportStrategy strategy;
   final AbstractSettingsPanel owner;
   StrategyConfirmAction(AbstractSettingsPanel owner, ReportStrategy selected) {
      this.owner = owner;
      this.strategy = selected;
   }
   @Override
   public void progressChanged(int value) {
      // Reads the page's run when called, not when constructed.
      RunPropertyUpdater.update(owner.project, owner.experimentRun, null, null, null, strategy, null, null, null, null, false, false);
   }

}
