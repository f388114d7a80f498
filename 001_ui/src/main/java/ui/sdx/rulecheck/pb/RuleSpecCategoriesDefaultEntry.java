/*
 * Holds the prototype MapEntry that protobuf uses for RuleSpec's CategoriesEntry map field, with
 * int32 keys, string values and the proto3 default for both.
 */
package ui.sdx.rulecheck.pb;

final class RuleSpecCategoriesDefaultEntry {
  private RuleSpecCategoriesDefaultEntry() {}
  static final com.google.protobuf.MapEntry<
      java.lang.Integer, java.lang.String> defaultEntry =
          com.google.protobuf.MapEntry
          .<java.lang.Integer, java.lang.String>newDefaultInstance(
              RuleService.RuleSpec.getDescriptor().findNestedTypeByName("CategoriesEntry"), 
              com.google.protobuf.WireFormat.FieldType.INT32,
              0,
              com.google.protobuf.WireFormat.FieldType.STRING,
              "");
}
