/*
 * Numeric comparisons offered by the editor; toString returns a readable label while fromName
 * looks a constant up by its declared name, e.g. EQUALS.
 */
package ui.filter.editor;

enum NumericOperator {

	GREATER_THAN("is greater than"), EQUALS("equals"), LESS_THAN("is less than"), DEFINED("is defined"),
	NOTDEFINED("is not defined");

  public static NumericOperator fromName(String code) {
	  return Enum.valueOf(NumericOperator.class,code);
	}

  private String label;
	
  private NumericOperator(String name) {
    label = name;
  }

  public String toString() {
	  return label;
  }
 

}
