package ui.data.addrmap;

import java.util.ArrayList;
import java.util.List;

import ui.data.addr.BlockObject;
import ui.data.addr.IpStatusRecord;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.Connection;

/**
 * Stand-in for the native design database: a link of an address path of a block design, a hop
 * from the interface that it starts at to the interface that it ends at (through a bridge or an
 * interconnect block). It keeps in Java what the program gives it and answers from that; a native
 * object is a DbObject behind a handle of NativeObjectTable. Its values: "sourceBif" and
 * "targetBif" (handles of the interfaces), "block" (the handle of the block that it passes); its
 * lists "masterApertures" and "slaveApertures" hold handles of address ranges.
 */
public class ConnectionLink extends NativeObject {

  public ConnectionLink(long handle) {
    super(handle);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "RSBAddrLink");
  }

  /** The interface that the link starts at; null for none. */
  public Connection getSourceBif() {
    return IpStatusRecord.fromHandle(record().getHandle("sourceBif"));
  }

  /** The interface that the link ends at; null for none. */
  public Connection getTargetBif() {
    return IpStatusRecord.fromHandle(record().getHandle("targetBif"));
  }

  public Connection getSourceInterface() {
    return getSourceBif();
  }

  public Connection getTargetInterface() {
    return getTargetBif();
  }

  /** The block that the link passes: the one kept with it, else the block of its start. */
  public BlockObject getBlock() {
    long block = record().getHandle("block");
    if (block != 0) {
      return IpStatusRecord.createBlock(block);
    }
    Connection source = getSourceBif();
    return (source != null) ? source.getParentBlock() : null;
  }

  private List<Aperture> apertures(String list) {
    List<Aperture> apertures = new ArrayList<>();
    for (Object range : record().list(list)) {
      apertures.add(new Aperture(DbObject.asLong(range)));
    }
    return apertures;
  }

  public List<Aperture> getMasterApertures() {
    return apertures("masterApertures");
  }

  public List<Aperture> getSlaveApertures() {
    return apertures("slaveApertures");
  }

  @Override
  public String toString() {
    BlockObject block = getBlock();
    return (block != null) ? block.getName() : "";
  }
}
