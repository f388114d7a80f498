package ui.data.addr;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an interface of a block design (a "bif"), either an
 * interface of a block (InterfacePin) or an external interface of a design (InterfacePort). It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable. Its values: "bus" (the handle of the interface connection
 * that it is an end of), "mode" (the code of its InterfaceMode), "vlnv" (the key of its interface
 * definition), "parent" (the handle of the block, or of the design, that holds it).
 */
public class Bif extends DesignItem {

  public Bif(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Bif");
  }

  /** The interface connection that the interface is an end of; null when it is not connected. */
  public Bus getBus() {
    long bus = record().getHandle("bus");
    return (bus != 0) ? new Bus(bus) : null;
  }

  /** The interface connection of the interface (see getBus). */
  public Bus getConnection() {
    return getBus();
  }

  public Bus getInterfaceNet() {
    return getBus();
  }

  public Bus getIntfNet() {
    return getBus();
  }

  public Bus getInterfaceBus() {
    return getBus();
  }

  /** Whether an interface connection ends at the interface. */
  public boolean isConnected() {
    return getBus() != null;
  }

  /** The mode of the interface (master, slave, monitor, ...). */
  public InterfaceMode getInterfaceMode() {
    InterfaceMode mode = InterfaceMode.fromId(record().getLong("mode"));
    return (mode != null) ? mode : InterfaceMode.UNDEF_MODE;
  }

  public InterfaceMode getMode() {
    return getInterfaceMode();
  }

  /** The key of the interface definition (vendor:library:name:version). */
  public String getVlnv() {
    return record().getString("vlnv");
  }

  /** The key under which the catalog lists the interface definition (see getVlnv). */
  public String getVlnvKey() {
    return getVlnv();
  }

  /** The description of the interface ("description"); empty when it has none. */
  public String getDescription() {
    return record().getString("description");
  }

  /** The kind of connection that the interface definition makes. */
  public NocParamKeys getConnectionKind() {
    return NocParamKeys.fromKey(getVlnv());
  }

  /** The name of the interface definition. */
  public String getKindName() {
    String[] parts = getVlnv().split(":");
    return (parts.length > 2) ? parts[2] : getVlnv();
  }

  /** The block that the interface belongs to (for an external interface, its design's block). */
  public BlockObject getParentBlock() {
    long parent = record().getHandle("parent");
    if (parent == 0) {
      return null;
    }
    if (DbObject.of(parent).kind().equals(IpStatusRecord.DESIGN)) {
      return new BlockContainer2(parent).getParentBlock();
    }
    return IpStatusRecord.createBlock(parent);
  }

  /** Whether the interface carries a propagation value (a value that it hands on to its bus). */
  public boolean hasPropagationText() {
    return !record().getString("propagationText").isEmpty();
  }

  /** Whether the interface is expected to carry a propagation value. */
  public boolean isPropagationExpected() {
    return record().getBoolean("propagationExpected");
  }

  /** The block that owns the interface (see getParentBlock). */
  public BlockObject getOwnerItem() {
    return getParentBlock();
  }
}
