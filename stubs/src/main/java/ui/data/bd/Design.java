package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the design objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Design extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("Design");

  public Design(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Design() {
    this(DbObject.create("Design").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Design");
  }

  public boolean isClosed() {
    return record().getBoolean("closed");
  }

  /** The block of the top of the design (its "rootCell"); null for a design with none yet. */
  public ui.data.addr.BlockObject getRootCell() {
    long handle = record().getLong("rootCell");
    return (handle != 0) ? ui.data.addr.IpStatusRecord.createBlock(handle) : null;
  }

  public String getName() {
    return record().getString("name");
  }

  /** The container of the top of the design (its "rootContainer"); null for a design with none yet. */
  public ui.data.addr.BlockContainer2 getRootContainer() {
    long handle = record().getLong("rootContainer");
    return (handle != 0) ? new ui.data.addr.BlockContainer2(handle) : null;
  }

  public static String getPath(Object object) {
    return STATE.getString(DbObject.key("path", object));
  }

  public static String getPath(Net net) {
    return STATE.getString(DbObject.key("path", net));
  }

  public static String getPath(InterfacePort interfacePort) {
    return STATE.getString(DbObject.key("path", interfacePort));
  }

  public static String getPath(Bus bus) {
    return STATE.getString(DbObject.key("path", bus));
  }

  public static String getPath(AddrBlock addrBlock) {
    return STATE.getString(DbObject.key("path", addrBlock));
  }

  public static String getPath(AddrSegment addrSegment) {
    return STATE.getString(DbObject.key("path", addrSegment));
  }

  public boolean isValidated() {
    return record().getBoolean("validated");
  }

  public BlockContainer getContainerOf(Object object) {
    return DeviceData.object(record(), DbObject.key("containerOf", object), BlockContainer::new);
  }

  /** Marks the parameter of the name to be propagated again (its list "staleParams"); the design is modified. */
  public void updateParam(String name) {
    DeviceData.add(record(), "staleParams", name);
    record().set("modified", true);
  }

  public String getColorProvider() {
    return record().getString("colorProvider");
  }

  @Override
  public String toString() {
    return getName();
  }

  /** Whether the design was changed since it was saved. */
  public boolean isModified() {
    return record().getBoolean("modified");
  }

  public void setModified(boolean modified) {
    record().set("modified", modified);
  }

  /** Whether the design defines a platform (its interfaces offered to the platform). */
  public boolean isPlatformEnabled() {
    return record().getBoolean("platformEnabled");
  }

  /** The listeners told of changes of the design, in the order they were added. */
  public java.util.List<ui.data.addr.DesignListener> getDesignListeners() {
    java.util.List<ui.data.addr.DesignListener> listeners = new java.util.ArrayList<>();
    for (Object listener : record().list("designListeners")) {
      listeners.add((ui.data.addr.DesignListener) listener);
    }
    return listeners;
  }

  public void addDesignListener(ui.data.addr.DesignListener listener) {
    if (!record().list("designListeners").contains(listener)) {
      record().list("designListeners").add(listener);
    }
  }

  public void removeDesignListener(ui.data.addr.DesignListener listener) {
    record().list("designListeners").remove(listener);
  }

  /**
   * The external (platform) ports that the block offers: the design's "extPorts" whose cell is
   * the block.
   */
  public java.util.List<ui.data.addr.ExtPort> getExtPorts(ui.data.addr.BlockObject block) {
    java.util.List<ui.data.addr.ExtPort> ports = new java.util.ArrayList<>();
    for (ui.data.addr.ExtPort port : DeviceData.objects(record(), "extPorts", ui.data.addr.ExtPort::new)) {
      ui.data.addr.BlockObject cell = port.getCell();
      if (block == null || (cell != null && cell.getHandle() == block.getHandle())) {
        ports.add(port);
      }
    }
    return ports;
  }

  /** The handle of the object of the named list whose path (or name) is the given one; 0 if none. */
  private long findHandle(String list, String path) {
    for (DbObject item : record().objects(list)) {
      if (path.equals(item.getString("path")) || path.equals(item.getString("name"))) {
        return item.handle();
      }
    }
    return 0;
  }

  /** The net of the design with the path, or null. */
  public ui.data.addr.Net findNet(String path) {
    long handle = findHandle("nets", path);
    return (handle != 0) ? new ui.data.addr.Net(handle) : null;
  }

  /** The link of the design with the path, or null. */
  public ui.data.addr.Link findLink(String path) {
    long handle = findHandle("links", path);
    return (handle != 0) ? new ui.data.addr.Link(handle) : null;
  }

  /** The bridge of the design with the path, or null. */
  public ui.data.addr.Bridge findBridge(String path) {
    long handle = findHandle("bridges", path);
    return (handle != 0) ? new ui.data.addr.Bridge(handle) : null;
  }

  /** The block of the design with the path, or null. */
  public ui.data.addr.BlockObject findBlock(String path) {
    long handle = findHandle("blocks", path);
    return (handle != 0) ? ui.data.addr.IpStatusRecord.createBlock(handle) : null;
  }

  /** The interface pin of the design with the path, or null. */
  public ui.data.addr.InterfacePin findInterfacePin(String path) {
    long handle = findHandle("interfacePins", path);
    return (handle != 0) ? new ui.data.addr.InterfacePin(handle) : null;
  }

  /** The bus of the design with the path, or null. */
  public ui.data.addr.Bus findBus(String path) {
    long handle = findHandle("buses", path);
    return (handle != 0) ? new ui.data.addr.Bus(handle) : null;
  }

  /** The interface port of the design with the path, or null. */
  public ui.data.addr.InterfacePort findInterfacePort(String path) {
    long handle = findHandle("interfacePorts", path);
    return (handle != 0) ? new ui.data.addr.InterfacePort(handle) : null;
  }
}
