package ui.sdx.rulecheck.pb;

/**
 * Prototype entry for the Violation extended categories map, with int32 keys and StringList
 * message values defaulting to the default instance.
 */
final class ViolationExtendedCategoriesDefaultEntry
 {
  private ViolationExtendedCategoriesDefaultEntry() {}
  static final com.google.protobuf.MapEntry<
      java.lang.Integer, RuleService.StringList> defaultEntry =
          com.google.protobuf.MapEntry
          .<java.lang.Integer, RuleService.StringList>newDefaultInstance(
              RuleService.internal_static_sdx_rulecheck_Violation_ExtendedCategoriesEntry_descriptor, 
              com.google.protobuf.WireFormat.FieldType.INT32,
              0,
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              RuleService.StringList.getDefaultInstance());
}
