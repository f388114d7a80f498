/*
 * Holds the prototype MapEntry for AffirmationMap's HashmapEntry field, mapping int32 keys to
 * Affirmation messages, with key 0 and the Affirmation default instance as defaults.
 */
package ui.sdx.rulecheck.pb;

final class AffirmationMapDefaultEntry {
  private AffirmationMapDefaultEntry() {}
  static final com.google.protobuf.MapEntry<
      java.lang.Integer, RuleService.Affirmation> defaultEntry =
          com.google.protobuf.MapEntry
          .<java.lang.Integer, RuleService.Affirmation>newDefaultInstance(
              RuleService.AffirmationMap.getDescriptor().findNestedTypeByName("HashmapEntry"), 
              com.google.protobuf.WireFormat.FieldType.INT32,
              0,
              com.google.protobuf.WireFormat.FieldType.MESSAGE,
              RuleService.Affirmation.getDefaultInstance());
}
