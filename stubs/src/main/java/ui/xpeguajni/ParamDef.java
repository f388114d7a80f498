package ui.xpeguajni;

import ui.customizerjni.ParamEntry;
import ui.customizerjni.RangeType;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the definition of a parameter of a generated IP view:
 * its value, default, description, range (see XPG_Range) and how its value was set (see
 * ParamEntry).
 */
public class ParamDef extends ParamEntry {

  public ParamDef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamDef() {
    super();
  }

  /** How the value was set: by the user, or by default. */
  public ParamStatus getStatus() {
    return isUserSet() ? ParamStatus.USER_UPDATED : ParamStatus.DEFAULT;
  }

  /** The range of the parameter; null for a parameter whose values are not restricted. */
  public XPG_Range getRange() {
    RangeType range = getRangeType();
    if (range == RangeType.DISCRETE) {
      return new XPG_DiscreteRange(getHandle());
    }
    if (range == RangeType.CONTINUOUS) {
      return isFloatingPoint() ? new XPG_ContinousFloatRange(getHandle()) : new XPG_ContinousRange(getHandle());
    }
    return null;
  }

  @Override
  protected DbObject record() {
    return super.record();
  }
}
