/*
 * Framework event listener that records opened summaries, binaries and reports in the application
 * settings. It registers itself when constructed and stays registered until cleanup is called.
 * accepts branches on the event type code, casts the event object to the type that code carries,
 * and passes on whether popups are currently allowed. A preference can also make opening a summary
 * load all of its reports.
 */
package ui.lifecycle;

import java.util.List;

import ui.binarycontainer.FileInfo;
import ui.binarycontainer.TordeNexFile;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.open.handler.summary.ReportLoadTask;
import app.waveform.ReportBase;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.collections.CollectionUtils;

public class ReportEventHandler implements ClusterEventListener {

  ReportEventHandler() {
    registerListener();
  }

  public void cleanup() {
    AppContext2.removeListener(this);
  }

  @Override
  public void accepts(FrameworkEvent event) {
    if ( event == null ) {
      return;
    }
    // Every handled type needs both a source and an object, including 518, which does not read the
    // object; events missing either are dropped.
    if ( !event.hasSource() || !event.hasObject()) {
      return;
    }
    // b is true unless popups are suppressed and is passed as each flag. Type codes not listed
    // below fall through and are ignored.
    boolean b = !AppContext2.isPopupSuppressed();
    switch (event.getType()) {
      case 500:
        FileInfo bd = (FileInfo) event.getObject();
        openHolderAll(bd, b, b, b);
        break;
      case 503:
        FileInfo uf = (FileInfo) event.getObject();
        // The single opens pass false as their last flag, while the All variants pass b for every
        // flag.
        openHolder(uf, b, false);
        break;
      case 511:
        TordeNexFile bundle = (TordeNexFile) event.getObject();
        openBundleAll(bundle, b, b, b);
        break;
      case 514:
        TordeNexFile bbe = (TordeNexFile) event.getObject();
        openBundle(bbe, b, false);
        break;
      case 517:
        ReportBase re = (ReportBase) event.getObject();
        openReport(re, b, b, b);
        break;
      case 518:
        if (b && AppContext2.getSession() != null) {
          AppContext2.getSession().configure();
        }
        break;
    }
  }

  public void openHolder(FileInfo fileInfo, boolean b, boolean e) {
    AppContext2.getSettings().refreshAfterSummaryClose( fileInfo, b, e);
  }

  public void openBundle(TordeNexFile bundle, boolean b, boolean e) {
    AppContext2.getSettings().refreshAfterBinaryClose( bundle, b, e);
  }

  public void openReport(ReportBase re, boolean b, boolean e, boolean g) {
    // Reports that can be neither opened nor viewed are not recorded.
    if (re.isOpenable() || re.isViewable()) {
      AppContext2.getSettings().addRecentReport( re, b, e, g);
    }
  }

  public void closeReport(ReportBase re, boolean b, boolean e, boolean g) {
    if (re.isOpenable() || re.isViewable()) {
      AppContext2.getSettings().addRecentFile( re, b, e, g);
    }
  }

  public void openHolderAll(FileInfo bd, boolean b, boolean e, boolean g) {
    AppContext2.getSettings().addRecentSummary(bd, b, e, g);

    //load all reports if the preference is set
    boolean onLoad = RecentFilesManager.getPreferences().getPreferenceBool("FRANK_AUTOMATICALLY_OPEN_ALL_REPORTS_FOR_HOLDER_PREFERENCE", false);
    if (onLoad) {
      List<ReportBase> reps = AppContext2.getReportsOf(bd, false);
      if (CollectionUtils.isNotEmpty(reps)) {
        new ReportLoadTask(reps, true);
      }
    }
  }

  public void openBundleAll(TordeNexFile bundle, boolean b, boolean e, boolean g) {
    AppContext2.getSettings().addRecentTordenex( bundle, b, e, g);
  }

  private void registerListener() {
    AppContext2.addListener(this);
  }

}
