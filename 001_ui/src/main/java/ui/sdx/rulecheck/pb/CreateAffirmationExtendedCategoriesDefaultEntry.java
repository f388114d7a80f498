/*
 * Holds the prototype MapEntry for CreateAffirmation's ExtendedCategoriesEntry map field, with
 * int32 keys and StringList message values, defaulting to key 0 and the StringList default
 * instance.
 */
package ui.sdx.rulecheck.pb;

final class CreateAffirmationExtendedCategoriesDefaultEntry {
  private CreateAffirmationExtendedCategoriesDefaultEntry() {}
  static final com.google.protobuf.MapEntry<
      java.lang.Integer, RuleService.StringList> defaultEntry =
          com.google.protobuf.MapEntry
          .<java.lang.Integer, RuleService.StringList>newDefaultInstance(
              RuleService.CreateAffirmation.getDescriptor().findNestedTypeByName("ExtendedCategoriesEntry"), 
              com.google.protobuf.WireFormat.FieldType.INT32,
              0,
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              RuleService.StringList.getDefaultInstance());
}
