package ui.views.floorplan;

import java.util.HashSet;
import java.util.Set;

import ui.data.Design;
import ui.data.ahier.HierNet;
import ui.data.ahier.InstTermIterator;
import ui.data.netlist.iterators.CellIterator;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.Pblock;

/**
 * Finds the nets that leave a pblock for other pblocks: for every net of the cells of the pblock,
 * the pblocks of the other cells on the net are its targets. At most the set number of nets is
 * looked at per pblock.
 */
public class ConnectionFinder {

  private final Design design;
  private int maxNets = Integer.MAX_VALUE;

  public ConnectionFinder(Design design) {
    this.design = design;
  }

  public void setMaxNets(int maxNets) {
    // Zero or a negative value removes the limit.
    this.maxNets = (maxNets > 0) ? maxNets : Integer.MAX_VALUE;
  }

  /** Adds the connections from the pblock to the other pblocks to the collector. */
  public void find(Pblock pblock, ConnectionCollector collector) {
    // Handles of the nets already seen in this call: a net shared by several cells of the pblock
    // is looked at once.
    Set<Long> seen = new HashSet<Long>();
    CellIterator cells = pblock.cellIterator();
    // No more cells are taken once the number of nets seen reaches the limit.
    while (cells != null && cells.hasNext() && seen.size() < maxNets) {
      DataObject object = cells.nextCell();
      if (!(object instanceof Cell)) {
        continue;
      }
      for (HierNet net : ((Cell) object).getNets()) {
        // A null net or one already seen is skipped.
        if (net == null || !seen.add(net.getHandle()) || seen.size() > maxNets) {
          continue;
        }
        InstTermIterator terms = net.instTermIterator();
        while (terms != null && terms.hasNext()) {
          Object other = terms.nextInstTerm().getCell();
          if (!(other instanceof Cell)) {
            continue;
          }
          Pblock target = design.getPblock((Cell) other, true);
          // A cell with no pblock, or one in this same pblock, makes no connection.
          if (target != null && !target.equals(pblock)) {
            Connection connection = collector.getConnection(pblock, target);
            // A net that reaches the same target through several terminals is added once for each
            // of them.
            connection.addNet(net);
          }
        }
      }
    }
  }
}
