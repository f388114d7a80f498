/*
 * Holds the prototype MapEntry for RuleSpec's DynamicCategoriesEntry map field, mapping int32 keys
 * to bool values, with key 0 and false as the defaults.
 */
package ui.sdx.rulecheck.pb;

final class RuleSpecDynamicCategoriesDefaultEntry {
  private RuleSpecDynamicCategoriesDefaultEntry() {}
  static final com.google.protobuf.MapEntry<
      java.lang.Integer, java.lang.Boolean> defaultEntry =
          com.google.protobuf.MapEntry
          .<java.lang.Integer, java.lang.Boolean>newDefaultInstance(
              RuleService.RuleSpec.getDescriptor().findNestedTypeByName("DynamicCategoriesEntry"), 
              com.google.protobuf.WireFormat.FieldType.INT32,
              0,
              com.google.protobuf.WireFormat.FieldType.BOOL,
              false);
}
