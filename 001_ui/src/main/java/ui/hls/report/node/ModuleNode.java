/*
 * Adapts a ModuleInfo to ReportNode for module rows, including the root row that OutlinePanel
 * builds for its module. It is the only node type here that fills the area columns: it reads BRAM,
 * DSP, FF and LUT counts and their utilizations from the module's area estimate, and it reads
 * slack from the module itself. The icon depends on whether the module is a dataflow node.
 */
package ui.hls.report.node;

import com.autoesl.autopilot.ui.models.module.ModuleInfo;

import javax.swing.Icon;

import fpga.aie.ArrayElementType;
import ui.data.prefs.BlockKind;
import ui.icons.IconSet;

public class ModuleNode extends ReportNode {

  private final ModuleInfo moduleInfo;

  public ModuleNode(ModuleInfo moduleInfo1) {
    moduleInfo = moduleInfo1;
  }

  @Override
  public String getName() {
    return moduleInfo.getName();
  }

  @Override
  public Icon getIcon() {
    // The check runs on every call: dataflow modules get the FRANK_KERNEL icon and all others get
    // V_FILE.
    if (moduleInfo.isDataflowNode())
      return IconSet.FRANK_KERNEL.getIcon();
    else
      return IconSet.V_FILE.getIcon();
  }

  @Override
  public String getLabel(Object obj) {
    return getName();
  }

  @Override
  public BlockKind getNodeType() {
    return ArrayElementType.FRANK_HLS_MODULE;
  }

  @Override
  public String getIssueType() {
    return moduleInfo.getIssueType();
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
    return moduleInfo.getWorstLatency();
  }

  @Override
  public String getAbsoluteLatency() {
    return moduleInfo.getWorstAbsoluteLatency();
  }

  @Override
  public String getIterationLatency() {
    return moduleInfo.getIterationLatency();
  }

  @Override
  public String getInterval() {
    // The Interval column comes from the module's worst pipeline II.
    return moduleInfo.getWorstPipelineII();
  }

  @Override
  public String getTripCount() {
    return null;
  }

  @Override
  public String getPipelined() {
    return moduleInfo.getPipelined();
  }

  @Override
  public String getBram() {
    // Each area getter calls getAreaEstimate again and dereferences the result, so the module must
    // have an area estimate; a null estimate would throw here instead of producing an empty cell.
    return moduleInfo.getAreaEstimate().getBram_18k();
  }

  @Override
  public String getBramUtilization() {
    return moduleInfo.getAreaEstimate().getUtilBram_18k();
  }

  @Override
  public String getDsp() {
    return moduleInfo.getAreaEstimate().getDsp48e();
  }

  @Override
  public String getDspUtilization() {
    return moduleInfo.getAreaEstimate().getUtilDsp48e();
  }

  @Override
  public String getFf() {
    return moduleInfo.getAreaEstimate().getFf();
  }

  @Override
  public String getFfUtilization() {
    return moduleInfo.getAreaEstimate().getUtilFf();
  }

  @Override
  public String getLut() {
    return moduleInfo.getAreaEstimate().getLut();
  }

  @Override
  public String getLutUtilization() {
    return moduleInfo.getAreaEstimate().getUtilLut();
  }

  @Override
  public String getNegativeSlack() {
    // ReportCellRenderer draws this value in red when it is a number that Formats.isNegative
    // flags.
    return moduleInfo.getNegativeSlack();
  }

  @Override
  public String getSourceFile() {
    return moduleInfo.getFilePath();
  }

  @Override
  public int getLineNumber() {
    return moduleInfo.getLineNumber();
  }
}
