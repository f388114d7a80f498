package ui.ip.settings;

import java.util.ArrayList;

/**
 * Location choice list that always starts with two fixed entries: local-to-project first, then
 * choose-location. The size is only the initial capacity.
 */
class LocationChoices extends ArrayList<String>
{
   final PackagerSettingsPage owner;
   LocationChoices(PackagerSettingsPage owner, int size)
   {
      super(size);
      this.owner = owner;
      add("<Local to Project>");
      add("Choose Location...");
   }
}
