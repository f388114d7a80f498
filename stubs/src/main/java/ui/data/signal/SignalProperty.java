package ui.data.signal;

import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the signal property objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum SignalProperty implements DataObject {

  DIRECTION,
  DRIVE,
  FixedPlacement,
  IN_TERM,
  IOBank,
  IOSTANDARD,
  IOSignalType,
  OFFCHIP_TERM,
  OUT_TERM,
  Prohibit,
  SLEW,
  Vcco;

  public static final String DIFF_TERM_ADV = "DIFF_TERM_ADV";
  public static final String EQUALIZATION = "EQUALIZATION";
  public static final String LVDS_PRE_EMPHASIS = "LVDS_PRE_EMPHASIS";
  public static final String ODT = "ODT";
  public static final String OFFSET_CNTRL = "OFFSET_CNTRL";
  public static final String OUTPUT_IMPEDANCE = "OUTPUT_IMPEDANCE";
  public static final String PRE_EMPHASIS = "PRE_EMPHASIS";
  public static final String PULLTYPE = "PULLTYPE";

  public String getDisplayName() {
    return DbObject.forObject(this).has("name") ? DbObject.forObject(this).getString("name") : name();
  }
}
