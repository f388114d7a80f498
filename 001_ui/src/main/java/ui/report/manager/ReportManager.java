/*
 * Holds the open reports, watches each report's parent file and tells registered listeners through
 * one dispatcher when reports are added (event 517) or removed (event 518).
 */
package ui.report.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.waveform.ReportBase;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.files.FileUtils2;
import ui.utils.files.watch.FileListener;

public class ReportManager {

  private final List<ReportBase>   reports       = Collections.synchronizedList( new ArrayList<ReportBase>() );
  private final List<FileListener> fileWatchers  = new ArrayList<FileListener>();
  private final EventDispatcher    eventDispatcher = new EventDispatcher();

  private static final long WATCH_TIMEOUT_MS = 3000L;

  /**
   * Duplicates are ignored, so a report is watched and announced only once.
   */
  public void addReport( ReportBase r ) {
    if (reports.contains( r )) {
      return;
    }
    reports.add( r );
    watchFile( r );
    dispatchEvent( new FrameworkEvent( 517, this, r ) );
  }

  public void removeAllReports() {
    // Copied first because removeReport changes the list being iterated.
    List<ReportBase> toRemove = new ArrayList<ReportBase>( getReports() );
    removeReports( toRemove );
  }

  public void removeReports( List<ReportBase> list ) {
    list.stream().forEach( this::removeReport );
  }

  public List<ReportBase> getReports() {
    return reports;
  }

  /**
   * One event object is dispatched twice: deactivated before anything changes, then activated
   * after removal; a report not in the list gets only the first dispatch and keeps no watcher
   * change.
   */
  public void removeReport( ReportBase r ) {
    FrameworkEvent evt = new FrameworkEvent( 518, this,
        r );
    evt.deactivate();
    dispatchEvent( evt );
    if (reports.remove( r )) {
      unwatchFile( r );
      r.cleanup();
      evt.activate();
      dispatchEvent( evt );
    }
  }

  private void unwatchFile( ReportBase r ) {
    // Cancels and drops every watcher on the report's parent file.
    fileWatchers.removeIf( f -> {
      if (!f.getFile().equals( r.getParentFile() ))
        return false;
      f.cancel();
      return true;
    } );
  }

  /** Whether reports are open on their own (closing them all has something to do). */
  public boolean hasOpenReports() {
    return hasReports();
  }

  public void closeAllReports() {
    removeAllReports();
  }

  public boolean hasReports() {
    return !reports.isEmpty();
  }

  public void addListener( ClusterEventListener listener ) {
    eventDispatcher.addListener( listener );
  }

  public void removeListener( ClusterEventListener listener ) {
    eventDispatcher.removeListener( listener );
  }

  public void dispatchEvent( FrameworkEvent e ) {
    eventDispatcher.dispatch( e );
  }


  private void watchFile( ReportBase r ) {
    // Only files that can be read are watched
    if (!FileUtils2.isReadableFile( r.getParentFile() ))
      return;
    ReportFileWatcher watcher = new ReportFileWatcher( this, r.getParentFile() );
    // The watcher is scheduled with a 3000 ms value before it is stored, so unwatchFile can cancel
    // it later.
    FileUtils2.scheduleTask( watcher, WATCH_TIMEOUT_MS );
    fileWatchers.add( watcher );
  }
}
