package ui.data.addrmap;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the connection link objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConnectionLink extends NativeObject {

  public ConnectionLink(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConnectionLink");
  }

  public List<Aperture> getMasterApertures() {
    return record().list("masterApertures").stream().filter(Long.class::isInstance).map(h -> new Aperture((Long) h)).collect(Collectors.toList());
  }

  public List<Aperture> getSlaveApertures() {
    return record().list("slaveApertures").stream().filter(Long.class::isInstance).map(h -> new Aperture((Long) h)).collect(Collectors.toList());
  }
}
