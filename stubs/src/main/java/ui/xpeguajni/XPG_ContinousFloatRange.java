package ui.xpeguajni;

import ui.customizerjni.NumberParser;

/**
 * Stand-in for the native design database: a continuous range of floating point numbers of a
 * parameter of a generated IP view, from its minimum to its maximum (see XPG_Range).
 */
public class XPG_ContinousFloatRange extends XPG_Range {

  public XPG_ContinousFloatRange(long handle) {
    super(handle);
  }

  public double getMin() {
    return NumberParser.toDouble(string("min"));
  }

  public double getMax() {
    return NumberParser.toDouble(string("max"));
  }
}
