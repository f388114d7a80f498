package ui.violation.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import ui.sdx.rulecheck.pb.RuleService;
import ui.sdx.rulecheck.pb.RuleService.Violation;

/**
 * Supplies display data for rows of the violation table. The optional getters default to an empty
 * string, null or an UNKNOWN enum value, so callers must handle those.
 */
public interface RuleInfo {
	  /**
	   * Returns true if the view should show this item.
	   */
	  boolean isVisible(Object target);

	  /**
	   * Returns the severity icon to use for the specified target object.
	   * 
	   * @param severity - the severity of the target
	   */
	  Icon getSeverityIcon(Object target, RuleService.Violation.Severity severity);
	  
	  /**
	   * Returns a brief name description for the specified target object.
	   */
	 String getName(Object target);

	  /**
	   * Returns detailed information about the specified target object, if 
	   * available.
	   */
	  String getDetails(Object target);

	  /**
	   * Returns suggested resolution for the specified target object, if 
	   * this information is available.
	   */
	  default String getResolution(Object target) {
		  return "";
	  }

	  default String getDescription(Object target) {
		  return "";
	  }

	  default String getLocation(Object target) {
		  return "";
	  }
	  
	  default String getSummary(Object target) {
		  return "";
	  }
	  
	  /**
	   * Null means no rule spec is known for the target.
	   */
	  default RuleService.RuleSpec getRuleSpec(Object target)  {
		  return null;
	  }

	  /**
	   * Returns the rule key for the specified target object, if available.
	   */
	  String getRuleKey(Object target);

	  /**
	   * Returns true if items can be expanded to add child rows.
	   */
	  default boolean isExpandable() {
		  return true;
	  }

	  /**
	   * Returns the child rows that should be added to expand this information.
	   */
	  default List<PropertyRow> getChildItems(Object target) {
		  // Returns a new list on every call, so callers may add to it.
		  return new ArrayList<PropertyRow>();
	  }
	  
	  default RuleService.Violation.Severity getSeverity(Object target) {
		  return Violation.Severity.SEV_UNKNOWN;
	  }
	  
	  default RuleService.Violation.Impact getImpact(Object target) {
		  return Violation.Impact.IMPACT_UNKNOWN;
	  }
	  
	  default RuleService.Resource getResource(Object target) {
		  return null;
	  }

	  default Object[] getDetailItems(Object target)  {
		return null;
	  }
	  
	  default boolean hasDetailItems(Object target)  {
		  // False both for a null array and for an empty one.
		  Object[] detailItems = getDetailItems(target);
		  return detailItems != null && detailItems.length > 0;
	  }
	  

}
