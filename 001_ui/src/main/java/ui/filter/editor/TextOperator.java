package ui.filter.editor;

/**
 * Conditions on a text attribute: a match against the whole pattern or a containment, each with
 * its negation.
 */
enum TextOperator {

  /**
   * FilterEditor.getOperators gives these to a typed editor that does not override it.
   */
  MATCHES("matches"), DOESNT_MATCH("doesn't match"), CONTAINS("contains"), DOESNT_CONTAIN("doesn't contain");

  private String label;

  private TextOperator(String name) {
    label = name;
  }

  public String toString() {
    return label;
  }
}
