package ui.settings.pages;

import ui.design.dialogs.options.OptionsPanel;
import ui.data.experiment.Run;
import ui.views.workspace.DialogOwner;

/**
 * Options panel that marks the owning page as changed when its settings are edited.
 */
class SettingsTableView extends OptionsPanel {
   /**
    * Page whose dirty flags and refresh are driven by this table.
    */
   final AbstractSettingsPanel owner;
   SettingsTableView(AbstractSettingsPanel owner, DialogOwner window, Run run, boolean showDescription,
                     boolean showToolbar, boolean showFilter) {
      super(window, run, showDescription, showToolbar, showFilter);
      this.owner = owner;
   }
   @Override
   public void onSettingsChanged() {
      // Edits made while the settings are hidden do not mark the page dirty.
      if (!owner.context.isVisible()) {
         return;          // nothing to do while the settings are hidden
      }
      if (!owner.suppressRefresh) {
         owner.refreshRequested = true;
         // Calls this table's own notifyDesignChanged, not the page's private one.
         notifyDesignChanged();
         owner.scheduleRefresh();
         owner.updateActions();
      }
   }
}
