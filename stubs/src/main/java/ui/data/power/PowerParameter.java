package ui.data.power;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the power parameter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum PowerParameter {

  BOARD_TEMP,
  BOARD_TYPE,
  BRAM_ENABLE_RATE,
  BRAM_WRITE_RATE,
  CLK_FREQ_RATE,
  DEVICE_GRADE,
  DSP_SIGNAL_RATE,
  ENABLE_PROB_RATE,
  FF_SIGNAL_RATE,
  HEAT_SINK,
  IO_ENABLE_RATE,
  IO_SIGNAL_RATE,
  JUNCTION_TEMP,
  MAX,
  PROCESS_TYPE,
  RESET_PROB_RATE,
  SET_PROB_RATE,
  THETA_JB,
  THETA_SA;

  private static final DbObject STATE = DbObject.create("PowerParameter");

  public static int size() {
    STATE.list("requests").add(DbObject.key("size"));
    return STATE.getInt("size");
  }

  public int getID() {
    return DbObject.forObject(this).getInt("ID");
  }
}
