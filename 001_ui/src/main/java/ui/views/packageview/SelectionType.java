package ui.views.packageview;

/**
 * What an entry of the package view's layer tree shows or hides: the pins of a net, a bank, the
 * banks of a bank type, the pins of placed or fixed ports, a drawing style of the banks (fill or
 * outline), or the grid.
 */
public enum SelectionType {
  Pin,
  Bank,
  BankType,
  Port,
  /**
   * A drawing style of all banks, not a bank type.
   */
  BankDisplayType,
  Grid
}
