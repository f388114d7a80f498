/*
 * Tree node that passes its object and CheckResult to ViolationItem.
 */
package ui.violation.table;

public class CategoryNode extends ViolationItem {
  public CategoryNode(Object object, CheckResult cache) {
    super(object, cache);
  }    
}
