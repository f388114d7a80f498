package ui.settings.pages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.utils.StringUtils2;

class ImplPropertyListener implements PropertyChangeListener {
   final AbstractSettingsPanel owner;
   ImplPropertyListener(AbstractSettingsPanel owner) {
      this.owner = owner;
   }

   /*
    * Flags the checkpoint path as changed when the checkpoint property changes.
    * This makes no judgment on the validity of the change.
    */
   @Override
   public void propertyChange(PropertyChangeEvent e) {
      if (owner.isSettingProperty(e.getPropertyName())) {
         // If the path is different than what we knew about the last time we displayed the panel flag the error
         String newCheckpointPath = owner.checkpointPanel.getCheckpointPath();
         // A valid path differing from the one last shown, or a valid path cleared, sets the error
         // flag; otherwise the flag is cleared.
         if (StringUtils2.isValid(newCheckpointPath) ? !newCheckpointPath.equals(owner.checkpointPath) : StringUtils2.isValid(owner.checkpointPath)) {
            // Set the error flag
            owner.checkpointError = true;
            owner.updateActions();
         } else {
            owner.checkpointError = false;
            owner.updateActions();
         }
      }
   }

}
