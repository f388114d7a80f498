package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a parameter of a core's customizer with its range: the
 * kind of range (see RangeType), its discrete values or its minimum and maximum, its default value,
 * description and unit (see ParamDetails).
 */
public class ParamInfo extends ParamDetails {

  public ParamInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamInfo() {
    super();
  }

  /** The kind of range of the parameter. */
  public RangeType getRangeType() {
    return RangeType.of(string("range"));
  }

  /** The kind of range of the parameter (see getRangeType). */
  public RangeType getType() {
    return getRangeType();
  }

  /** Whether the range changed since an editor last listed its values. */
  public boolean isRangeChanged() {
    return flag("rangeChanged", true);
  }

  public void setRangeChanged(boolean changed) {
    put("rangeChanged", changed);
  }

  /** Adds the discrete values of the range to the handle: each with its value and label. */
  public void getDiscreteValues(ParamHandle handle) {
    for (DbObject choice : record().objects("choices")) {
      ParamDef def = new ParamDef();
      def.setName(getName());
      def.setValue(choice.getString("value"));
      String label = choice.getString("label");
      def.setLabel(label.isEmpty() ? choice.getString("value") : label);
      def.setDisplayValue(def.getLabel());
      def.setText(def.getLabel());
      handle.add(def);
    }
  }

  /** Adds the discrete values of the range to the handle (see getDiscreteValues). */
  public void fillValues(ParamHandle handle) {
    getDiscreteValues(handle);
  }

  /** Adds the discrete values of the range to the handle (see getDiscreteValues). */
  public void fillHandle(ParamHandle handle) {
    getDiscreteValues(handle);
  }

  /** The value of the parameter (see getValue). */
  public String getActualValue() {
    return getValue();
  }

  /** The value of the parameter (see getValue). */
  public String getCurrentValue() {
    return getValue();
  }

  /** The value of the parameter, the one a choice editor selects (see getValue). */
  public String getSelected() {
    return getValue();
  }

  public String getDefaultValue() {
    return string("default");
  }

  public String getDescription() {
    return string("description");
  }

  /** The unit of the value ("MHz", ...); "" for none. */
  public String getUnit() {
    return string("unit");
  }

  /** The lowest value of a continuous range, as the spec gives it. */
  public String getMinValue() {
    return string("min");
  }

  /** The highest value of a continuous range, as the spec gives it. */
  public String getMaxValue() {
    return string("max");
  }

  public double getMinimum() {
    Double min = parseDouble(getMinValue());
    return min == null ? 0 : min;
  }

  public double getMaximum() {
    Double max = parseDouble(getMaxValue());
    return max == null ? 0 : max;
  }

  /** Whether the value is a floating point number. */
  public boolean isFloatingPoint() {
    return "float".equals(getValueType());
  }

  /** Whether the range is of floating point numbers (see isFloatingPoint). */
  public boolean isDoubleRange() {
    return isFloatingPoint();
  }

  /** Whether the range is of floating point numbers (see isFloatingPoint). */
  public boolean isFloatRange() {
    return isFloatingPoint();
  }

  /** Whether the user may edit the value: the spec allows it and the value is valid. */
  public boolean isEditable() {
    return flag("editable", true) && isValid();
  }

  /** Whether the customizer has a message on the parameter: its value is not valid. */
  public boolean hasMessage() {
    return !isValid();
  }

  /** What tells why the value is not valid (see ParamValidator). */
  public ParamValidator getMessageSource() {
    return getValidator();
  }

  /** What describes the parameter for a tooltip (see ParamValidator.describe). */
  public ParamValidator getTooltipHelper() {
    return getValidator();
  }

  /** Whether the user set the value: it is not the default value. */
  public boolean isUserSet() {
    return record().has("value") && !getValue().equals(getDefaultValue());
  }
}
