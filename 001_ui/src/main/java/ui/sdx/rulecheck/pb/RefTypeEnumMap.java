/*
 * Adapts Reference.RefType to protobuf's EnumLiteMap, resolving wire numbers through forNumber,
 * which yields null for numbers not defined.
 */
package ui.sdx.rulecheck.pb;

class RefTypeEnumMap implements com.google.protobuf.Internal.EnumLiteMap<
    RuleService.Reference.RefType> {
  public RuleService.Reference.RefType toRefType(final int code) {
    return RuleService.Reference.RefType.forNumber(code);
  }
  @Override
  public RuleService.Reference.RefType findValueByNumber(final int code) {
    return toRefType(code);
  }
}
