package ui.data.addr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.AddrSpace;

/**
 * Stand-in for the native design database: the address map objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddressMap extends NativeObject {

  public AddressMap(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddressMap");
  }

  public ArrayList getAddressSpaces() {
    return new ArrayList<>(record().list("addressSpaces"));
  }

  public Collection<Object> getAddressableSlaves(AddrSpace space) {
    return record().list(DbObject.key("addressableSlaves", (space == null) ? 0L : space.getHandle()));
  }

  public List<Object> getMasterBlocks() {
    return record().list("masterBlocks");
  }

  public Collection<AddressGroup> getNetworks() {
    return record().list("networks").stream().filter(Long.class::isInstance).map(h -> new AddressGroup((Long) h)).collect(Collectors.toList());
  }

  public ArrayList<Object> getSegmentSlaves(Object segment) {
    return new ArrayList<>(record().list(DbObject.key("segmentSlaves", segment)));
  }

  public ArrayList<Object> getSlaveGroup(Object slave, AddrSpace dataObject) {
    return new ArrayList<>(record().list(DbObject.key("slaveGroup", slave, (dataObject == null) ? 0L : dataObject.getHandle())));
  }

  public ArrayList<Object> getSlaves() {
    return new ArrayList<>(record().list("slaves"));
  }

  public boolean hasAddressSpaces() {
    return record().has("addressSpaces") ? record().getBoolean("addressSpaces") || !(record().get("addressSpaces") instanceof Boolean) : !record().list("addressSpaces").isEmpty();
  }

  public void update(boolean flag) {
    record().list("requests").add(DbObject.key("update", flag));
  }
}
