package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the param entry.
 */
public class ParamEntry extends NativeObject {

  public ParamEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ParamEntry() {
    super(NativeRecord.create("PARAM_ENTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getDefList() {
    return data().getString("DEF_LIST");
  }

  public String getItemRef() {
    return data().getString("ITEM_REF");
  }

  public String getTopRow() {
    return data().getString("TOP_ROW");
  }

  public String getLeftColumn() {
    return data().getString("LEFT_COLUMN");
  }

  public String getBottomRow() {
    return data().getString("BOTTOM_ROW");
  }

  public String getRightColumn() {
    return data().getString("RIGHT_COLUMN");
  }

  public String getKind() {
    return data().getString("KIND");
  }

  public boolean needsRefresh() {
    return data().getBoolean("NEEDS_REFRESH");
  }

  public String fill(ParamHandle paramHandle) {
    // The value that the program set; the arguments do not select it.
    return data().getString("FILL");
  }

  public String getValue() {
    return data().getString("VALUE");
  }

  public void setRefreshPending(boolean flag) {
    data().set("REFRESH_PENDING", flag);
  }

  public boolean isValid() {
    return data().getBoolean("VALID");
  }

  public String getValidator() {
    return data().getString("VALIDATOR");
  }
}
