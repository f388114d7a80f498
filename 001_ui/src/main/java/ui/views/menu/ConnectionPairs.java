package ui.views.menu;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.DataType;
import ui.data.ahier.HierSource;
import ui.data.common.Folder;
import ui.utils.collections.tuples.Pair;

/**
 * Transport list for selected connection pairs.
 */
public class ConnectionPairs extends Folder
{
   ArrayList<Pair<HierSource,HierSource>> pairs = new ArrayList<>();

   /**
    * Wraps pairs for later consumption.
    */
   public ConnectionPairs(Collection<Pair<HierSource,HierSource>> pairs)
   {
      super(DataType.NONE);

      // Copies the given pairs, so later changes to the caller's collection do not show here; a
      // null collection throws.
      this.pairs.addAll(pairs);
   }

   /**
    * @return Pairs for later consumption.
    */
   public Collection<Pair<HierSource,HierSource>> getPairs()
   {
      // Returns the internal list itself, so callers that change it change this object.
      return pairs;
   }
}
