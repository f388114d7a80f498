package ui.xpeguajni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the param def.
 */
public class ParamDef extends NativeObject {

  public ParamDef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ParamDef() {
    super(NativeRecord.create("PARAM_DEF"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getDescription() {
    return data().getString("DESCRIPTION");
  }

  public List<String> getStatus() {
    return data().getStrings("STATUS");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getRange() {
    return data().getString("RANGE");
  }

  public boolean isValid() {
    return data().getBoolean("VALID");
  }

  public String getValue() {
    return data().getString("VALUE");
  }
}
