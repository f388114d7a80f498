package ui.ip.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import ui.filechooser.FileDialogs;

/**
 * A choice of the default IP location. "Choose Location..." asks for a directory, which is then
 * added to the choices and selected (without an answer the location goes back to the project's
 * own); any choice then refreshes the page against the stored location.
 */
class IpLocationListener implements ItemListener
{
   private static final String CHOOSE_LOCATION = "Choose Location...";

   final PackagerSettingsPage owner;

   IpLocationListener(PackagerSettingsPage owner)
   {
      this.owner = owner;
   }

   @Override
   public void itemStateChanged(ItemEvent e)
   {
      // Only selections count; the matching deselection event is ignored.
      if (e.getStateChange() != ItemEvent.SELECTED) {
         return;
      }
      if (CHOOSE_LOCATION.equals(e.getItem()) && e.getItemSelectable() instanceof JComboBox) {
         @SuppressWarnings("unchecked")
         JComboBox<Object> combo = (JComboBox<Object>) e.getItemSelectable();
         String dir = FileDialogs.chooseDirectory(owner, "Choose IP Location", null, false);
         // A cancelled or empty choice falls back to the project's own location.
         if (dir != null && !dir.isEmpty()) {
            boolean listed = false;
            for (int i = 0; i < combo.getItemCount(); i++) {
               // This keeps a directory that is chosen again listed once.
               listed |= dir.equals(combo.getItemAt(i));
            }
            if (!listed) {
               combo.addItem(dir);
            }
            combo.setSelectedItem(dir);
         } else {
            combo.setSelectedItem(PackagerSettingsPage.LOCAL_TO_PROJECT);
         }
         // Selecting the directory or the fallback changes the selection, so this listener runs
         // again with that item and applies it.
         return;
      }
      owner.applyIfChanged();
   }
}
