package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the channel dict builder.
 */
public class ChannelDictBuilder extends NativeObject {

  public ChannelDictBuilder(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ChannelDictBuilder() {
    super(NativeRecord.create("CHANNEL_DICT_BUILDER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(ProbeChannel probeChannel) {
    data().addObject("ITEMS", probeChannel);
  }

  public String build() {
    return data().getString("BUILD");
  }
}
