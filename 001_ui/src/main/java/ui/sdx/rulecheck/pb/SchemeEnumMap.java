/*
 * Adapts Resource.Scheme to protobuf's EnumLiteMap, resolving wire numbers with forNumber, which
 * returns null for undefined numbers.
 */
package ui.sdx.rulecheck.pb;

class SchemeEnumMap implements com.google.protobuf.Internal.EnumLiteMap<
    RuleService.Resource.Scheme> {
  public RuleService.Resource.Scheme toScheme(final int code) {
    return RuleService.Resource.Scheme.forNumber(code);
  }
  @Override
  public RuleService.Resource.Scheme findValueByNumber(final int code) {
    return toScheme(code);
  }
}
