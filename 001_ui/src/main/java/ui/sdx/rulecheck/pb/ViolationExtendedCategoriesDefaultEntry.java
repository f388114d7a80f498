/*
 * Holds the prototype MapEntry for Violation's ExtendedCategoriesEntry map field, with int32 keys
 * and StringList message values, whose default is the StringList default instance.
 */
package ui.sdx.rulecheck.pb;

final class ViolationExtendedCategoriesDefaultEntry
 {
  private ViolationExtendedCategoriesDefaultEntry() {}
  static final com.google.protobuf.MapEntry<
      java.lang.Integer, RuleService.StringList> defaultEntry =
          com.google.protobuf.MapEntry
          .<java.lang.Integer, RuleService.StringList>newDefaultInstance(
              RuleService.Violation.getDescriptor().findNestedTypeByName("ExtendedCategoriesEntry"), 
              com.google.protobuf.WireFormat.FieldType.INT32,
              0,
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              RuleService.StringList.getDefaultInstance());
}
