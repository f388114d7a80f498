package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the channel dict builder objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ChannelDictBuilder extends NativeObject {

  public ChannelDictBuilder(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChannelDictBuilder() {
    this(DbObject.create("ChannelDictBuilder").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChannelDictBuilder");
  }

  public void add(ProbeChannel probeChannel) {
    DeviceData.add(record(), "items", probeChannel);
  }

  /** A dictionary of the channels added (a native object, "ChannelDict"), by its handle. */
  public long build() {
    DbObject dictionary = DbObject.create("ChannelDict");
    dictionary.list("items").addAll(record().list("items"));
    return dictionary.handle();
  }
}
