package ui.views;

import javax.swing.SwingUtilities;

import ui.frmwork.BackgroundTask;
import ui.utils.AppEnvironment;
import ui.utils.Clock;

/**
 * Periodically checks the file timestamp while the command is monitoring it.
 */
class FileTimestampMonitor extends BackgroundTask {

    final private Command mCommand;
    /** The file view whose file is checked instead of a command's, or null. */
    final private FileViewPanel mPanel;
    long mDelay = 1000;

    FileTimestampMonitor(Command i_command, String i_name) {
        super(i_name);
        mCommand = i_command;
        mPanel = null;
    }

    /** Checks the file of the file view while the view keeps this monitor. */
    FileTimestampMonitor(FileViewPanel i_panel, String i_name) {
        super(i_name);
        mCommand = null;
        mPanel = i_panel;
    }

    @Override
    public Object construct() {
        if (mPanel != null) {
            return watchPanel();
        }
        // The loop runs until the command clears timestampWorker; it is read without locking, so a
        // cleared field can take up to one delay to stop the loop.
        while (mCommand.timestampWorker !=  null) {

           long time = Clock.now();
           mCommand.checkFileTimestamp(false);
           long delay = Clock.now() - time;

           //  The check took longer than half the delay, so check less often
           if (delay > mDelay / 2) {
              mDelay += 1000;
              if (mDelay > 10000) {
                 // Max delay is 10 seconds
                 mDelay = 10000;
              }
              AppEnvironment.log("WARNING: HSwingWorker (Monitor File Timestamp Swing Worker) is taking " + delay + " ms to process. Increasing delay to " + (mDelay) + " ms.");
            }
           try {
              Thread.sleep(mDelay);
              Thread.yield();
           } catch (InterruptedException ex) {
              break;
           }
        }
        return null;
    }

    /**
     * Checks the time stamp of the view's file until the view drops this monitor; a change is
     * handled on the event thread (the view's notice and reload).
     */
    private Object watchPanel() {
        while (mPanel.timestampMonitor == this) {
            if (mPanel.checkTimestamp(false) && mPanel.fileChanged) {
                SwingUtilities.invokeLater(() -> mPanel.checkFileChanged());
            }
            try {
                Thread.sleep(mDelay);
            } catch (InterruptedException ex) {
                break;
            }
        }
        return null;
    }
}
