package ui.data.labtools.ddrmc;

import ui.data.common.NativeObject;
import ui.data.common.collections.IntArray;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.labtools.calibration.CalibrationData;

/**
 * Stand-in for the native design database: the ddrmc data model objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DdrmcDataModel extends CalibrationData {

  public DdrmcDataModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DdrmcDataModel() {
    this(DbObject.create("DdrmcDataModel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DdrmcDataModel");
  }

  //======================================================================
  // The calibration of the controller
  //======================================================================
  /** Whether the margins are in taps (else in picoseconds only). */
  public boolean isTapMode() {
    return record().getBoolean("tapMode");
  }

  /**
   * Fills the lists with the names of the read and the write calibration stages (the controller's
   * "readStages" and "writeStages").
   *
   * @return whether the controller has any stage
   */
  public boolean fetchStages(StringList read, StringList write) {
    for (String stage : record().strings("readStages")) {
      read.pushBack(stage);
    }
    for (String stage : record().strings("writeStages")) {
      write.pushBack(stage);
    }
    return !record().list("readStages").isEmpty() || !record().list("writeStages").isEmpty();
  }

  /** Whether the channel (a frequency) has pairwise margins. */
  public boolean hasPairwiseData(int channel) {
    return record().getBoolean(DbObject.key("pairwiseData", channel));
  }

  /** Whether the channel (a frequency) has read margins. */
  public boolean hasReadData(int channel) {
    return record().getBoolean(DbObject.key("readData", channel));
  }

  /** Whether the channel is enabled for reads (else writes), per nibble (else per byte). */
  public boolean isChannelEnabled(int channel, boolean read, boolean nibble) {
    return record().getBoolean(DbObject.key("channelEnabled", channel, read, nibble));
  }

  public int getNibbleCount() {
    return record().getInt("nibbleCount");
  }

  public int getByteCount() {
    return record().getInt("byteCount");
  }

  /**
   * Fills the arrays with the read margins of the frequency: the upper and lower edges and the
   * scale of each lane, in taps or else in picoseconds (kept under "readMargins" with the
   * arguments, as lists "upper", "lower" and "scaler").
   */
  public void getReadMargins(int frequency, boolean read, boolean used, IntArray upper, IntArray lower,
      IntArray scaler, boolean taps) {
    fill(DbObject.key("readMargins", frequency, read, used, taps), upper, lower, scaler);
  }

  /** Fills the arrays with the write margins of the channel, as getReadMargins does. */
  public void getWriteMargins(int channel, boolean nibble, IntArray upper, IntArray lower, IntArray scaler,
      boolean taps) {
    fill(DbObject.key("writeMargins", channel, nibble, taps), upper, lower, scaler);
  }

  private void fill(String key, IntArray upper, IntArray lower, IntArray scaler) {
    DbObject margins = record().member(key);
    for (Object value : margins.list("upper")) {
      upper.add(DbObject.asInt(value));
    }
    for (Object value : margins.list("lower")) {
      lower.add(DbObject.asInt(value));
    }
    for (Object value : margins.list("scaler")) {
      scaler.add(DbObject.asInt(value));
    }
  }
}
