package ui.views.floorplan;

import ui.data.ahier.HierNet;
import ui.data.netlist.collections.NetCollection;
import ui.data.prefs.Pblock;

/**
 * The nets that connect one pblock (the source) to another (the target): the floorplan draws
 * them as one bundle between the two.
 */
public class Connection {

  private final Pblock source;
  private final Pblock target;
  private final NetCollection nets = new NetCollection();

  /**
   * Source and target are ordered, so A to B and B to A are two connections.
   */
  public Connection(Pblock source, Pblock target) {
    this.source = source;
    this.target = target;
  }

  public Pblock getSource() {
    return source;
  }

  public Pblock getTarget() {
    return target;
  }

  public NetCollection getNets() {
    return nets;
  }

  public void addNet(HierNet net) {
    nets.add(net);
  }

  /**
   * The number of nets added, which is the size of the bundle drawn.
   */
  public int getNetCount() {
    return nets.size();
  }
}
