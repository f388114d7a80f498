/*
 * Extends Titled with a tab's panel and report, a title with selectable case, and busy and
 * availability flags.
 */
package ui.d.j.c.contract;

import app.waveform.ReportBase;
import ui.utils.swing.t.Titled;

public interface ReportTabView extends Titled {

  ReportPanel getPanel();

  ReportBase getReport();

  String getTitle(boolean uppercase);

  boolean isBusy();

  boolean isAvailable();

}
