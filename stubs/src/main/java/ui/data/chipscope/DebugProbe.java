package ui.data.chipscope;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the debug probe objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugProbe extends NativeObject implements DataObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("DebugProbe");

  public DebugProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugProbe() {
    this(DbObject.create("DebugProbe").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugProbe");
  }

  public ProbeKind getProbeKind() {
    return DeviceData.constant(record(), "probeKind", ProbeKind.class);
  }

  public boolean isInputProbe() {
    return record().getBoolean("inputProbe");
  }

  public boolean isOutputProbe() {
    return record().getBoolean("outputProbe");
  }

  public boolean hasChildren() {
    return record().getBoolean("hasChildren");
  }

  public ProbeType getProbeType() {
    return DeviceData.constant(record(), "probeType", ProbeType.class);
  }

  public List<DataObject> getChildren() {
    return DeviceData.items(record(), "children", DataObject.class);
  }

  public boolean hasDebugCore() {
    return record().getBoolean("hasDebugCore");
  }

  public boolean isVioProbe() {
    return record().getBoolean("vioProbe");
  }

  public boolean hasVioNets() {
    return record().getBoolean("hasVioNets");
  }

  public String getNetName() {
    return record().getString("netName");
  }

  public boolean isHwProbe() {
    return record().getBoolean("hwProbe");
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean isIndexable() {
    return record().getBoolean("indexable");
  }

  /** The probe of the bit at the index (one of the probe's "elements"); null past the last. */
  public DebugProbe getElement(int index) {
    List<DebugProbe> elements = DeviceData.objects(record(), "elements", DebugProbe::new);
    return (index >= 0 && index < elements.size()) ? elements.get(index) : null;
  }

  public ProbeSource getProbeSource() {
    return DeviceData.constant(record(), "probeSource", ProbeSource.class);
  }

  public List<DataObject> getProbeObjects() {
    return DeviceData.items(record(), "probeObjects", DataObject.class);
  }

  public static String getBaseName(String name) {
    return STATE.getString(DbObject.key("baseName", name));
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The net that occupies the probe (connected to it); null when the probe is free. */
  public DataObject getOccupant() {
    long net = record().getLong("occupant");
    return (net != 0) ? new ui.data.addr.Net(net) : null;
  }

  /** The names that the probe's values are shown by: value to name, in the order they were given. */
  @SuppressWarnings("unchecked")
  public java.util.Map<String, String> getEnumerations() {
    java.util.Map<String, String> enumerations = record().getAs("enumerations", java.util.Map.class);
    return (enumerations == null) ? new java.util.LinkedHashMap<>() : new java.util.LinkedHashMap<>(enumerations);
  }

  public void setEnumerations(java.util.Map<String, String> enumerations) {
    record().set("enumerations", new java.util.LinkedHashMap<>(enumerations));
  }
}
