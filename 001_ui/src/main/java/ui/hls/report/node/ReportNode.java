/*
 * Abstract column source for the HLS report tree. Each subclass wraps one model object and answers
 * one string getter per report column, and ReportRow.getCellValue maps these getters to column
 * indices 1 through 16. A getter may return null for a column that does not apply; getSourceFile
 * and getLineNumber drive Goto Source.
 */
package ui.hls.report.node;

import javax.swing.Icon;

import ui.data.prefs.DataObject;

public abstract class ReportNode implements DataObject {
  public abstract Icon getIcon();

  public abstract String getIssueType();

  public abstract String getLatency();

  public abstract String getAbsoluteLatency();

  public abstract String getIterationLatency();

  public abstract String getInterval();

  public abstract String getTripCount();

  public abstract String getPipelined();

  public abstract String getBram();

  public abstract String getBramUtilization();

  public abstract String getDsp();

  public abstract String getDspUtilization();

  public abstract String getFf();

  public abstract String getFfUtilization();

  public abstract String getLut();

  public abstract String getLutUtilization();

  public abstract String getNegativeSlack();

  public abstract String getSourceFile();

  public abstract int getLineNumber();
}
