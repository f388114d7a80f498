package ui.sdx.rulecheck.pb;

/**
 * Prototype entry for the CreateViolation dynamic category values map, with string keys and string
 * values both defaulting to empty.
 */
final class CreateViolationDynamicCategoryValuesDefaultEntry
 {
  private CreateViolationDynamicCategoryValuesDefaultEntry() {}
  static final com.google.protobuf.MapEntry<
      java.lang.String, java.lang.String> defaultEntry =
          com.google.protobuf.MapEntry
          .<java.lang.String, java.lang.String>newDefaultInstance(
              RuleService.internal_static_sdx_rulecheck_CreateViolation_DynamicCategoryValuesEntry_descriptor, 
              com.google.protobuf.WireFormat.FieldType.STRING,
              "",
              com.google.protobuf.WireFormat.FieldType.STRING,
              "");
}
