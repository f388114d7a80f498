package ui.ip.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.DesignActions;

/**
 * A change of the cache scope: only a remote cache takes a location of the user's choice, so the
 * location is editable for "Remote" alone; the local and disabled scopes show the project's own
 * location again.
 */
class CacheScopeListener implements ActionListener
{
   final PackagerSettingsPage owner;

   CacheScopeListener(PackagerSettingsPage owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      String scope = (String) owner.cacheScopeCombo.getSelectedItem();
      // The comparison is exact, so any scope but "Remote" counts as not remote.
      boolean remote = "Remote".equals(scope);
      owner.setCacheLocationEnabled(remote);
      // This overwrites a location typed for a remote cache with the project's own.
      if (!remote) {
         owner.setCacheLocation(DesignActions.getCacheLocation(owner.project));
      }
      owner.refreshState();
   }
}
