package ui.views.simulation.run;

import java.util.ArrayList;
import java.util.List;

import ui.project.Simulator;
import ui.project.SimulatorIterator;
import ui.project.unifiedsimi;

/**
 * The simulators that the tool supports (the simulator manager of the design database), which the
 * project commands fill through the list's native handle.
 */
public class UnifiedSimulatorList {

  private final long handle;

  public UnifiedSimulatorList() {
    // One native manager is made per list; the project commands fill it through this handle.
    handle = unifiedsimi.new_HAPUFSimMgr();
  }

  public long getNativeHandle() {
    return handle;
  }

  public int size() {
    // This is read from the native manager on each call.
    return unifiedsimi.HAPUFSimMgr_getNumSimulators(handle);
  }

  /** An iterator over the simulators. */
  public SimulatorIterator iterator() {
    return new SimulatorIterator(unifiedsimi.HAPUFSimMgr_getSimulatorMapIter(handle), true);
  }

  /** The simulators as entries. */
  public List<SimulatorEntry> getEntries() {
    List<SimulatorEntry> entries = new ArrayList<SimulatorEntry>();
    SimulatorIterator iterator = iterator();
    while (iterator.hasNext()) {
      Simulator simulator = iterator.nextSimulator();
      // A null simulator from the iterator is skipped, so the entries can number fewer than
      // size().
      if (simulator != null) {
        entries.add(new SimulatorEntry(simulator));
      }
    }
    return entries;
  }
}
