package ui.data.power;

import java.awt.Color;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the power group objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum PowerGroup {

  TOTAL_POWER;

  private static final DbObject STATE = DbObject.create("PowerGroup");

  public static PowerGroup byIndex(int i) {
    STATE.list("requests").add(DbObject.key("byIndex", i));
    return STATE.getAs(DbObject.key("byIndex", i), PowerGroup.class);
  }

  public Color getColor() {
    return DbObject.forObject(this).getAs("color", Color.class);
  }

  public int getID() {
    return DbObject.forObject(this).getInt("ID");
  }

  public String getName() {
    return DbObject.forObject(this).has("name") ? DbObject.forObject(this).getString("name") : name();
  }
}
