/*
 * Declares what a report source exposes: a key, file, names, caption, icon set and path, the
 * reports it holds, its category, read-only, pending and checkable flags, an environment match
 * test, and cleanup.
 */
package ui.d.j.c.contract;

import java.io.File;
import java.util.List;

import app.waveform.ReportBase;
import ui.report.type.ReportCategory;
import ui.icons.IconSet;
import ui.utils.env.EnvironmentUtils;

public interface ReportSource {

  void cleanup();

  String getKey();

  File getFile();

  String getBaseName();

  String getName();

  String getCaption();

  IconSet getStyle();

  String getPath();

  List<ReportBase> getReports();

  ReportCategory getSource();

  boolean isReadOnlyView();

  boolean isPending();

  boolean isCheckable();

  boolean matches(EnvironmentUtils environmentUtils);

}
