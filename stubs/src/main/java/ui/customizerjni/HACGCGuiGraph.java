package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hacgcgui graph.
 */
public class HACGCGuiGraph extends NativeObject {

  public HACGCGuiGraph(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiGraph() {
    super(NativeRecord.create("HACGC_GUI_GRAPH"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
