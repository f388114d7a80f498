package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the param def objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class ParamDef extends NativeObject {

  public ParamDef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamDef() {
    this(DbObject.create("ParamDef").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamDef");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getValue() {
    return record().getString("value");
  }

  public void setDisplayName(String name) {
    record().set("displayName", name);
  }

  public void setId(String name) {
    record().set("id", name);
  }

  public String getId() {
    return record().getAs("id", String.class);
  }

  public void setValue(String name) {
    record().set("value", name);
  }

  public void setName(String name) {
    record().set("name", name);
  }

  public String getLabel() {
    return record().getString("label");
  }

  public String getKey() {
    return record().getString("key");
  }

  public String getDisplayValue() {
    return record().getString("displayValue");
  }

  public void setDisplayValue(String name) {
    record().set("displayValue", name);
  }

  public String getText() {
    return record().getString("text");
  }

  public void setText(String name) {
    record().set("text", name);
  }

  public void setLabel(String name) {
    record().set("label", name);
  }

  @Override
  public String toString() {
    return getName();
  }
}
