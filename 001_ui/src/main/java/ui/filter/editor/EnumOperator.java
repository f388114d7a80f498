package ui.filter.editor;

/**
 * Conditions on an enumerated or boolean attribute. CONTAINS is declared last: only the site and
 * tile types, whose values are long names, offer it.
 */
enum EnumOperator {

  /**
   * Each label is what toString returns, so it is the text the user sees for the operator.
   */
  IS("is"), IS_NOT("is not"), DEFINED("is defined"), NOTDEFINED("is not defined"), CONTAINS("contains");

  private String label;

  private EnumOperator(String name) {
    label = name;
  }

  public String toString() {
    return label;
  }
}
