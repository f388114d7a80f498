package ui.data.addr;

import java.util.ArrayList;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the port type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum PortType {

  GT_OUTCLK,
  GT_USRCLK,
  INTERRUPT,
  RESET,
  UNDEF;

  private static final DbObject STATE = DbObject.create("PortType");

  public static ArrayList listValues() {
    STATE.list("requests").add(DbObject.key("listValues"));
    return new ArrayList<>(STATE.list("listValues"));
  }

  public String getCaption() {
    return DbObject.forObject(this).getString("caption");
  }

  public String getKey() {
    return DbObject.forObject(this).getString("key");
  }

  public boolean hasFrequency() {
    return DbObject.forObject(this).has("frequency") ? DbObject.forObject(this).getBoolean("frequency") || !(DbObject.forObject(this).get("frequency") instanceof Boolean) : !DbObject.forObject(this).list("frequency").isEmpty();
  }
}
