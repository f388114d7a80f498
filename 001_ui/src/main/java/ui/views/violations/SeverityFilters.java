package ui.views.violations;

import java.util.EnumSet;

import ui.data.drc.DrcRuleSet;
import ui.data.drc.DrcSeverity;
import ui.data.drc.Severity;

/**
 * The severities that a violations view shows: each severity toggle of the view's toolbar turns
 * its severity on or off here, and the view hands the choice to the rule set before it lists the
 * violations again. All severities are shown at first.
 */
class SeverityFilters {

  /**
   * All severities are shown until a toggle turns one off.
   */
  private final EnumSet<DrcSeverity> enabled = EnumSet.allOf(DrcSeverity.class);

  void setSeverityEnabled(DrcSeverity severity, boolean enable) {
    if (enable) {
      enabled.add(severity);
    } else {
      enabled.remove(severity);
    }
    // errors and fatal errors are shown and hidden together
    if (severity == DrcSeverity.ERROR) {
      // FATAL has no toggle of its own; setting FATAL directly leaves ERROR alone.
      setFatalEnabled(enable);
    }
  }

  private void setFatalEnabled(boolean enable) {
    if (enable) {
      enabled.add(DrcSeverity.FATAL);
    } else {
      enabled.remove(DrcSeverity.FATAL);
    }
  }

  boolean isSeverityEnabled(DrcSeverity severity) {
    return enabled.contains(severity);
  }

  /** Sets the four severity groups at once: errors, critical warnings, warnings, advisories. */
  void setEnabled(boolean errors, boolean criticalWarnings, boolean warnings, boolean advisories) {
    setSeverityEnabled(DrcSeverity.ERROR, errors);
    setSeverityEnabled(DrcSeverity.CRITICAL_WARNING, criticalWarnings);
    setSeverityEnabled(DrcSeverity.WARNING, warnings);
    setSeverityEnabled(DrcSeverity.ADVISORY, advisories);
  }

  /** Hands the choice to the rule set; it takes effect when the rule set lists its violations. */
  void applyTo(DrcRuleSet ruleSet) {
    for (DrcSeverity severity : DrcSeverity.values()) {
      // Matched by constant name, so every DrcSeverity name must also be a Severity name.
      ruleSet.setSeverityEnabled(Severity.fromName(severity.name()), isSeverityEnabled(severity));
    }
  }
}
