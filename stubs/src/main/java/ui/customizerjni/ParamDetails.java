package ui.customizerjni;

import java.math.BigInteger;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a parameter of a core's customizer: its name, its value
 * and whether the value is valid for the parameter's type and range. ParamInfo, GuiParamInfo and
 * ParamEntry extend it with the rest of what the customizer keeps of a parameter; each parameter is
 * one object, which the customizer's code reaches under each of these names.
 */
public class ParamDetails extends CustomizerObject {

  public ParamDetails(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamDetails() {
    this(DbObject.create("ParamEntry").handle());
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamEntry");
  }

  public String getName() {
    return string("name");
  }

  /** The name shown for the parameter; its name when the spec gives none. */
  public String getDisplayName() {
    String displayName = string("displayName");
    return displayName.isEmpty() ? getName() : displayName;
  }

  /** The value of the parameter; its default while it has none. */
  public String getValue() {
    return record().has("value") ? string("value") : string("default");
  }

  /** Sets the value (the model tells its listeners when it sets one, see HACGCJModel). */
  public void setValue(String value) {
    put("value", value == null ? "" : value);
    put("userSet", !getValue().equals(string("default")));
  }

  /** Whether the user may set the parameter in the customizer. */
  public boolean isEnabled() {
    return flag("enabled", true);
  }

  public void setEnabled(boolean enabled) {
    put("enabled", enabled);
  }

  /** The type of the value: "long", "float", "bool", "bitString" or "string". */
  public String getValueType() {
    String type = string("type");
    return type.isEmpty() ? "string" : type;
  }

  /** Whether the value is valid: it is of the parameter's type and in its range. */
  public boolean isValid() {
    return validationMessage().isEmpty();
  }

  /** The validator of the parameter, that tells why a value is not valid. */
  public ParamValidator getValidator() {
    return new ParamValidator();
  }

  /** A number of the value's text: decimal, or hexadecimal with "0x"; null when it is none. */
  static BigInteger parseLong(String text) {
    try {
      String value = text.trim();
      if (value.startsWith("0x") || value.startsWith("0X")) {
        return new BigInteger(value.substring(2), 16);
      }
      return new BigInteger(value);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  static Double parseDouble(String text) {
    try {
      return Double.valueOf(text.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** Why the value is not valid for the parameter; "" while it is. */
  String validationMessage() {
    return validationMessage(getValue());
  }

  /** Why the value given would not be valid for the parameter; "" when it would. */
  String validationMessage(String value) {
    String type = getValueType();
    String name = getDisplayName();
    RangeType range = RangeType.of(string("range"));
    if (range == RangeType.DISCRETE) {
      for (DbObject choice : record().objects("choices")) {
        if (choice.getString("value").equals(value)) {
          return "";
        }
      }
      return "Value '" + value + "' is not one of the values of " + name + ".";
    }
    if ("long".equals(type) || "bitString".equals(type)) {
      BigInteger number = parseLong(value);
      if (number == null) {
        return "Value '" + value + "' of " + name + " is not a whole number.";
      }
      if (range == RangeType.CONTINUOUS) {
        BigInteger min = parseLong(string("min"));
        BigInteger max = parseLong(string("max"));
        if ((min != null && number.compareTo(min) < 0) || (max != null && number.compareTo(max) > 0)) {
          return "Value '" + value + "' of " + name + " is out of the range " + string("min") + " to " + string("max") + ".";
        }
      }
    } else if ("float".equals(type)) {
      Double number = parseDouble(value);
      if (number == null) {
        return "Value '" + value + "' of " + name + " is not a number.";
      }
      if (range == RangeType.CONTINUOUS) {
        Double min = parseDouble(string("min"));
        Double max = parseDouble(string("max"));
        if ((min != null && number < min) || (max != null && number > max)) {
          return "Value '" + value + "' of " + name + " is out of the range " + string("min") + " to " + string("max") + ".";
        }
      }
    } else if ("bool".equals(type)) {
      if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false") && !value.equals("0") && !value.equals("1")) {
        return "Value '" + value + "' of " + name + " is not true or false.";
      }
    }
    return "";
  }

  @Override
  public String toString() {
    return getName();
  }
}
