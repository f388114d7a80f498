/*
 * Removes nets and buses left dangling after an IP block changes. The constructor records the full
 * names of the nets on the block's ports and of the buses on its interfaces. pruneUnusedNets looks
 * each name up again and deletes the qualifying objects in a single command.
 */
package ui.views.flow.ip;

import java.util.ArrayList;

import ui.actions.BlockDesignCommands;
import ui.data.addr.BlockBifIter;
import ui.data.addr.BlockObject;
import ui.data.addr.BlockPortIter;
import ui.data.addr.Bus;
import ui.data.Design;
import ui.data.addr.Net;
import ui.data.prefs.DataObject;
import ui.project.Project2;

public class NetPruner
{
  private final Project2 project;
  private final Design database;
  /**
   * Names are kept instead of objects so the later lookup finds what exists after the change;
   * names that no longer resolve are skipped.
   */
  private final ArrayList<String> netNames = new ArrayList();
  private final ArrayList<String> instanceNames = new ArrayList();
  
  public NetPruner(Project2 project, Design database, BlockObject ipBlock) {
    this.project = project;
    this.database = database;
    

    BlockPortIter portIter = ipBlock.portIter();
    while (portIter.hasNext()) {
      Net net = portIter.nextPort().getNet();
      if (net != null) {
        this.netNames.add(net.getFullName());
      }
    }
    
    BlockBifIter bifIter = ipBlock.bifIter();
    while (bifIter.hasNext()) {
      Bus instance = bifIter.nextBif().getBus();
      if (instance != null) {
        this.instanceNames.add(instance.getFullName());
      }
    }
  }
  
  /**
   * True when at least one net or bus name was collected.
   */
  public boolean hasNets() {
    return (this.instanceNames.size() > 0) || (this.netNames.size() > 0);
  }
  
  // Deletes nets and buses left with at most one connection that are not marked for HDL debug.
  public void pruneUnusedNets() {
    ArrayList<DataObject> objects = new ArrayList();
    

    for (String name : this.netNames) {
      Net N = this.database.getNetByName(name);
      // A net with no pin vectors is always deleted. One with exactly one is deleted only when
      // neither HDL debug flag is set, so a single-pin net marked debug is kept and any two-pin
      // net is kept.
      if ((N != null) && ((N.getNumPinVectors() == 0L) || ((N.getNumPinVectors() == 1L) && (!N.isHdlDebug(false)) && (!N.isHdlDebug(true))))) {
        objects.add(N);
      }
    }
    

    for (String name : this.instanceNames) {
      Bus instance = this.database.getBusByName(name);
      if (instance != null) {
        int intfCount = instance.getBifs().size();
        // Buses follow the same rule, counted by interfaces: zero interfaces means deletion, one
        // means deletion unless marked debug.
        if ((intfCount == 0) || ((intfCount == 1) && (!instance.isHdlDebug(false)) && (!instance.isHdlDebug(true)))) {
          objects.add(instance);
        }
      }
    }
    // Nothing is issued when no object qualifies.
    if (objects.size() > 0) {
      BlockDesignCommands.deleteObjects(this.project, this.database, objects);
    }
  }
}
