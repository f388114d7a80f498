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
    return new AttrSpec(record().memberHandle(DbObject.key("Attr", name)));
  }

  public List<AttrSpec> getAttributes() {
    return record().list("Attributes").stream().filter(Long.class::isInstance).map(h -> new AttrSpec((Long) h)).collect(Collectors.toList());
  }

  public boolean getBoolean(AttrSpec setting) {
    return record().getBoolean(DbObject.key("Boolean", (setting == null) ? 0L : setting.getHandle()));
  }

  public String getBooleanValue(AttrSpec attr) {
    return record().getAs(DbObject.key("BooleanValue", (attr == null) ? 0L : attr.getHandle()), String.class);
  }

  public String getCategory() {
    return record().getString("Category");
  }

  public String getCode() {
    return record().getString("Code");
  }

  public String getDescription() {
    return record().getString("Description");
  }

  public double getDouble(AttrSpec setting) {
    return record().getDouble(DbObject.key("Double", (setting == null) ? 0L : setting.getHandle()));
  }

  public EnumItem getEnumItem(AttrSpec setting) {
    return new EnumItem(record().memberHandle(DbObject.key("EnumItem", (setting == null) ? 0L : setting.getHandle())));
  }

  public String getFile(AttrSpec setting) {
    return record().getString(DbObject.key("File", (setting == null) ? 0L : setting.getHandle()));
  }

  public String getHexValue(AttrSpec attr) {
    return record().getAs(DbObject.key("HexValue", (attr == null) ? 0L : attr.getHandle()), String.class);
  }

  public int getInt(AttrSpec setting) {
    return record().getInt(DbObject.key("Int", (setting == null) ? 0L : setting.getHandle()));
  }

  public String getSelectedValue(AttrSpec attr) {
    return record().getString(DbObject.key("SelectedValue", (attr == null) ? 0L : attr.getHandle()));
  }

  public String getString(AttrSpec setting) {
    return record().getAs(DbObject.key("String", (setting == null) ? 0L : setting.getHandle()), String.class);
  }

  public String getStringValue(AttrSpec spec) {
    return record().getAs(DbObject.key("StringValue", (spec == null) ? 0L : spec.getHandle()), String.class);
  }

  public String getTitle() {
    return record().getString("Title");
  }

  public String getValue(AttrSpec hdspdec) {
    return record().getString(DbObject.key("Value", (hdspdec == null) ? 0L : hdspdec.getHandle()));
  }

  public String getValueString(AttrSpec attr) {
    return record().getAs(DbObject.key("ValueString", (attr == null) ? 0L : attr.getHandle()), String.class);
  }

  public boolean isDefined(AttrSpec setting) {
    return record().getBoolean(DbObject.key("Defined", (setting == null) ? 0L : setting.getHandle()));
  }

  public void setBoolean(AttrSpec setting, boolean value) {
    record().set(DbObject.key("Boolean", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setBooleanValue(AttrSpec spec, boolean selected) {
    record().set(DbObject.key("BooleanValue", (spec == null) ? 0L : spec.getHandle()), selected);
  }

  public void setDouble(AttrSpec setting, double value) {
    record().set(DbObject.key("Double", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setEnum(AttrSpec setting, String value) {
    record().set(DbObject.key("Enum", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setFile(AttrSpec setting, String value) {
    record().set(DbObject.key("File", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setInt(AttrSpec setting, int value) {
    record().set(DbObject.key("Int", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setIntValue(AttrSpec spec, int number) {
    record().set(DbObject.key("IntValue", (spec == null) ? 0L : spec.getHandle()), number);
  }

  public void setString(AttrSpec setting, String value) {
    record().set(DbObject.key("String", (setting == null) ? 0L : setting.getHandle()), value);
  }

  public void setStringValue(AttrSpec spec, String selectedItem) {
    record().set(DbObject.key("StringValue", (spec == null) ? 0L : spec.getHandle()), selectedItem);
  }

  public void setValue(AttrSpec spec, String selected) {
    record().set(DbObject.key("Value", (spec == null) ? 0L : spec.getHandle()), selected);
  }

  public void setValue(AttrSpec spec, boolean selected) {
    record().set(DbObject.key("Value", (spec == null) ? 0L : spec.getHandle()), selected);
  }

  public void setValue(AttrSpec spec, int number) {
    record().set(DbObject.key("Value", (spec == null) ? 0L : spec.getHandle()), number);
  }
}
