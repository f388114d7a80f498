package ui.data.bd;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the block object.
 */
public class BlockObject extends NativeObject {

  public BlockObject(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BlockObject() {
    super(NativeRecord.create("BLOCK_OBJECT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getIntfNets() {
    return data().getStrings("INTF_NETS");
  }

  public List<Net> getNets() {
    return data().wrapAll("NETS", Net::new);
  }
}
