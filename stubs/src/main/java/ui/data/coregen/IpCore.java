package ui.data.coregen;

import ui.customizerjni.CustomizerBridge;
import ui.customizerjni.ParamRegistry;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ip core objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IpCore extends NativeObject {

  public IpCore(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpCore() {
    this(DbObject.create("IpCore").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpCore");
  }

  /** Adds the IPs that this one is made of (its list "children") to the collection. */
  public void collectChildIps(IpCollection ipCollection) {
    for (Object child : record().list("children")) {
      DeviceData.add(DbObject.of(ipCollection.getHandle()), "items", child);
    }
  }

  public boolean isAdvanced() {
    return record().getBoolean("advanced");
  }

  public String getStatus(DevicePart devicePart, boolean flag) {
    return record().getAs(DbObject.key("status", devicePart, flag), String.class);
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  /** The VLNV that identifies the core. */
  public Vlnv getIdentifier() {
    return Vlnv.of(record().getString("identifier"));
  }

  /** The parameters of the core: those of its customizer's spec. */
  public ParamRegistry getParamTable() {
    long spec = record().getLong("spec");
    return spec != 0 ? new ParamRegistry(spec) : new ParamRegistry();
  }

  /** The components of the core: the ports of its customizer's spec. */
  public NocComponentList getComponentTable() {
    if (!record().has("components")) {
      long spec = record().getLong("spec");
      java.util.List<DbObject> ports = spec != 0 ? DbObject.of(spec).objects("ports") : new java.util.ArrayList<>();
      record().set("components", NocComponentList.of(NocComponent.fromPorts(ports)).getHandle());
    }
    return new NocComponentList(record().getLong("components"));
  }

  /** The core whose customizer's spec is the one given. */
  public static IpCore forCustomizer(CustomizerBridge spec) {
    DbObject specRecord = DbObject.of(spec.getHandle());
    if (DbObject.isObject(specRecord.getLong("ipCore"))) {
      return new IpCore(specRecord.getLong("ipCore"));
    }
    DbObject core = DbObject.create("IpCore");
    specRecord.set("ipCore", core.handle());
    core.set("spec", spec.getHandle());
    core.set("name", spec.getName());
    core.set("displayName", spec.getName());
    return new IpCore(core.handle());
  }

  /** Whether the core supports the family of the part (the core's families in catalog.csv). */
  public boolean isCompatible(DevicePart part) {
    return part != null && ipmgri.supportsFamily(record(), DbObject.at(part.getHandle(), "DevicePart").getString("family"));
  }

  /** Whether the core's status for the part is other than Production. */
  public boolean isNonProduction(DevicePart part) {
    return !"Production".equalsIgnoreCase(record().getString("status"));
  }

  /** Whether the core's status for the part of the context is other than Production. */
  public boolean isNonProduction(PartContext context) {
    return !"Production".equalsIgnoreCase(record().getString("status"));
  }
}
