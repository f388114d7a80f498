package ui.data.labtools;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the check that the lab tools (the hardware manager
 * and its hardware server) of the installation work with this program. The stand-in's lab tools
 * are its own objects, with no hardware server of another version behind them, so the check
 * fails only when the program has marked the lab tools unusable.
 */
public class LabtoolsCheck {

  private static final DbObject STATE = DbObject.create("LabtoolsCheck");

  private LabtoolsCheck() {
  }

  /** Whether the lab tools work with this program. */
  public static boolean isCompatible() {
    return !STATE.getBoolean("incompatible");
  }

  /** Marks the lab tools unusable with this program, or usable again. */
  public static void setIncompatible(boolean incompatible) {
    STATE.set("incompatible", incompatible);
  }
}
