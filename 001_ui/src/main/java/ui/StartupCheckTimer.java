/*
 * Startup timer that acts on the first tick where the restricted-Tcl check is true or the
 * GUI-ready check is false, then stops for good. On the event thread it warns and checks pending
 * errors, and may show the license timer dialog. It then refreshes the active window and reopens
 * the last project, removes stale logs and last starts the settings worker.
 */
package ui;

import javax.swing.SwingUtilities;

import ui.frmwork.driveri;
import ui.lifecycle.AppStartup;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.collections.CollectionUtils;
import ui.utils.debug.ErrorLogger;

class StartupCheckTimer extends AnimationTimer
  {
  final ProjectWindow dialog;
  final PlanAhead owner;

  StartupCheckTimer(final PlanAhead owner, final int delay, boolean scheduled, boolean repeats, String timerName, ProjectWindow dialog)
    {
    super(delay, scheduled, repeats, timerName);

    this.owner = owner;
    this.dialog = dialog;
    }

  public void timerActionPerformed()
    {
    // Any other tick does nothing.
    if (AppEnvironment.isRestrictedTcl() || !AppEnvironment.isGuiReady())
      {
      setRepeats(false);
      stop();
      final ProjectWindow dialog = this.dialog;
      SwingUtilities.invokeLater(() ->
      {
        // Flag D or shutdown ends the sequence before any step runs.
        if (AppEnvironment.isFlagD() || AppEnvironment.isShutdown())
        {
        return;
        }

        owner.warnIfWindowsXp();
        // A false result ends the sequence before the license check and every later step.
        if (!owner.checkPendingErrors(dialog))
        {
        return;
        }

        // The timer dialog appears only when unlicensed, not interactive and driveri.checkLicense
        // returns false.
        if (!AppEnvironment.isLicensed() && (!AppEnvironment.isInteractive() && !(driveri.checkLicense())))
        {
        owner.showTimerDialog(dialog);
        }

       ProjectWindow.refreshActive();

       if (AppEnvironment.isVitisAnalyzerMode())
       {
        AppStartup.init();
       }
       owner.reopenLastProject();
      ErrorLogger.removeStaleLogFiles();
      // Flag C, waveform or analyzer mode, or non-empty startup arguments skip the settings
      // worker.
      if (AppEnvironment.isFlagC() || AppEnvironment.isWaveform() || AppEnvironment.isVitisAnalyzerMode() || CollectionUtils.isNotEmpty(owner.startupArgs))
      {
      return;
      }
      new SettingsApplyWorker(this).start();
      });
      }
    }
  }
