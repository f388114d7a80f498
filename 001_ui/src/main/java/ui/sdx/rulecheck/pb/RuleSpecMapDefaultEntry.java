/*
 * Holds the prototype MapEntry for RuleSpecMap's HashmapEntry field, mapping string keys to
 * RuleSpec messages, with the RuleSpec default instance as the default value.
 */
package ui.sdx.rulecheck.pb;

final class RuleSpecMapDefaultEntry {
  private RuleSpecMapDefaultEntry() {}
  static final com.google.protobuf.MapEntry<
      java.lang.String, RuleService.RuleSpec> defaultEntry =
          com.google.protobuf.MapEntry
          .<java.lang.String, RuleService.RuleSpec>newDefaultInstance(
              RuleService.RuleSpecMap.getDescriptor().findNestedTypeByName("HashmapEntry"), 
              com.google.protobuf.WireFormat.FieldType.STRING,
              "",
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              RuleService.RuleSpec.getDefaultInstance());
}
