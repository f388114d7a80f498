package ui.data.power;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the default activity objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum DefaultActivity {

  DEFAULT_PERCENT_HIGH,
  DEFAULT_TOGGLE_RATE,
  MAX;

  private static final DbObject STATE = DbObject.create("DefaultActivity");

  public static int size() {
    STATE.list("requests").add(DbObject.key("size"));
    return STATE.getInt("size");
  }

  public int getID() {
    return DbObject.forObject(this).getInt("ID");
  }

  public float getMaxValue() {
    return (float) DbObject.forObject(this).getDouble("maxValue");
  }

  public float getMinValue() {
    return (float) DbObject.forObject(this).getDouble("minValue");
  }

  public String getName() {
    return DbObject.forObject(this).has("name") ? DbObject.forObject(this).getString("name") : name();
  }

  public float getValue(Object powerModel) {
    return (float) DbObject.forObject(this).getDouble(DbObject.key("value", powerModel));
  }

  public boolean isFractional() {
    return DbObject.forObject(this).getBoolean("fractional");
  }
}
