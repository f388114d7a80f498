/*
 * Holds the options of a get_timing_paths query and renders them as one bracketed command string.
 * maxPaths and sortBy are always written; nworst only when above 1, and each other string option
 * only when StringUtils2.isValid accepts it.
 */
package ui.designanalysis;

import ui.data.common.collections.StringList;
import ui.utils.StringUtils2;

class TimingPathsCommand {

  String fromPin, riseFromPin, fallFromPin;
  String toPin, riseToPin, fallToPin;
  StringList fromObjects, toObjects;
  String delayType;
  int maxPaths, nWorst;
  String group;
  String slackLessThan;
  String slackGreaterThan;
  String sortBy;

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("[get_timing_paths");
    sb.append(" -max_paths ");
    sb.append(maxPaths);
    // Example: maxPaths 10, nWorst 1, group "clk" and sortBy "slack" give [get_timing_paths
    // -max_paths 10 -group clk -sort_by slack].
    if (nWorst > 1) {
      sb.append(" -nworst ");
      sb.append(nWorst);
    }
    if (StringUtils2.isValid(group)) {
      sb.append(" -group ");
      sb.append(group);
    }
    if (StringUtils2.isValid(slackGreaterThan)) {
      sb.append(" -slack_greater_than ");
      sb.append(slackGreaterThan);
    }
    if (StringUtils2.isValid(slackLessThan)) {
      sb.append(" -slack_less_than ");
      sb.append(slackLessThan);
    }
    if (StringUtils2.isValid(delayType)) {
      sb.append(" -delay_type ");
      sb.append(delayType);
    }
    // Endpoint options come out in a fixed order: from, rise_from and fall_from, then to, rise_to
    // and fall_to.
    if (StringUtils2.isValid(fromPin)) {
      sb.append(" -from ");
      sb.append(fromPin);
    }
    if (StringUtils2.isValid(riseFromPin)) {
      sb.append(" -rise_from ");
      sb.append(riseFromPin);
    }
    if (StringUtils2.isValid(fallFromPin)) {
      sb.append(" -fall_from ");
      sb.append(fallFromPin);
    }
    if (StringUtils2.isValid(toPin)) {
      sb.append(" -to ");
      sb.append(toPin);
    }
    if (StringUtils2.isValid(riseToPin)) {
      sb.append(" -rise_to ");
      sb.append(riseToPin);
    }
    if (StringUtils2.isValid(fallToPin)) {
      sb.append(" -fall_to ");
      sb.append(fallToPin);
    }
    sb.append(" -sort_by ");
    sb.append(sortBy);
    sb.append("]");
    return sb.toString();
  }
}
