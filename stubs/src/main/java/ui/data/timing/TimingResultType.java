package ui.data.timing;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the timing result type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum TimingResultType {

  CLOCK_INTERACTION_RESULTS,
  DATA_SHEET_RESULTS,
  INVALID_RESULTS;

  private static final DbObject STATE = DbObject.create("TimingResultType");

  public static boolean isValidType(int arg) {
    return STATE.getBoolean(DbObject.key("validType", arg));
  }

  public int getId() {
    return DbObject.forObject(this).getInt("id");
  }
}
