/*
 * Holds the prototype MapEntry for ViolationMap's HashmapEntry field, mapping int32 keys to
 * Violation messages, with key 0 and the Violation default instance as defaults.
 */
package ui.sdx.rulecheck.pb;

final class ViolationMapDefaultEntry {
  private ViolationMapDefaultEntry() {}
  static final com.google.protobuf.MapEntry<
      java.lang.Integer, RuleService.Violation> defaultEntry =
          com.google.protobuf.MapEntry
          .<java.lang.Integer, RuleService.Violation>newDefaultInstance(
              RuleService.ViolationMap.getDescriptor().findNestedTypeByName("HashmapEntry"), 
              com.google.protobuf.WireFormat.FieldType.INT32,
              0,
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              RuleService.Violation.getDefaultInstance());
}
