/*
 * Adapts Request.RequestType to protobuf's EnumLiteMap; each wire number resolves through
 * forNumber, which gives null for numbers the enum lacks.
 */
package ui.sdx.rulecheck.pb;

class RequestTypeEnumMap implements com.google.protobuf.Internal.EnumLiteMap<
    RuleService.Request.RequestType> {
  public RuleService.Request.RequestType toRequestType(final int code) {
    return RuleService.Request.RequestType.forNumber(code);
  }
  @Override
  public RuleService.Request.RequestType findValueByNumber(final int code) {
    return toRequestType(code);
  }
}
