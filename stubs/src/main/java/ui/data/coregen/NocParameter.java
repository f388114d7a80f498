package ui.data.coregen;

import ui.customizerjni.RangeType;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the noc parameter.
 */
public class NocParameter extends NativeObject {

  public NocParameter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public NocParameter() {
    super(NativeRecord.create("NOC_PARAMETER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getValue() {
    return data().getString("VALUE");
  }

  public RangeType getRangeType() {
    return data().getEnum("RANGE_TYPE", RangeType.class);
  }

  public String fillOptions(StringList stringList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("FILL_OPTIONS");
  }

  public String getSourceKind() {
    return data().getString("SOURCE_KIND");
  }
}
