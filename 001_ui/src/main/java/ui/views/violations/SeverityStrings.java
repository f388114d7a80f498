/*
 * Supplies the texts of the four severity toggles as resources: each constant gives its
 * description, plus a key and an enum name built from its own constant name.
 */
package ui.views.violations;

import ui.frmwork.resources.Resource;

/**
 * The texts of the severity toggles of a violations view.
 */
enum SeverityStrings implements Resource {
  ERRORS("Show errors"),
  CRITICAL_WARNINGS("Show critical warnings"),
  WARNINGS("Show warnings"),
  ADVISORIES("Show advisories");

  private final String description;

  SeverityStrings(String description) {
    this.description = description;
  }

  @Override
  public String getKey() {
    // Every key takes the same prefix; for example, WARNINGS gives ViolationsPanel_WARNINGS.
    return "ViolationsPanel_" + name();
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getEnumName() {
    return "SeverityStrings." + name();
  }
}
