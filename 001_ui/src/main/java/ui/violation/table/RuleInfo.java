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
	  default boolean isVisible(Object target) {
		  return matchesNode(target);
	  }

	  /** Whether this adapter serves the target (the first adapter that does is used for it). */
	  default boolean handles(Object target) {
		  return isVisible(target);
	  }

	  /** Whether the target is a node this adapter serves (see {@link #handles}). */
	  default boolean matchesNode(Object target) {
		  return accepts(target);
	  }

	  /** Whether this adapter accepts the target (see {@link #handles}); none by default. */
	  default boolean accepts(Object target) {
		  return false;
	  }

	  /**
	   * Returns the severity icon to use for the specified target object.
	   * 
	   * @param severity - the severity of the target
	   */
	  default Icon getSeverityIcon(Object target, RuleService.Violation.Severity severity) {
		  return getIcon(target, severity);
	  }

	  /** The icon of the target's row for the severity; none by default. */
	  default Icon getIcon(Object target, RuleService.Violation.Severity severity) {
		  return null;
	  }
	  
	  /**
	   * Returns a brief name description for the specified target object.
	   */
	 String getName(Object target);

	  /**
	   * Returns detailed information about the specified target object, if 
	   * available.
	   */
	  default String getDetails(Object target) {
		  return getDetailsText(target);
	  }

	  /** The detail text of the target (see {@link #getDetails}); empty by default. */
	  default String getDetail(Object target) {
		  return "";
	  }

	  /**
	   * Returns suggested resolution for the specified target object, if 
	   * this information is available.
	   */
	  default String getResolution(Object target) {
		  return "";
	  }

	  /** The description of the target's rule, as a link to its documentation; null when there is none. */
	  default RuleService.Resource getDescription(Object target) {
		  return getResource(target);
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
	  default String getRuleKey(Object target) {
		  RuleService.RuleSpec spec = getRuleSpec(target);
		  return spec != null ? spec.getKey() : "";
	  }

	  /**
	   * Returns true if items can be expanded to add child rows.
	   */
	  default boolean isExpandable() {
		  return hasChildren();
	  }

	  /** Whether the target's row has child rows (see {@link #isExpandable}). */
	  default boolean hasChildren() {
		  return true;
	  }

	  /**
	   * Returns the child rows that should be added to expand this information.
	   */
	  default List<PropertyRow> getChildItems(Object target) {
		  return getProperties(target);
	  }

	  /** The property rows of the target (see {@link #getChildItems}). */
	  default List<PropertyRow> getProperties(Object target) {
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
		  return getDescriptionResource(target);
	  }

	  /** The documentation link of the target's rule (see {@link #getResource}); none by default. */
	  default RuleService.Resource getDescriptionResource(Object target) {
		  return null;
	  }

	  /** Whether the target's rule has a documentation link to show. */
	  default boolean hasDescriptionLink() {
		  return false;
	  }

	  default Object[] getDetailItems(Object target)  {
		return getChildren(target);
	  }

	  /** The child items of the target (see {@link #getDetailItems}); none by default. */
	  default Object[] getChildren(Object target) {
		  return null;
	  }

	  /** The type of the target, as the table's type column shows it. */
	  default String getTypeLabel(Object target) {
		  return getTypeName(target);
	  }

	  /** The type of the target (see {@link #getTypeLabel}); empty by default. */
	  default String getTypeName(Object target) {
		  return "";
	  }

	  /** The threshold the rule sets for the target, as text. */
	  default String getThresholdText(Object target) {
		  return getExpectsText(target);
	  }

	  /** The status of the target (met, violated), as text; empty by default. */
	  default String getStatus(Object target) {
		  return "";
	  }
	  
	  default boolean hasDetailItems(Object target)  {
		  // False both for a null array and for an empty one.
		  Object[] detailItems = getDetailItems(target);
		  return detailItems != null && detailItems.length > 0;
	  }

	  // ----- The texts of the columns of the violation tables; the target may be an item -----

	  /** The finding the target stands for: the wrapped object of an item, else the target. */
	  static Object findingOf(Object target) {
		  return target instanceof ViolationItem ? ((ViolationItem) target).getObject() : target;
	  }

	  default String getDetailsText(Object target) {
		  return getDetail(target);
	  }

	  default String getResolutionText(Object target) {
		  return getResolution(target);
	  }

	  /** The rule spec of the target, or that of its item. */
	  default RuleService.RuleSpec findRuleSpec(Object target) {
		  RuleService.RuleSpec spec = getRuleSpec(target);
		  if (spec == null && target instanceof ViolationItem) {
			  spec = ((ViolationItem) target).getRuleSpec();
		  }
		  return spec;
	  }

	  /** The categories of the finding, joined with commas. */
	  default String getCategories(Object target) {
		  return RuleFormatter.joinCategories(findingOf(target));
	  }

	  /** What the rule expects, as the finding or its spec states it. */
	  default String getExpectsText(Object target) {
		  Object finding = findingOf(target);
		  if (finding instanceof Violation && ((Violation) finding).hasExpects()) {
			  return ((Violation) finding).getExpects();
		  }
		  if (finding instanceof RuleService.Affirmation && ((RuleService.Affirmation) finding).hasExpects()) {
			  return ((RuleService.Affirmation) finding).getExpects();
		  }
		  RuleService.RuleSpec spec = findRuleSpec(target);
		  return (spec != null && spec.hasExpects()) ? spec.getExpects() : "";
	  }

	  /** The value the session measured for the finding. */
	  default String getActualText(Object target) {
		  Object finding = findingOf(target);
		  if (finding instanceof Violation && ((Violation) finding).hasActualValue()) {
			  return RuleFormatter.scalarToString(((Violation) finding).getActualValue());
		  }
		  if (finding instanceof RuleService.Affirmation && ((RuleService.Affirmation) finding).hasActualValue()) {
			  return RuleFormatter.scalarToString(((RuleService.Affirmation) finding).getActualValue());
		  }
		  return "";
	  }
}
