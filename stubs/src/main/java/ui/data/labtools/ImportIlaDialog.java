package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the import ila dialog.
 */
public class ImportIlaDialog extends NativeObject {

  public ImportIlaDialog(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ImportIlaDialog() {
    super(NativeRecord.create("IMPORT_ILA_DIALOG"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
