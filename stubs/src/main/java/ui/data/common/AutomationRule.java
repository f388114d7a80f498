package ui.data.common;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the automation rule objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AutomationRule extends NativeObject {

  public AutomationRule(long handle) {
    super(handle);
  }

  public AutomationRule(long aref, boolean flag) {
    this(aref);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AutomationRule");
  }

  public void dispose() {
    record().set("dispose", true);
  }

  public AttrSpec getAttr(String name) {
    return new AttrSpec(record().memberHandle(DbObject.key("attr", name)));
  }

  public List<AttrSpec> getAttributes() {
    return record().list("attributes").stream().map(h -> new AttrSpec(DbObject.asLong(h))).collect(Collectors.toList());
  }

  public boolean getBoolean(AttrSpec setting) {
    return record().getBoolean(DbObject.key("boolean", (setting == null) ? 0L : setting.getHandle()));
  }

  /** The value of the boolean setting (see getBoolean). */
  public boolean getBooleanValue(AttrSpec attr) {
    return getBoolean(attr);
  }

  public String getCategory() {
    return record().getString("category");
  }

  public String getCode() {
    return record().getString("code");
  }

  public String getDescription() {
    return record().getString("description");
  }

  public double getDouble(AttrSpec setting) {
    return record().getDouble(DbObject.key("double", (setting == null) ? 0L : setting.getHandle()));
  }

  public EnumItem getEnumItem(AttrSpec setting) {
    return new EnumItem(record().memberHandle(DbObject.key("enumItem", (setting == null) ? 0L : setting.getHandle())));
  }

  public String getFile(AttrSpec setting) {
    return record().getString(DbObject.key("file", (setting == null) ? 0L : setting.getHandle()));
  }

  public String getHexValue(AttrSpec attr) {
    return record().getString(DbObject.key("hexValue", (attr == null) ? 0L : attr.getHandle()));
  }

  public int getInt(AttrSpec setting) {
    return record().getInt(DbObject.key("int", (setting == null) ? 0L : setting.getHandle()));
  }

  public String getSelectedValue(AttrSpec attr) {
    return record().getString(DbObject.key("selectedValue", (attr == null) ? 0L : attr.getHandle()));
  }

  public String getString(AttrSpec setting) {
    return record().getString(DbObject.key("string", (setting == null) ? 0L : setting.getHandle()));
  }

  public String getStringValue(AttrSpec spec) {
    return record().getString(DbObject.key("stringValue", (spec == null) ? 0L : spec.getHandle()));
  }

  public String getTitle() {
    return record().getString("title");
  }

  public String getValue(AttrSpec hdspdec) {
    return record().getString(DbObject.key("value", (hdspdec == null) ? 0L : hdspdec.getHandle()));
  }

  public String getValueString(AttrSpec attr) {
    return record().getString(DbObject.key("valueString", (attr == null) ? 0L : attr.getHandle()));
  }

  public boolean isDefined(AttrSpec setting) {
    return record().getBoolean(DbObject.key("defined", (setting == null) ? 0L : setting.getHandle()));
  }

  public void setBoolean(AttrSpec setting, boolean value) {
    record().set(DbObject.key("boolean", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setBooleanValue(AttrSpec spec, boolean selected) {
    record().set(DbObject.key("booleanValue", (spec == null) ? 0L : spec.getHandle()), selected);
  }

  public void setDouble(AttrSpec setting, double value) {
    record().set(DbObject.key("double", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setEnum(AttrSpec setting, String value) {
    record().set(DbObject.key("enum", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setFile(AttrSpec setting, String value) {
    record().set(DbObject.key("file", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setInt(AttrSpec setting, int value) {
    record().set(DbObject.key("int", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setIntValue(AttrSpec spec, int number) {
    record().set(DbObject.key("intValue", (spec == null) ? 0L : spec.getHandle()), number);
  }

  public void setString(AttrSpec setting, String value) {
    record().set(DbObject.key("string", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setStringValue(AttrSpec spec, String selectedItem) {
    record().set(DbObject.key("stringValue", (spec == null) ? 0L : spec.getHandle()), selectedItem);
  }

  public void setValue(AttrSpec spec, String selected) {
    record().set(DbObject.key("value", (spec == null) ? 0L : spec.getHandle()), selected);
  }

  public void setValue(AttrSpec spec, boolean selected) {
    record().set(DbObject.key("value", (spec == null) ? 0L : spec.getHandle()), selected);
  }

  public void setValue(AttrSpec spec, int number) {
    record().set(DbObject.key("value", (spec == null) ? 0L : spec.getHandle()), number);
  }

  /** The settings of the rule (its attributes). */
  public List<AttrSpec> getSettings() {
    return getAttributes();
  }
}
