/*
 * Wraps an Item and exposes its metadata by forwarding every getter straight to it, so code in
 * this package can read an app's names, revision, paths, settings and resources through one small
 * type. Only delete and toString add behaviour of their own.
 */
package ui.boards.info;

import ui.frmwork.xhub.AppResources;
import ui.frmwork.xhub.AppSettings;
import ui.frmwork.xhub.Item;

public class AppInfo {
   Item app;

   /**
    * Package-private, so only this package can wrap an Item; a null Item is stored as is, and
    * every later call then throws NullPointerException.
    */
   AppInfo(Item app) { this.app = app; }

   /**
    * Synchronized on this wrapper, so two deletes through the same AppInfo run one after the
    * other; deletes through different wrappers of one Item are not serialized here.
    */
   public synchronized void delete() {
      app.delete();
   }

   /**
    * Returns the display name rather than the internal name, so any text built from toString
    * matches getDisplayName.
    */
   @Override
   public String toString() {
      return getDisplayName();
   }

   public String getName() {
      return app.getName();
   }

   public String getDisplayName() {
      return app.getDisplayName();
   }

   public String getParentName() {
      return app.getParentName();
   }

   public String getDescription() {
      return app.getDescription();
   }
   public String getCompanyName() { return app.getCompanyName(); }
   public String getCompany() { return app.getCompany(); }

   public String getAuthor() {
      return app.getAuthor();
   }

   public String getRevision() {
      return app.getRevision();
   }
   public String getAuthorName() {return app.getAuthorName(); }
   public String getRevisionText() { return app.getRevisionText(); }

   public String getDependencies() {
      return app.getDependencies();
   }

   public String getHistory() {
      return app.getHistory();
   }

   public String getRoot() {
      return app.getRoot();
   }

   public String getInstallPath() { return app.getInstallPath(); }

   public String getUrl() {
      return app.getUrl();
   }

   public boolean isInstalled() { return app.isInstalled(); }

   public boolean isValid() { return app.isValid(); }

   public AppSettings getSettings() { return app.getSettings(); }
   public AppSettings getDefaults() { return app.getDefaults(); }
   public AppResources getResources() {
      return app.getResources();
   }

}
