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
    return DbObject.forObject(this).getString("key");
  }

  public float getMaxStaticProbability() {
    return (float) DbObject.forObject(this).getDouble("maxStaticProbability");
  }

  public float getMaxToggleRate() {
    return (float) DbObject.forObject(this).getDouble("maxToggleRate");
  }

  public float getMinStaticProbability() {
    return (float) DbObject.forObject(this).getDouble("minStaticProbability");
  }

  public float getMinToggleRate() {
    return (float) DbObject.forObject(this).getDouble("minToggleRate");
  }

  public Resource getResource() {
    return DbObject.forObject(this).getAs("resource", Resource.class);
  }

  public boolean isFractional(boolean flag) {
    return DbObject.forObject(this).getBoolean(DbObject.key("fractional", flag));
  }
}
