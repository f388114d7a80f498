package ui.xpeguajni;

import ui.customizerjni.CustomizerObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the range of a parameter of a generated IP view (see
 * ParamDef.getRange): discrete values (XPG_DiscreteRange) or a continuous range of whole
 * (XPG_ContinousRange) or floating point (XPG_ContinousFloatRange) numbers.
 */
public class XPG_Range extends CustomizerObject {

  public XPG_Range(long handle) {
    super(handle);
  }

  @Override
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamEntry");
  }
}
