package ui.customizerjni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the param info.
 */
public class ParamInfo extends NativeObject {

  public ParamInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ParamInfo() {
    super(NativeRecord.create("PARAM_INFO"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public RangeType getRangeType() {
    return data().getEnum("RANGE_TYPE", RangeType.class);
  }

  public boolean isRangeChanged() {
    return data().getBoolean("RANGE_CHANGED");
  }

  public String fillValues(ParamHandle paramHandle) {
    // The value that the program set; the arguments do not select it.
    return data().getString("FILL_VALUES");
  }

  public String getActualValue() {
    return data().getString("ACTUAL_VALUE");
  }

  public boolean isFloatingPoint() {
    return data().getBoolean("FLOATING_POINT");
  }

  public String getMinValue() {
    return data().getString("MIN_VALUE");
  }

  public String getMaxValue() {
    return data().getString("MAX_VALUE");
  }

  public void setRangeChanged(boolean flag) {
    data().set("RANGE_CHANGED", flag);
  }

  public boolean isValid() {
    return data().getBoolean("VALID");
  }

  public String getValidator() {
    return data().getString("VALIDATOR");
  }

  public String getDefaultValue() {
    return data().getString("DEFAULT_VALUE");
  }

  public String getCurrentValue() {
    return data().getString("CURRENT_VALUE");
  }

  public boolean isFloatRange() {
    return data().getBoolean("FLOAT_RANGE");
  }

  public String getDescription() {
    return data().getString("DESCRIPTION");
  }

  public String getType() {
    return data().getString("TYPE");
  }

  public String fillHandle(ParamHandle paramHandle) {
    // The value that the program set; the arguments do not select it.
    return data().getString("FILL_HANDLE");
  }

  public boolean isEditable() {
    return data().getBoolean("EDITABLE");
  }

  public String getTooltipHelper() {
    return data().getString("TOOLTIP_HELPER");
  }

  public String getSelected() {
    return data().getString("SELECTED");
  }

  public String getMinimum() {
    return data().getString("MINIMUM");
  }

  public String getMaximum() {
    return data().getString("MAXIMUM");
  }

  public String getValue() {
    return data().getString("VALUE");
  }

  public boolean hasMessage() {
    return data().getBoolean("HAS_MESSAGE");
  }

  public String getMessageSource() {
    return data().getString("MESSAGE_SOURCE");
  }

  public List<String> getDiscreteValues(ParamHandle paramHandle) {
    // The value that the program set; the arguments do not select it.
    return data().getStrings("DISCRETE_VALUES");
  }

  public boolean isDoubleRange() {
    return data().getBoolean("DOUBLE_RANGE");
  }
}
