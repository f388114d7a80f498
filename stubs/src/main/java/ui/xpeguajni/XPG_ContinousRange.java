package ui.xpeguajni;

import ui.customizerjni.NumberParser;

/**
 * Stand-in for the native design database: a continuous range of whole numbers of a parameter of a
 * generated IP view, from its minimum to its maximum (see XPG_Range).
 */
public class XPG_ContinousRange extends XPG_Range {

  public XPG_ContinousRange(long handle) {
    super(handle);
  }

  public long getMin() {
    return NumberParser.toLong(string("min"));
  }

  public long getMax() {
    return NumberParser.toLong(string("max"));
  }
}
