package ui.customizerjni;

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

  public String getName() {
    return data().getString("NAME");
  }

  public String getValue() {
    return data().getString("VALUE");
  }

  public void setDisplayName(String name) {
    data().set("DISPLAY_NAME", name);
  }

  public void setId(String name) {
    data().set("ID", name);
  }

  public int getId() {
    return data().getInt("ID");
  }

  public void setValue(String name) {
    data().set("VALUE", name);
  }

  public void setName(String name) {
    data().set("NAME", name);
  }

  public String getLabel() {
    return data().getString("LABEL");
  }

  public String getKey() {
    return data().getString("KEY");
  }

  public String getDisplayValue() {
    return data().getString("DISPLAY_VALUE");
  }

  public void setDisplayValue(String name) {
    data().set("DISPLAY_VALUE", name);
  }

  public String getText() {
    return data().getString("TEXT");
  }

  public void setText(String name) {
    data().set("TEXT", name);
  }

  public void setLabel(String name) {
    data().set("LABEL", name);
  }
}
