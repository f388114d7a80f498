package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a color, red, green and blue from 0 to 255 (see
 * ColorProvider).
 */
public class ParamColor extends CustomizerObject {

  public ParamColor(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamColor() {
    this(DbObject.create("ParamColor").handle());
  }

  public int getRed() {
    return integer("red");
  }

  public void setRed(int red) {
    put("red", red);
  }

  public int getGreen() {
    return integer("green");
  }

  public void setGreen(int green) {
    put("green", green);
  }

  public int getBlue() {
    return integer("blue");
  }

  public void setBlue(int blue) {
    put("blue", blue);
  }
}
