package ui.ip.settings;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

/**
 * A location chosen with the browse button of the cache location goes into the validated field,
 * which then checks it and refreshes the page.
 */
class CacheLocationListener implements ChangeListener2
{
   final PackagerSettingsPage owner;

   CacheLocationListener(PackagerSettingsPage owner)
   {
      this.owner = owner;
   }

   @Override
   public void valueChanged(ChangeEvent2 source)
   {
      String path = owner.cacheLocationChooser.getPath();
      // The text is set only when the path differs, so the field does not fire again for the same
      // path. The page refreshes either way.
      if (path != null && !path.equals(owner.cacheLocationField.getText())) {
         owner.cacheLocationField.setText(path);
      }
      owner.refreshState();
   }
}
