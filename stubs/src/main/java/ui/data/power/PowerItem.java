package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the power item objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PowerItem extends NativeObject {

  public PowerItem(long handle) {
    super(handle);
  }

  public PowerItem(String name, float selectedValue, PowerSettingKind voltage) {
    this(DbObject.create("PowerItem").handle());
    record().set("name", name);
    record().set("selectedValue", selectedValue);
    record().set("voltage", voltage);
  }

  public PowerItem(String key, float staticProbFloat, float toggleFloat, PowerSettingKind toggle_rate) {
    this(DbObject.create("PowerItem").handle());
    record().set("key", key);
    record().set("staticProbFloat", staticProbFloat);
    record().set("toggleFloat", toggleFloat);
    record().set("toggle_rate", toggle_rate);
  }

  public PowerItem(int iD, String selectedValue, PowerSettingKind env_setting) {
    this(DbObject.create("PowerItem").handle());
    record().set("iD", iD);
    record().set("selectedValue", selectedValue);
    record().set("env_setting", env_setting);
  }

  public PowerItem(int iD, float selectedValue, PowerSettingKind activity_rate) {
    this(DbObject.create("PowerItem").handle());
    record().set("iD", iD);
    record().set("selectedValue", selectedValue);
    record().set("activity_rate", activity_rate);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PowerItem");
  }

  public String getFloatValue() {
    return record().getString("floatValue");
  }

  public int getId() {
    return record().getInt("id");
  }

  public String getStringValue() {
    return record().getString("stringValue");
  }

  public String getTargetName() {
    return record().getString("targetName");
  }

  public int getTargetType() {
    return record().getInt("targetType");
  }

  public boolean isDefaultActivity() {
    return record().getBoolean("defaultActivity");
  }

  public boolean isPowerBudget() {
    return record().getBoolean("powerBudget");
  }

  public boolean isResetActivity() {
    return record().getBoolean("resetActivity");
  }

  public boolean isSetting() {
    return record().getBoolean("setting");
  }

  public boolean isSwitchingActivity() {
    return record().getBoolean("switchingActivity");
  }

  public boolean isToggleRate() {
    return record().getBoolean("toggleRate");
  }

  public boolean isVoltageSupply() {
    return record().getBoolean("voltageSupply");
  }
}
