package com.autoesl.autopilot.ui.models.module;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A module (a function) of an HLS synthesis report: besides its latencies, its resource estimate,
 * its timing slack and pipelining, and for the top module the general information of the run and
 * the detailed text report.
 */
public class ModuleInfo extends BasedInfo {

  /**
   * Starts as an empty estimate, and the setter turns null into a new one, so the getter never
   * returns null.
   */
  private AreaEstimate areaEstimate = new AreaEstimate();
  private String negativeSlack = "";
  private String worstPipelineII = "";
  private boolean dataflowNode;
  /**
   * LinkedHashMap keeps the report's item order. The getter hands out this live map, so a caller's
   * changes show here.
   */
  private final Map<String, String> generalInfo = new LinkedHashMap<String, String>();
  private String detailedTextReportFile = "";

  public AreaEstimate getAreaEstimate() { return areaEstimate; }
  public void setAreaEstimate(AreaEstimate areaEstimate) {
    this.areaEstimate = areaEstimate == null ? new AreaEstimate() : areaEstimate;
  }

  /** The negative slack of the module's timing, or "" when timing is met. */
  public String getNegativeSlack() { return negativeSlack; }
  public void setNegativeSlack(String value) { negativeSlack = valueOf(value); }

  /** The worst initiation interval of the module's pipelines. */
  public String getWorstPipelineII() { return worstPipelineII; }
  public void setWorstPipelineII(String value) { worstPipelineII = valueOf(value); }

  /** Whether the module is a process of a dataflow region. */
  public boolean isDataflowNode() { return dataflowNode; }
  public void setDataflowNode(boolean dataflowNode) { this.dataflowNode = dataflowNode; }

  /** The general information of the run (project, solution, part, clock...), in report order. */
  public Map<String, String> getGeneralInfoMap() { return generalInfo; }
  public void putGeneralInfo(String name, String value) { generalInfo.put(name, valueOf(value)); }

  /** The text report of the synthesis that details the module, or "". */
  public String getDetailedTextReportFile() { return detailedTextReportFile; }
  public void setDetailedTextReportFile(String file) { detailedTextReportFile = valueOf(file); }
}
