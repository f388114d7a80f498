package ui.views.floorplan;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ui.data.Design;
import ui.data.ahier.HierNet;
import ui.data.ahier.NetIterator;
import ui.data.netlist.collections.NetCollection;
import ui.data.netlist.iterators.CellIterator;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.Pblock;

/**
 * Collects the nets of the cells that are placed in the pblocks of a design, and builds the net
 * tree that the floorplan draws from them.
 */
public class PlacedNetCollector {

  private final Design design;

  public PlacedNetCollector(Design design) {
    this.design = design;
  }

  /** Adds the nets of the cells of every pblock of the design to the collection, each once. */
  public void collectNets(NetCollection nets) {
    // Handles seen across all pblocks, so a net shared by cells of several pblocks is added once.
    // The set, not the collection, drops the repeats.
    Set<Long> seen = new HashSet<Long>();
    Iterator<Pblock> pblocks = design.pblockIterator(true);
    while (pblocks.hasNext()) {
      Pblock pblock = pblocks.next();
      CellIterator cells = pblock.cellIterator();
      // A pblock without a cell iterator is skipped.
      while (cells != null && cells.hasNext()) {
        DataObject object = cells.nextCell();
        // Objects of the iterator that are not Cells have no nets to give and are skipped.
        if (!(object instanceof Cell)) {
          continue;
        }
        for (HierNet net : ((Cell) object).getNets()) {
          if (net != null && seen.add(net.getHandle())) {
            nets.add(net);
          }
        }
      }
    }
  }

  /**
   * Puts the nets of the collection into the tree. Power and ground nets never go in; internal
   * nets only with includeInternal; with placedOnly, only nets whose cells sit in a pblock.
   */
  public void buildTree(NetCollection nets, NetTree tree, boolean placedOnly, boolean includeInternal) {
    NetIterator it = nets.netIterator();
    while (it.hasNext()) {
      HierNet net = it.nextNet();
      // Power and ground nets stay out whatever the flags say.
      if (net == null || net.isPower() || net.isGround()) {
        continue;
      }
      if (net.isInternal() && !includeInternal) {
        continue;
      }
      // The placement test comes last, as it may walk every terminal of the net.
      if (placedOnly && !hasPlacedCell(net)) {
        continue;
      }
      tree.add(net);
    }
  }

  /** Whether a cell on the net belongs to a pblock (is placed in the floorplan). */
  private boolean hasPlacedCell(HierNet net) {
    ui.data.ahier.InstTermIterator terms = net.instTermIterator();
    while (terms != null && terms.hasNext()) {
      Object cell = terms.nextInstTerm().getCell();
      // One terminal on a cell inside a pblock is enough. Terminals whose cell is not a Cell do
      // not count.
      if (cell instanceof Cell && design.getPblock((Cell) cell, true) != null) {
        return true;
      }
    }
    return false;
  }
}
