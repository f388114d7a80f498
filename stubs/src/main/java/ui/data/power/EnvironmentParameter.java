package ui.data.power;

import ui.data.containers.DbObject;
import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the environment parameter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum EnvironmentParameter {

  AMBIENT_TEMP,
  BOARD_TEMP,
  DEVICE_GRADE,
  JUNCTION_TEMP,
  MAX,
  PROCESS_TYPE,
  THETA_JA;

  private static final DbObject STATE = DbObject.create("EnvironmentParameter");

  public static EnvironmentParameter fromId(int envId) {
    STATE.list("requests").add(DbObject.key("fromId", envId));
    return STATE.getAs(DbObject.key("fromId", envId), EnvironmentParameter.class);
  }

  public static int size() {
    STATE.list("requests").add(DbObject.key("size"));
    return STATE.getInt("size");
  }

  public int getID() {
    return DbObject.forObject(this).getInt("ID");
  }

  public String getName() {
    return DbObject.forObject(this).has("name") ? DbObject.forObject(this).getString("name") : name();
  }

  public Resource getResource() {
    return DbObject.forObject(this).getAs("resource", Resource.class);
  }
}
