package ui.customizerjni;

/**
 * Stand-in for the native design database: the kind of range of a customizer parameter, under the
 * name ParamRangeType (see RangeType, whose constants it takes).
 */
public final class ParamRangeType extends RangeType {

  private ParamRangeType() {
    super("");
  }
}
