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

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PowerItem");
  }

  public String getFloatValue() {
    return record().getAs("FloatValue", String.class);
  }

  public int getId() {
    return record().getInt("Id");
  }

  public String getStringValue() {
    return record().getAs("StringValue", String.class);
  }

  public String getTargetName() {
    return record().getAs("TargetName", String.class);
  }

  public int getTargetType() {
    return record().getInt("TargetType");
  }

  public boolean isDefaultActivity() {
    return record().getBoolean("DefaultActivity");
  }

  public boolean isPowerBudget() {
    return record().getBoolean("PowerBudget");
  }

  public boolean isResetActivity() {
    return record().getBoolean("ResetActivity");
  }

  public boolean isSetting() {
    return record().getBoolean("Setting");
  }

  public boolean isSwitchingActivity() {
    return record().getBoolean("SwitchingActivity");
  }

  public boolean isToggleRate() {
    return record().getBoolean("ToggleRate");
  }

  public boolean isVoltageSupply() {
    return record().getBoolean("VoltageSupply");
  }
}
