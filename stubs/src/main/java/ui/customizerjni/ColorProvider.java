package ui.customizerjni;

import java.awt.Color;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the colors that a customizer shows the cells of its
 * parameters in: the color that the spec gives a parameter (its attribute "color", for example
 * "#ffe0e0"), none otherwise.
 */
public class ColorProvider extends CustomizerObject {

  public ColorProvider(long handle) {
    super(handle);
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "CustomizerSpec");
  }

  /** Puts the color of the parameter into color; false when it has none. */
  public boolean getParamColor(HACGCGuiParam param, ParamColor color) {
    ParamEntry entry = param == null ? null : param.getParamInfo();
    if (entry == null || entry.getAttribute("color").isEmpty()) {
      return false;
    }
    try {
      Color value = Color.decode(entry.getAttribute("color"));
      color.setRed(value.getRed());
      color.setGreen(value.getGreen());
      color.setBlue(value.getBlue());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
