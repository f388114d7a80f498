/*
 * Adapts Violation.Impact to protobuf's EnumLiteMap, resolving wire numbers with forNumber, which
 * returns null for undefined numbers.
 */
package ui.sdx.rulecheck.pb;

class ImpactEnumMap implements com.google.protobuf.Internal.EnumLiteMap<
    RuleService.Violation.Impact> {
  public RuleService.Violation.Impact toImpact(final int code) {
    return RuleService.Violation.Impact.forNumber(code);
  }
  @Override
  public RuleService.Violation.Impact findValueByNumber(final int code) {
    return toImpact(code);
  }
}
