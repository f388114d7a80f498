/*
 * Task that applies the IP settings chosen on PackagerSettingsPage. execute writes core-container
 * use to the project, and writes the simulation script export flag only when it differs from the
 * page's recorded value. setProgress then stores the core-container preference, reloads project
 * settings, records the new core-container baseline on the page, and saves the cache root, cache
 * name and reinitialize choice.
 */
package ui.ip.settings;

import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.actions.DesignActions;
import ui.actions.ProjectActions;

class IpSettingsTask implements Task
      {
         /**
          * These values are captured at construction, so later edits on the page do not change a
          * task already created.
          */
         final boolean useCoreContainer;
         final boolean useIpCache;
         final String cacheRoot;
         final String cacheName;
         final boolean reinitialize;
   final PackagerSettingsPage owner;

   IpSettingsTask(PackagerSettingsPage owner, boolean coreContainer, 
      boolean scripts, String cacheRoot, String cacheName, boolean reinitialize)
   {
      this.owner = owner;
      this.useCoreContainer = coreContainer;
      // The scripts argument is stored as useIpCache and later compared with
      // genSimScriptsOriginal.
      this.useIpCache = scripts;
      this.cacheRoot = cacheRoot;
      this.cacheName = cacheName;
      this.reinitialize = reinitialize;

   }

   @Override
   public String getTitle() { return "Apply IP Settings"; }
   @Override
   public String getMessage() { return "Update IP Settings..."; }
   @Override
   public boolean isAvailable() { return false; }
   @Override
   public void execute()
   {
      ProjectActions.setEnableCoreContainer(owner.project, useCoreContainer);

      // Skipping an unchanged value avoids a needless project write. Updating
      // genSimScriptsOriginal makes the next comparison use the new value.
      if (owner.genSimScriptsOriginal != useIpCache) {
         DesignActions.setSimIpAutoExportScripts(owner.project, useIpCache);
         owner.genSimScriptsOriginal = useIpCache;
      }
   }

   @Override
   public void setProgress(int progress)
   {
      // The progress value is not read; each call repeats the same preference and settings writes.
      Preferences.getInstance().setBoolean("USE_CORE_CONTAINER_FOR_IP", useCoreContainer);

      owner.ipWizard.getProjectContext().reloadSettings();
      owner.coreContainersOriginal = useCoreContainer;
      owner.saveSettings(cacheRoot, cacheName, reinitialize);

   }
   @Override
   public boolean isIndeterminate() { return true; }
   @Override
   public boolean isFinished() { return false; }
}
