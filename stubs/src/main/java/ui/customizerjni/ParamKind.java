package ui.customizerjni;

/**
 * Stand-in for the native design database: the kind of range of a customizer parameter, under the
 * name ParamKind (see RangeType, whose constants it takes).
 */
public final class ParamKind extends RangeType {

  private ParamKind() {
    super("");
  }
}
