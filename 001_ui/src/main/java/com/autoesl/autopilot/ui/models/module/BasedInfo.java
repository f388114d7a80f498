package com.autoesl.autopilot.ui.models.module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An element of the hierarchy of an HLS synthesis report: a module, a loop or a group of loops,
 * with the place in the source it comes from, its latencies and the elements under it, in report
 * order.
 */
public class BasedInfo {

  /**
   * String fields start as "" and setters map null to "", so getters and toString never return
   * null.
   */
  private String name = "";
  private String filePath = "";
  private int lineNumber;
  private String issueType = "";
  private String pipelined = "";
  private String worstLatency = "";
  private String worstAbsoluteLatency = "";
  private String worstIterationLatency = "";
  private String iterationLatency = "";

  /**
   * Final and only grown by addChild; callers see it through an unmodifiable view.
   */
  private final List<BasedInfo> children = new ArrayList<BasedInfo>();

  public String getName() { return name; }
  public void setName(String name) { this.name = valueOf(name); }

  /** The source file the element comes from. */
  public String getFilePath() { return filePath; }
  public void setFilePath(String filePath) { this.filePath = valueOf(filePath); }

  /** The line of the source file; 0 when the report gives none. */
  public int getLineNumber() { return lineNumber; }
  public void setLineNumber(int lineNumber) { this.lineNumber = lineNumber; }

  /** The kind of issue the report found for the element (a timing or II violation), or "". */
  public String getIssueType() { return issueType; }
  public void setIssueType(String issueType) { this.issueType = valueOf(issueType); }

  /** Whether the element is pipelined ("yes", "no", or the kind of pipelining). */
  public String getPipelined() { return pipelined; }
  public void setPipelined(String pipelined) { this.pipelined = valueOf(pipelined); }

  /** The worst-case latency, in cycles. */
  public String getWorstLatency() { return worstLatency; }
  public void setWorstLatency(String worstLatency) { this.worstLatency = valueOf(worstLatency); }

  /** The worst-case latency, in time units. */
  public String getWorstAbsoluteLatency() { return worstAbsoluteLatency; }
  public void setWorstAbsoluteLatency(String value) { this.worstAbsoluteLatency = valueOf(value); }

  /** The worst-case latency of one iteration, in cycles. */
  public String getWorstIterationLatency() { return worstIterationLatency; }
  public void setWorstIterationLatency(String value) { this.worstIterationLatency = valueOf(value); }

  /** The latency of one iteration, as a range. */
  public String getIterationLatency() { return iterationLatency; }
  public void setIterationLatency(String value) { this.iterationLatency = valueOf(value); }

  /** The elements under this one, in report order. */
  public List<BasedInfo> getChildren4Rpt() { return Collections.unmodifiableList(children); }

  /**
   * Appends as given: no null or duplicate check, and nothing stops a node from becoming its own
   * descendant.
   */
  public void addChild(BasedInfo child) { children.add(child); }

  /**
   * Package-private so AreaEstimate shares the same null-to-empty rule.
   */
  static String valueOf(String value) {
    return value == null ? "" : value;
  }

  @Override
  public String toString() {
    // Only the name, without path, issue or latency.
    return name;
  }
}
