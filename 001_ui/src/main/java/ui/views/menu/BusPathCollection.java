package ui.views.menu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.timing.TimingPath;

/**
 * The timing paths of one bus, under the name of the bus: a design object of its own kind
 * (bus paths), so that the timing views list, select and waive the paths of a bus together.
 */
public class BusPathCollection implements DataObject, ScriptCommand {

   private final String name;
   private final List<TimingPath> paths;

   public BusPathCollection(String name, Collection<TimingPath> paths) {
      this.name = name;
      // Copied once, so later changes to the caller's collection are not seen.
      this.paths = new ArrayList<TimingPath>(paths);
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public BlockKind getKind() {
      return DataType.BUS_PATHS;
   }

   @Override
   public List<TimingPath> getPaths() {
      // The list is read-only, but the paths in it are not; markWaived changes them.
      return Collections.unmodifiableList(paths);
   }

   @Override
   public void markWaived(boolean waived) {
      // The same flag is applied to every path of the bus; an empty bus changes nothing.
      for (TimingPath path : paths) {
         path.setWaived(waived);
      }
   }
}
