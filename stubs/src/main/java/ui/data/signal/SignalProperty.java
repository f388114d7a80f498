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
  Vcco,
  DIFF_TERM_ADV,
  EQUALIZATION,
  LVDS_PRE_EMPHASIS,
  ODT,
  OFFSET_CNTRL,
  OUTPUT_IMPEDANCE,
  PRE_EMPHASIS,
  PULLTYPE;

  public String getDisplayName() {
    return DbObject.forObject(this).has("name") ? DbObject.forObject(this).getString("name") : name();
  }
}
