package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a name and value pair of a core's customizer: a value
 * of a parameter's range (with its label), or a value to set on a parameter (see ParamHandle).
 */
public class ParamDef extends CustomizerObject {

  public ParamDef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamDef() {
    this(DbObject.create("ParamDef").handle());
  }

  public String getName() {
    return string("name");
  }

  public void setName(String name) {
    put("name", name);
  }

  public String getValue() {
    return string("value");
  }

  public void setValue(String value) {
    put("value", value);
  }

  /** The label of the value; the value when it has none. */
  public String getLabel() {
    String label = string("label");
    return label.isEmpty() ? getValue() : label;
  }

  public void setLabel(String label) {
    put("label", label);
  }

  /** The text of the pair; its label when none was set. */
  public String getText() {
    return record().has("text") ? string("text") : getLabel();
  }

  public void setText(String text) {
    put("text", text);
  }

  /** The value as it is shown; its label when none was set. */
  public String getDisplayValue() {
    return record().has("displayValue") ? string("displayValue") : getLabel();
  }

  public void setDisplayValue(String displayValue) {
    put("displayValue", displayValue);
  }

  public String getDisplayName() {
    String displayName = string("displayName");
    return displayName.isEmpty() ? getName() : displayName;
  }

  public void setDisplayName(String displayName) {
    put("displayName", displayName);
  }

  public String getId() {
    return string("id");
  }

  public void setId(String id) {
    put("id", id);
  }

  /** The key of the pair: its id, else its name. */
  public String getKey() {
    return getId().isEmpty() ? getName() : getId();
  }

  @Override
  public String toString() {
    return getDisplayValue();
  }
}
