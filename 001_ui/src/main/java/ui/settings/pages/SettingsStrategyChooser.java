/*
 * Strategy chooser that marks its page as having a pending strategy change, later resolved by
 * confirmStrategyChange when the page applies.
 */
package ui.settings.pages;

import ui.cluster.config.ReportStrategyChooser;
import ui.data.experiment.ReportStrategy;
import ui.data.experiment.StrategyRules;
import ui.frmwork.resources.Resource;

class SettingsStrategyChooser extends ReportStrategyChooser {
   final AbstractSettingsPanel owner;
   SettingsStrategyChooser(AbstractSettingsPanel owner, int strategyIndex, Resource title) {
      super(strategyIndex, title);
      this.owner = owner;
   }
   @Override
   public void onApplied(boolean refresh) {
      ReportStrategy ns = getSelectedStrategy();
      // Flags only a non-null selection that differs from the current strategy and that
      // StrategyRules allows.
      if (ns != null && !owner.experimentSource.matches(ns) && StrategyRules.allows(ns,owner.experimentSource)) {
         owner.strategyPending = true;
         owner.updateActions();
      }
   }
}
