/*
 * Adapts Violation.Severity to protobuf's EnumLiteMap, resolving wire numbers through forNumber,
 * which yields null for numbers not defined.
 */
package ui.sdx.rulecheck.pb;

class SeverityEnumMap implements com.google.protobuf.Internal.EnumLiteMap<
    RuleService.Violation.Severity> {
  public RuleService.Violation.Severity toSeverity(final int code) {
    return RuleService.Violation.Severity.forNumber(code);
  }
  @Override
  public RuleService.Violation.Severity findValueByNumber(final int code) {
    return toSeverity(code);
  }
}
