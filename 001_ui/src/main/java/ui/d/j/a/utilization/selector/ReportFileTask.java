/*
 * Path-based error view for one report entry; any exception passed to processException goes to the
 * entry's onError, which shows the report's invalid-file error.
 */
package ui.d.j.a.utilization.selector;

import ui.utils.swing.actions.ErrorView;
import ui.views.ContentView;
import ui.views.ViewSource;

class ReportFileTask extends ErrorView
{
  final ReportEntry entry;

  /**
   * Creates a load task for report file.
   *
   * @param entry entry.
   */
  ReportFileTask (
    final ReportEntry entry,
    final ViewSource source,
    final ContentView container,
    final String path)
  {
    super (source, container, path);
    this.entry = entry;
  }

  @Override
  protected void processException (
    final Exception e)
  {
    entry.onError (e);
  }

}
