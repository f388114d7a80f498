package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the interface definition ref.
 */
public class InterfaceDefinitionRef extends NativeObject {

  public InterfaceDefinitionRef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public InterfaceDefinitionRef() {
    super(NativeRecord.create("INTERFACE_DEFINITION_REF"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getDefinition() {
    return data().getString("DEFINITION");
  }
}
