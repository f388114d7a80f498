package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the interface definition item.
 */
public class InterfaceDefinitionItem extends NativeObject {

  public InterfaceDefinitionItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public InterfaceDefinitionItem() {
    super(NativeRecord.create("INTERFACE_DEFINITION_ITEM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getRef() {
    return data().getString("REF");
  }

  public String getDescription() {
    return data().getString("DESCRIPTION");
  }
}
