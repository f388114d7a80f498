/*
 * Holds the prototype MapEntry that protobuf uses for Affirmation's CategoriesEntry map field,
 * with int32 keys, string values and the proto3 default for both.
 */
package ui.sdx.rulecheck.pb;

final class AffirmationCategoriesDefaultEntry
 {
  private AffirmationCategoriesDefaultEntry() {}
  static final com.google.protobuf.MapEntry<
      java.lang.Integer, java.lang.String> defaultEntry =
          com.google.protobuf.MapEntry
          .<java.lang.Integer, java.lang.String>newDefaultInstance(
              RuleService.Affirmation.getDescriptor().findNestedTypeByName("CategoriesEntry"), 
              com.google.protobuf.WireFormat.FieldType.INT32,
              0,
              com.google.protobuf.WireFormat.FieldType.STRING,
              "");
}
