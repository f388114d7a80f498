package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the cgraphic object.
 */
public class CGraphicObject extends NativeObject {

  public CGraphicObject(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CGraphicObject() {
    super(NativeRecord.create("C_GRAPHIC_OBJECT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getPropertyName() {
    return data().getString("PROPERTY_NAME");
  }

  public String getTarget() {
    return data().getString("TARGET");
  }

  public String getText() {
    return data().getString("TEXT");
  }
}
