/*
 * Action listener that clears the project's IP cache, but only while a project is open and not
 * read-only; otherwise the click does nothing.
 */
package ui.ip.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.DesignActions;

class OpenCacheListener implements ActionListener
{
   final PackagerSettingsPage owner;
   OpenCacheListener(PackagerSettingsPage owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      if (owner.ipWizard.getProjectContext().isProjectOpen() &&
          !owner.ipWizard.getProjectContext().isReadOnly()) {

         DesignActions.clearIpCache(owner.project);

      }
   }
}
