/*
 * Gives the tree and property views what they show for a category node. Its children are
 * subcategory nodes followed by rule items, both read from the CheckResult attached to the node.
 * Its name and single property come from the category path. Every method accepts either a
 * CategoryPath or a CategoryNode that wraps one, resolved by toCategory.
 */
package ui.violation.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import ui.sdx.rulecheck.pb.RuleService.RuleSpec;
import ui.sdx.rulecheck.pb.RuleService.Violation.Severity;

public class CategoryAdapter implements IpStatusPanel {
  @Override
  public boolean matchesNode(Object node) {
    return node instanceof CategoryNode;
  }
  
  @Override
  public  Object[] getChildren(Object node) {
    CategoryPath parent = toCategory(node);
    CheckResult cache = ViolationItem.getFilterOf(node);
    
    List<Object> children = new ArrayList<>();
      
    // The meaning of the boolean argument is defined by CheckResult.
    List<CategoryPath> subcategories = cache.getChildCategories(parent, true);
    // Subcategories are added before rules, so the tree lists nested categories first.
    for (CategoryPath subcat : subcategories) {
      children.add(new CategoryNode(subcat, cache));
    }

    List<RuleSpec> rules = cache.getRuleSpecs(parent);
    for (RuleSpec rule : rules) {
      children.add(new NameCellItem(rule, cache, parent));
    }

    return children.toArray();
  }

  @Override
  public Icon getIcon(Object node, Severity severity) {
    // No icon is drawn for categories, whatever the severity.
    return null;
  }

  @Override
  public String getName(Object node) {
    return toCategory(node).getName();
  }
  
  @Override
  public List<PropertyRow> getProperties(Object node) {
    CategoryPath cat = toCategory(node);
    List<PropertyRow> list = new ArrayList<>();
    list.add(new PropertyRow("Name", cat.getName()));
    return list;
  }

  @Override
  public String getTypeLabel(Object node) {
    return "Category";
  }
  
  @Override
  public String getDetailsText(Object node) {
    return "";
  }

  /**
   * Anything that is not a CategoryPath is cast to CategoryNode, so other types fail with
   * ClassCastException.
   */
  private static CategoryPath toCategory(Object o) {
    if (o instanceof CategoryPath) {
      return (CategoryPath)o;
    }
    
    return (CategoryPath)(((CategoryNode)o).getObject());    
  }
}
