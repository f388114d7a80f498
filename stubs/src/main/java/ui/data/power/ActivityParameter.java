package ui.data.power;

import ui.data.containers.DbObject;
import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the activity parameter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum ActivityParameter {

  MAX;

  private static final DbObject STATE = DbObject.create("ActivityParameter");

  public static int size() {
    STATE.list("requests").add(DbObject.key("size"));
    return STATE.getInt("size");
  }

  public String getDisplayName() {
    return DbObject.forObject(this).has("name") ? DbObject.forObject(this).getString("name") : name();
  }

  public int getID() {
    return DbObject.forObject(this).getInt("ID");
  }

  public String getKey() {
    return DbObject.forObject(this).getString("Key");
  }

  public float getMaxStaticProbability() {
    return (float) DbObject.forObject(this).getDouble("MaxStaticProbability");
  }

  public float getMaxToggleRate() {
    return (float) DbObject.forObject(this).getDouble("MaxToggleRate");
  }

  public float getMinStaticProbability() {
    return (float) DbObject.forObject(this).getDouble("MinStaticProbability");
  }

  public float getMinToggleRate() {
    return (float) DbObject.forObject(this).getDouble("MinToggleRate");
  }

  public Resource getResource() {
    return DbObject.forObject(this).getAs("Resource", Resource.class);
  }

  public boolean isFractional(boolean flag) {
    return DbObject.forObject(this).getBoolean(DbObject.key("Fractional", flag));
  }
}
