package ui.data.coregen;

import java.util.List;
import ui.data.device.DeviceData;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the interface definition objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class InterfaceDefinition extends NativeObject {

  public InterfaceDefinition(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InterfaceDefinition() {
    this(DbObject.create("InterfaceDefinition").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InterfaceDefinition");
  }

  /** The full name of the definition (its vlnv). */
  public String getFullName() {
    return record().getString("fullName");
  }

  public boolean isReadOnly() {
    return record().getBoolean("readOnly");
  }

  /** The ports of the definition, in their order. */
  public List<Port> getPorts() {
    return DeviceData.objects(record(), "ports", Port::new);
  }

  /** The port of the name; null when the definition has none. */
  public Port findPort(String name) {
    for (Port port : getPorts()) {
      if (port.getName().equals(name)) {
        return port;
      }
    }
    return null;
  }

  /** Adds a port of the port's name and direction. */
  public void addPort(Port port) {
    DbObject copy = DbObject.create("Port", record());
    copy.set("name", port.getName());
    DbObject source = DbObject.at(port.getHandle(), "Port");
    for (String key : source.keys()) {
      copy.set(key, source.get(key));
    }
    record().addObject("ports", copy);
  }

  /** Adds a new port of the name and gives it. */
  public Port createPort(String name) {
    DbObject port = DbObject.create("Port", record());
    port.set("name", name);
    record().addObject("ports", port);
    return new Port(port.handle());
  }

  /** Removes the port of the name. */
  public void removePort(String name) {
    Port port = findPort(name);
    if (port != null) {
      record().list("ports").remove(port.getHandle());
      record().list("ports").remove(DbObject.of(port.getHandle()));
    }
  }

  /** Whether the definition was saved since it last changed. */
  public boolean isSaved() {
    return !record().has("saved") || record().getBoolean("saved");
  }

  public void setSaved(boolean saved) {
    record().set("saved", saved);
  }

  /**
   * Writes the definition to its file ("path"), an abstraction definition of IP-XACT with its
   * ports; a definition without file is kept in memory only.
   */
  public void save() {
    String path = record().getString("path");
    if (path.isEmpty()) {
      return;
    }
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    xml.append("<abstractionDefinition name=\"").append(getFullName()).append("\">\n  <ports>\n");
    for (Port port : getPorts()) {
      xml.append("    <port name=\"").append(port.getName()).append("\"/>\n");
    }
    xml.append("  </ports>\n</abstractionDefinition>\n");
    try {
      java.nio.file.Files.write(java.nio.file.Paths.get(path), xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    } catch (java.io.IOException e) {
      record().list("errors").add("Cannot write " + path + ": " + e.getMessage());
    }
  }
}
