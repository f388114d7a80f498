package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the definition entry.
 */
public class DefinitionEntry extends NativeObject {

  public DefinitionEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DefinitionEntry() {
    super(NativeRecord.create("DEFINITION_ENTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getData(ui.data.coregen.DefinitionEntry definitionEntry) {
    // The value that the program set; the arguments do not select it.
    return data().getString("DATA");
  }
}
