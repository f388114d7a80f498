package ui.data.power;

import java.awt.Color;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the value source objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum ValueSource {

  CALCULATED,
  DEFAULT,
  USER;

  private static final DbObject STATE = DbObject.create("ValueSource");

  public static ValueSource fromId(int nValueSource) {
    STATE.list("requests").add(DbObject.key("fromId", nValueSource));
    return STATE.has(DbObject.key("fromId", nValueSource)) ? STATE.getAs(DbObject.key("fromId", nValueSource), ValueSource.class) : ValueSource.DEFAULT;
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
