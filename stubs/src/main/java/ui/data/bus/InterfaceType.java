package ui.data.bus;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the interface type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum InterfaceType {

  AXI4Stream,
  UNKNOWN;

  /** The code of the type that the native commands take. */
  public int getID() {
    return DbObject.constant("InterfaceType_" + name());
  }

  public String getName() {
    return DbObject.forObject(this).has("name") ? DbObject.forObject(this).getString("name") : name();
  }

  /** The type of an interface by its name (the VLNV or name of its bus definition, say "axis"); UNKNOWN when it is none of these. */
  public static InterfaceType classify(String name) {
    String lower = (name == null) ? "" : name.toLowerCase();
    return (lower.contains("axis") || lower.contains("axi4stream") || lower.contains("axi4-stream")) ? AXI4Stream : UNKNOWN;
  }
}
