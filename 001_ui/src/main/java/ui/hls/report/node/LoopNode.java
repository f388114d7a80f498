/*
 * Adapts a LoopInfo model to ReportNode for a single loop row in the synthesis report tree. Unlike
 * loop groups and modules, a loop supplies its own trip count and takes its interval from the
 * pipeline II. Every area and slack column returns null, which ReportRow renders as an empty cell.
 * Name, label and tooltip all resolve to the loop's name.
 */
package ui.hls.report.node;

import com.autoesl.autopilot.ui.models.module.LoopInfo;

import javax.swing.Icon;

import fpga.aie.ArrayElementType;
import ui.data.prefs.BlockKind;
import ui.icons.IconSet;

public class LoopNode extends ReportNode {
  /**
   * Values are read from this model on each call rather than copied, so the row reflects whatever
   * the LoopInfo returns when the table repaints.
   */
  private final LoopInfo loopInfo;

  public LoopNode(LoopInfo loopInfo) {
    this.loopInfo = loopInfo;
  }

  @Override
  public String getName() {
    return loopInfo.getName();
  }

  @Override
  public Icon getIcon() {
    return IconSet.REFRESH.getIcon();
  }

  @Override
  public String getLabel(Object obj) {
    return getName();
  }

  @Override
  public BlockKind getNodeType() {
    return ArrayElementType.FRANK_HLS_LOOP;
  }

  @Override
  public String getIssueType() {
    return loopInfo.getIssueType();
  }

  @Override
  public String getTypeName() {
    return getNodeType().getName();
  }

  @Override
  public String getTooltip(boolean flag) {
    return getName();
  }

  @Override
  public String getLatency() {
    return loopInfo.getWorstLatency();
  }

  @Override
  public String getAbsoluteLatency() {
    return loopInfo.getWorstAbsoluteLatency();
  }

  @Override
  public String getIterationLatency() {
    return loopInfo.getWorstIterationLatency();
  }

  @Override
  public String getInterval() {
    // The Interval column shows the loop's pipeline II.
    return loopInfo.getPipelineII();
  }

  @Override
  public String getTripCount() {
    return loopInfo.getTripCount();
  }

  @Override
  public String getPipelined() {
    return loopInfo.getPipelined();
  }

  @Override
  public String getBram() {
    // Among the node types here, only ModuleNode supplies area figures, so loop rows leave BRAM
    // through LUT utilization empty.
    return null;
  }

  @Override
  public String getBramUtilization() {
    return null;
  }

  @Override
  public String getDsp() {
    return null;
  }

  @Override
  public String getDspUtilization() {
    return null;
  }

  @Override
  public String getFf() {
    return null;
  }

  @Override
  public String getFfUtilization() {
    return null;
  }

  @Override
  public String getLut() {
    return null;
  }

  @Override
  public String getLutUtilization() {
    return null;
  }

  @Override
  public String getNegativeSlack() {
    return null;
  }

  @Override
  public String getSourceFile() {
    return loopInfo.getFilePath();
  }

  @Override
  public int getLineNumber() {
    return loopInfo.getLineNumber();
  }
}
