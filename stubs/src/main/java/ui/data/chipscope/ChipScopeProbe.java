package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the chip scope probe objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChipScopeProbe extends NativeObject {

  public ChipScopeProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChipScopeProbe() {
    this(DbObject.create("ChipScopeProbe").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChipScopeProbe");
  }

  public String getCustomName() {
    return record().getString("customName");
  }

  public boolean isValidProbe() {
    return record().getBoolean("validProbe");
  }

  public boolean hasCaptureProbes() {
    return record().getBoolean("hasCaptureProbes");
  }

  public boolean isWaveformProbe() {
    return record().getBoolean("waveformProbe");
  }

  public boolean isVioInput() {
    return record().getBoolean("vioInput");
  }

  public boolean isVioOutput() {
    return record().getBoolean("vioOutput");
  }
}
