/*
 * Adapts RuleSpec.Disposition to protobuf's EnumLiteMap; a wire number resolves through forNumber,
 * giving null when no Disposition constant carries that number.
 */
package ui.sdx.rulecheck.pb;

class DispositionEnumMap implements com.google.protobuf.Internal.EnumLiteMap<
    RuleService.RuleSpec.Disposition> {
  public RuleService.RuleSpec.Disposition toDisposition(final int code) {
    return RuleService.RuleSpec.Disposition.forNumber(code);
  }
  @Override
  public RuleService.RuleSpec.Disposition findValueByNumber(final int code) {
    return toDisposition(code);
  }
}
