package com.autoesl.autopilot.ui.models.module;

/**
 * A loop of an HLS synthesis report: besides its latencies, its trip count and, when it is
 * pipelined, its initiation interval.
 */
public class LoopInfo extends BasedInfo {

  /**
   * Both start as "" rather than null, matching what the parser passes for a missing attribute.
   */
  private String pipelineII = "";
  private String tripCount = "";

  /** The initiation interval achieved when the loop is pipelined, or "". */
  public String getPipelineII() { return pipelineII; }
  public void setPipelineII(String pipelineII) { this.pipelineII = valueOf(pipelineII); }

  /** How many times the loop runs, as the report gives it (a number or a range). */
  public String getTripCount() { return tripCount; }
  public void setTripCount(String tripCount) { this.tripCount = valueOf(tripCount); }
}
