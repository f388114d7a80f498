/*
 * Adapts a LoopGroup model to the ReportNode interface so a loop group can appear as a row in the
 * HLS synthesis report tree. Each getter either forwards to the wrapped LoopGroup or returns null
 * for the columns a loop group does not supply: trip count, the BRAM, DSP, FF and LUT counts with
 * their utilizations, and slack. ReportRow.formatValue turns those nulls into empty cells.
 */
package ui.hls.report.node;

import com.autoesl.autopilot.ui.models.module.LoopGroup;

import javax.swing.Icon;

import fpga.aie.ArrayElementType;
import ui.data.prefs.BlockKind;
import ui.icons.IconSet;

public class LoopGroupNode extends ReportNode {
  /**
   * Set once in the constructor and read by every forwarding getter; a null argument is not
   * checked here and would only fail when a getter is first called.
   */
  private final LoopGroup loopGroup;

  public LoopGroupNode(LoopGroup loopGroup) {
    this.loopGroup = loopGroup;
  }

  @Override
  public String getName() {
    return loopGroup.getName();
  }

  @Override
  public Icon getIcon() {
    return IconSet.OPENED_FOLDER.getIcon();
  }

  @Override
  public String getLabel(Object obj) {
    return getName();
  }

  @Override
  public BlockKind getNodeType() {
    // The same constant is returned for every loop-group row, and getTypeName derives its text
    // from it.
    return ArrayElementType.FRANK_HLS_LOOP_GROUP;
  }

  @Override
  public String getTypeName() {
    return getNodeType().getName();
  }

  @Override
  public String getIssueType() {
    return loopGroup.getIssueType();
  }

  @Override
  public String getTooltip(boolean flag) {
    return getName();
  }

  @Override
  public String getLatency() {
    // The latency columns use the group's worst-case figures from the model.
    return loopGroup.getWorstLatency();
  }

  @Override
  public String getAbsoluteLatency() {
    return loopGroup.getWorstAbsoluteLatency();
  }

  @Override
  public String getIterationLatency() {
    return loopGroup.getIterationLatency();
  }

  @Override
  public String getInterval() {
    return loopGroup.getWorstIterationLatency();
  }

  @Override
  public String getTripCount() {
    // A null return shows as an empty Trip Count cell, because ReportRow.formatValue maps invalid
    // input to "".
    return null;
  }

  @Override
  public String getPipelined() {
    return loopGroup.getPipelined();
  }

  @Override
  public String getBram() {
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
    return loopGroup.getFilePath();
  }

  @Override
  public int getLineNumber() {
    return loopGroup.getLineNumber();
  }
}
