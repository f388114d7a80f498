package ui.views;

import ui.frmwork.BackgroundTask;
import ui.utils.AppEnvironment;
import ui.utils.Clock;

/**
 * Periodically checks the file timestamp while the command is monitoring it.
 */
class FileTimestampMonitor extends BackgroundTask {

    final private Command mCommand;
    long mDelay = 1000;

    FileTimestampMonitor(Command i_command, String i_name) {
        super(i_name);
        mCommand = i_command;
    }

    @Override
    public Object construct() {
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

}
