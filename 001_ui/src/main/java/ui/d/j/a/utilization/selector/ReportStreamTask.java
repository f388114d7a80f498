/*
 * Stream-backed error view for a report entry read from an archive; any exception passed to
 * processException goes to the entry's onError, which shows the report's invalid-file error.
 */
package ui.d.j.a.utilization.selector;

import java.io.InputStream;

import ui.utils.swing.actions.ErrorView;
import ui.views.ContentView;
import ui.views.ViewSource;

class ReportStreamTask extends ErrorView
{
  final ReportEntry entry;

  /**
   * Creates a load task for report stream.
   *
   * @param entry entry.
   */
  ReportStreamTask (
    final ReportEntry entry,
    final ViewSource source,
    final ContentView container,
    final InputStream in)
  {
    super (source, container, in);
    this.entry = entry;
  }

  @Override
  protected void processException (
    final Exception e)
  {
    entry.onError (e);
  }

}
