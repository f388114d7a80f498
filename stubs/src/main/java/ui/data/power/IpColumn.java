package ui.data.power;

/**
 * Stand-in for the native design database: the reset constraint of a power analysis, by the id
 * that the analysis reports it with (see ResetActivity).
 */
public final class IpColumn {

  private IpColumn() {
  }

  /** The reset activity of the constraint's id. */
  public static ResetActivity fromId(long id) {
    return ResetActivity.fromId((int) id);
  }
}
