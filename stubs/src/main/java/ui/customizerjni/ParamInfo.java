package ui.customizerjni;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the param info objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ParamInfo extends NativeObject {

  public ParamInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamInfo() {
    this(DbObject.create("ParamInfo").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamInfo");
  }

  public String getName() {
    return record().getString("name");
  }

  public RangeType getRangeType() {
    return DeviceData.object(record(), "rangeType", RangeType::new);
  }

  public boolean isRangeChanged() {
    return record().getBoolean("rangeChanged");
  }

  public void fillValues(ParamHandle paramHandle) {
    record().list("requests").add(DbObject.key("fillValues", paramHandle));
  }

  public String getActualValue() {
    return record().getString("actualValue");
  }

  public boolean isFloatingPoint() {
    return record().getBoolean("floatingPoint");
  }

  public String getMinValue() {
    return record().getString("minValue");
  }

  public String getMaxValue() {
    return record().getString("maxValue");
  }

  public void setRangeChanged(boolean flag) {
    record().set("rangeChanged", flag);
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public String getValidator() {
    return record().getString("validator");
  }

  public String getDefaultValue() {
    return record().getString("defaultValue");
  }

  public String getCurrentValue() {
    return record().getString("currentValue");
  }

  public boolean isFloatRange() {
    return record().getBoolean("floatRange");
  }

  public String getDescription() {
    return record().getString("description");
  }

  public String getType() {
    return record().getString("type");
  }

  public void fillHandle(ParamHandle paramHandle) {
    record().list("requests").add(DbObject.key("fillHandle", paramHandle));
  }

  public boolean isEditable() {
    return record().getBoolean("editable");
  }

  public String getTooltipHelper() {
    return record().getString("tooltipHelper");
  }

  public String getSelected() {
    return record().getString("selected");
  }

  public String getMinimum() {
    return record().getString("minimum");
  }

  public String getMaximum() {
    return record().getString("maximum");
  }

  public String getValue() {
    return record().getString("value");
  }

  public boolean hasMessage() {
    return record().getBoolean("hasMessage");
  }

  public String getMessageSource() {
    return record().getString("messageSource");
  }

  public List<String> getDiscreteValues(ParamHandle paramHandle) {
    return record().strings(DbObject.key("discreteValues", paramHandle));
  }

  public boolean isDoubleRange() {
    return record().getBoolean("doubleRange");
  }

  @Override
  public String toString() {
    return getName();
  }
}
