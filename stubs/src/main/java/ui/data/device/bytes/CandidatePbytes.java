package ui.data.device.bytes;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the candidate pbytes.
 */
public class CandidatePbytes extends NativeObject {

  public CandidatePbytes(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CandidatePbytes() {
    super(NativeRecord.create("CANDIDATE_PBYTES"));
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public CandidatePbytes(long handle, boolean flag) {
    super(NativeRecord.create("CANDIDATE_PBYTES"));
    data().set("HANDLE", handle);
    data().set("FLAG", flag);
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String createList() {
    return data().getString("CREATE_LIST");
  }
}
