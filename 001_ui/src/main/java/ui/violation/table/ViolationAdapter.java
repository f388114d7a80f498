/*
 * Gives the tree, table and property views what they show for a single violation: name, icon,
 * detail and resolution text, threshold and actual values, categories and a property list. All of
 * these are read from the Violation, which is either passed directly or wrapped in a
 * ViolationNode. Rule spec and description are found through the CheckResult attached to the node.
 * Violations are leaves, and the kind, type name and suffix describe the guidance violation data
 * type.
 */
package ui.violation.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.sdx.rulecheck.pb.RuleService.Link;
import ui.sdx.rulecheck.pb.RuleService.Resource;
import ui.sdx.rulecheck.pb.RuleService.RuleSpec;
import ui.sdx.rulecheck.pb.RuleService.Scalar;
import ui.sdx.rulecheck.pb.RuleService.Violation;
import ui.sdx.rulecheck.pb.RuleService.Violation.Impact;
import ui.sdx.rulecheck.pb.RuleService.Violation.Severity;

public class ViolationAdapter implements IpStatusPanel {
  @Override
  public boolean matchesNode(Object node) {
   return node instanceof ViolationNode; 
  }
  
  @Override
  public Icon getIcon(Object node, Severity severity) {
    // The severity argument is ignored; the icon follows the violation's own severity, looked up
    // with no DataObject.
    return RuleFormatter.severityIconType((DataObject)null, getSeverity(toViolation(node))).getIcon();
  }

  @Override
  public String getName(Object node) {
    return toViolation(node).getRuleKey();
  }

  @Override
  public String getDetailsText(Object node) {
    Violation v = toViolation(node);
    // Details pass through RuleFormatter.cleanText here, while the Details property below shows
    // the details object's toString.
    return v.hasDetails() ? RuleFormatter.cleanText(v.getDetails().getText()) : "";
  }

  @Override
  public String getResolution(Object node) {
    Violation v = toViolation(node);
    return v.hasResolution() ? v.getResolution().getText() : "";
  }

  /**
   * Rows come in a fixed order; Rule key and ID are always present, and each other row appears
   * only when its field is set.
   */
  @Override
  public List<PropertyRow> getProperties(Object node) {
    Violation v = toViolation(node);

    List<PropertyRow> list = new ArrayList<>();

    list.add(new PropertyRow("Rule key", v.getRuleKey()));

    if (v.hasSeverity()) {      
      list.add(new PropertyRow("Severity", v.getSeverity().name()));
    }

    list.add(new PropertyRow("ID", Integer.toString(v.getId())));

    if (v.hasResolution()) {
      list.add(new PropertyRow("Resolution", v.getResolution().toString()));
    }
    
    if (v.hasBuildTarget()) {
      list.add(new PropertyRow("Build target", v.getBuildTarget()));
    }

    // Links are joined with commas, each URL in parentheses with newlines turned into spaces: link
    // A with URL u and link B without one give "A (u), B".
    if (v.hasExamples()) {
      String examples = "";
      for (Link link : v.getExamples().getUriList()) {
        examples += (examples.isEmpty() ? "" : ", ");
        examples += link.getLinkText();
        if (link.hasUrl()) {
          examples += " (" + link.getUrl().toString().replace('\n', ' ') + ")";
        } 
      }
      list.add(new PropertyRow("Examples", examples));      
    }

    if (v.getCategoriesCount() > 0) {
      String categories = RuleFormatter.joinCategories(v);
      list.add(new PropertyRow("Categories", categories));
    }

    if (v.hasExpects()) {
      list.add(new PropertyRow("Expects", v.getExpects()));
    }

    // Threshold and Actual rows use Scalar.toString, unlike getThresholdText and getActualText,
    // which use RuleFormatter.scalarToString.
    if (v.hasThresholdValue()) {
      Scalar s = v.getThresholdValue();
      String val = s.toString();
      list.add(new PropertyRow("Threshold", val));
    }

    if (v.hasActualValue()) {
      Scalar s = v.getActualValue();
      String val = s.toString();
      list.add(new PropertyRow("Actual", val));
    }

    if (v.hasDetails()) {
      list.add(new PropertyRow("Details", v.getDetails().toString()));
    }
    
    return list;
  }

  @Override
  public String getThresholdText(Object node) {
    String thresholds = "";
    Violation v = toViolation(node);

    // Expects is followed by a space, so expects "<=" with a threshold formatted as "10" gives "<=
    // 10", and expects alone leaves a trailing space.
    if (v.hasExpects()) {
      thresholds += v.getExpects() + " ";
    }

    if (v.hasThresholdValue()) {
      thresholds += RuleFormatter.scalarToString(v.getThresholdValue());
    }

    return thresholds;
  }

  @Override
  public String getActualText(Object node) {
    String actual = "";
    Violation v = toViolation(node);

    if (v.hasActualValue()) {
      actual += RuleFormatter.scalarToString(v.getActualValue());
    }

    return actual;
  }

  @Override
  public String getCategories(Object node) {
    return RuleFormatter.joinCategories(toViolation(node));
  }

  @Override
  public RuleSpec getRuleSpec(Object node) {
    Violation v = toViolation(node);
    CheckResult cache = ViolationItem.getFilterOf(node);
    return cache.findRuleSpec(v);
  }

  @Override
  public String getTypeLabel(Object node) {
    return "Violation";
  }
  
  @Override
  public Severity getSeverity(Object node) {
    return toViolation(node).getSeverity();
  }

  @Override
  public Impact getImpact(Object node) {
    return toViolation(node).getImpact();
    
  }

  @Override
  public boolean hasChildren() {
    return false;
  }

  @Override
  public Resource getDescription(Object node) {
    Violation v = toViolation(node);
    CheckResult cache = ViolationItem.getFilterOf(node);
    RuleSpec rspec = cache.findRuleSpec(v);
    // Returns null both when no rule spec matches the violation and when the spec has no
    // description.
    if (rspec == null) {
      return null;
    }

    return rspec.hasDescription() ? rspec.getDescription() : null;
  }

  /**
   * Any other type is cast to ViolationNode and fails with ClassCastException.
   */
  private static Violation toViolation(Object o) {
    if (o instanceof Violation) {
      return (Violation)o;
    }

    return (Violation)(((ViolationNode)o).getObject());
  }

  
  /**
   * Delegates to whatever RuleInfo RuleFormatter finds for the object, giving an empty name when
   * none is found.
   */
  public String nameOf(Object obj) {
    RuleInfo adapter = RuleFormatter.findChecker(obj);
    return (adapter != null ? adapter.getName(obj) : "");
  }
  
  public BlockKind getKind() {
    return DataType.FRANK_GUIDANCE_VIOLATION;
  }
  
  public String getTypeName() {
    return getKind().getName();
  }
  
  /**
   * Violations take no suffix, whatever probe is.
   */
  public String getSuffix(boolean probe) {
    return "";
  }

}
