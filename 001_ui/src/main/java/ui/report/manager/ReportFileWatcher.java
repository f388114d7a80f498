/*
 * Watches one report's parent file for a ReportManager: a change is forwarded as event 519
 * carrying the report found for that file, and a deletion removes that report from the manager.
 */
package ui.report.manager;

import java.io.File;

import ui.analyzer.config.AppContext2;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.files.watch.FileListener;

class ReportFileWatcher extends FileListener {

  final ReportManager manager;

  ReportFileWatcher( ReportManager m, File file ) {
    super( file );
    manager = m;
  }

  @Override
  protected void onFileChanged( File file ) {
    manager.dispatchEvent(
        new FrameworkEvent( 519, this, AppContext2.findReportForFile( file ) ) );
  }

  @Override
  protected void onFileDeleted( File file ) {
    manager.removeReport( AppContext2.findReportForFile( file ) );
  }
}
