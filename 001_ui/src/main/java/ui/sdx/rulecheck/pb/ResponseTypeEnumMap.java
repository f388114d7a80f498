/*
 * Adapts Response.ResponseType to protobuf's EnumLiteMap; each wire number resolves through
 * forNumber, which gives null for numbers the enum lacks.
 */
package ui.sdx.rulecheck.pb;

class ResponseTypeEnumMap implements com.google.protobuf.Internal.EnumLiteMap<
    RuleService.Response.ResponseType> {
  public RuleService.Response.ResponseType toResponseType(final int code) {
    return RuleService.Response.ResponseType.forNumber(code);
  }
  @Override
  public RuleService.Response.ResponseType findValueByNumber(final int code) {
    return toResponseType(code);
  }
}
