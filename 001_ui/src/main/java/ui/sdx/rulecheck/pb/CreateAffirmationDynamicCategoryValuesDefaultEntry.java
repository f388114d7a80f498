/*
 * Holds the prototype MapEntry for CreateAffirmation's DynamicCategoryValuesEntry map field, with
 * string keys and string values, each defaulting to the proto3 string default.
 */
package ui.sdx.rulecheck.pb;

final class CreateAffirmationDynamicCategoryValuesDefaultEntry {
  private CreateAffirmationDynamicCategoryValuesDefaultEntry() {}
  static final com.google.protobuf.MapEntry<
      java.lang.String, java.lang.String> defaultEntry =
          com.google.protobuf.MapEntry
          .<java.lang.String, java.lang.String>newDefaultInstance(
              RuleService.CreateAffirmation.getDescriptor().findNestedTypeByName("DynamicCategoryValuesEntry"), 
              com.google.protobuf.WireFormat.FieldType.STRING,
              "",
              com.google.protobuf.WireFormat.FieldType.STRING,
              "");
}
