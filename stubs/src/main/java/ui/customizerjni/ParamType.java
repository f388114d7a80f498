package ui.customizerjni;

/**
 * Stand-in for the native design database: the kind of range of a customizer parameter, under the
 * name ParamType (see RangeType, whose constants it takes).
 */
public final class ParamType extends RangeType {

  private ParamType() {
    super("");
  }
}
