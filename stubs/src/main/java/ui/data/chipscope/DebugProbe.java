package ui.data.chipscope;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the debug probe.
 */
public class DebugProbe extends NativeObject implements DataObject {

  public DebugProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DebugProbe() {
    super(NativeRecord.create("DEBUG_PROBE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public ProbeKind getProbeKind() {
    return data().getEnum("PROBE_KIND", ProbeKind.class);
  }

  public boolean isInputProbe() {
    return data().getBoolean("INPUT_PROBE");
  }

  public boolean isOutputProbe() {
    return data().getBoolean("OUTPUT_PROBE");
  }

  public boolean hasChildren() {
    return data().getBoolean("HAS_CHILDREN");
  }

  public ProbeType getProbeType() {
    return data().getEnum("PROBE_TYPE", ProbeType.class);
  }

  public String getChildren() {
    return data().getString("CHILDREN");
  }

  public boolean hasDebugCore() {
    return data().getBoolean("HAS_DEBUG_CORE");
  }

  public boolean isVioProbe() {
    return data().getBoolean("VIO_PROBE");
  }

  public boolean hasVioNets() {
    return data().getBoolean("HAS_VIO_NETS");
  }

  public String getNetName() {
    return data().getString("NET_NAME");
  }

  public boolean isHwProbe() {
    return data().getBoolean("HW_PROBE");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public boolean isIndexable() {
    return data().getBoolean("INDEXABLE");
  }

  public String getElement(int index) {
    // The value that the program set; the arguments do not select it.
    return data().getString("ELEMENT");
  }

  public ProbeSource getProbeSource() {
    return data().getEnum("PROBE_SOURCE", ProbeSource.class);
  }

  public List<String> getProbeObjects() {
    return data().getStrings("PROBE_OBJECTS");
  }
}
