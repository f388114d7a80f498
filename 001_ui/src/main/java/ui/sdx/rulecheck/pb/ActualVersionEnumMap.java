/*
 * Adapts RuleService.ActualVersion to protobuf's EnumLiteMap; wire numbers resolve through
 * forNumber, which yields null for numbers the enum does not define.
 */
package ui.sdx.rulecheck.pb;

class ActualVersionEnumMap implements com.google.protobuf.Internal.EnumLiteMap<
    RuleService.ActualVersion> {
  public RuleService.ActualVersion toActualVersion(final int code) {
    return RuleService.ActualVersion.forNumber(code);
  }
  @Override
  public RuleService.ActualVersion findValueByNumber(final int code) {
    return toActualVersion(code);
  }
}
