package ui.data.device.vectors;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.physdb.RouteSolder;

/**
 * Stand-in for the native design database: the solder vector.
 */
public class SolderVector extends NativeObject {

  public SolderVector(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SolderVector() {
    super(NativeRecord.create("SOLDER_VECTOR"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public SolderVector(ArrayList<RouteSolder> arrayList) {
    super(NativeRecord.create("SOLDER_VECTOR"));
    data().setAll("ITEMS", arrayList);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String toSolderList() {
    return data().getString("TO_SOLDER_LIST");
  }
}
