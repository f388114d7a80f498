/*
 * Background task that waits for a framework notification while counting error-severity items
 * handed to it as an error collector. onEvent deregisters the listener and sets finished, which
 * releases the polling in waitUntilDone. onDone deregisters both roles and, if errors were
 * counted, shows one error dialog: the single collected message for one error, or a summary for
 * more. The dialog sits over the owner's component when an owner is set and no notification has
 * arrived yet, and over the active window otherwise.
 */
package ui;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.messages.ErrorCollector;
import ui.frmwork.messages.ErrorItem;
import ui.frmwork.messages.ErrorRecord;
import ui.frmwork.messages.ErrorReporter;
import ui.utils.AppUtils;
import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;
import ui.frmwork.BackgroundTask;
import ui.views.workspace.DialogOwner;

class TclExecutionMonitor extends BackgroundTask implements FrameworkListener, ErrorCollector {

    private String title;
    /**
     * Volatile so the polling loop in waitUntilDone sees the write made in onEvent, which may run
     * on another thread.
     */
    private volatile boolean finished = false;
    /**
     * Counts error-severity items only; just the message of the most recent one is kept in
     * lastErrorMessage.
     */
    private int errorCount = 0;
    private String lastErrorMessage;
    /** The window part the error dialog opens over; set by the window that starts the task. */
    DialogOwner owner;

   TclExecutionMonitor(String title) {
      this.title = title ;
   }
   
   @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return title;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    /**
     * Blocks until a notification has been received.
     */
    @Override
    public void waitUntilDone() {
        // Polls once a second, so the wait can lag the notification by up to a second; any
        // exception, an interrupt included, ends the wait without setting finished.
        try {
            while (!finished) {
                Thread.sleep(1000);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDone(int status) {
        //deregister listeners
        ConfigRegistry.getInstance().removeListener(this);

        // The owner branch needs finished to be false; once a notification has arrived the dialog
        // goes to the active window even when an owner is set.
        if (!finished && owner != null) {
            //stop collecting errors
            ErrorReporter.getInstance().removeCollector(this);
            if (errorCount > 0) {
                // With errorCount 3 the dialog shows this summary; with exactly 1 it shows the
                // collected message itself.
                String staticMsg = "There were " + errorCount + " errors when executing Tcl commands. Please see Tcl console for more details.";
                CustomOptionPane.showMessageDialog(owner.getComponent(),
                        (errorCount == 1 ? lastErrorMessage : staticMsg),
                         title,
                        JOptionPane.ERROR_MESSAGE
                );
            }
        } else {
            ErrorReporter.getInstance().removeCollector( this );
            if (errorCount > 0) {
                String staticMsg = "There were " + errorCount + " errors when executing Tcl commands. Please see Tcl console for more details.";
                CustomOptionPane.showMessageDialog(UiActions.getActiveWindow(),
                        (errorCount == 1 ? lastErrorMessage : staticMsg),
                        title,
                        JOptionPane.ERROR_MESSAGE
                );
            }
        }
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean isShowProgress() {
        return true;
    }

    @Override
    public void onEvent(ConfigNotification e) {
        ConfigRegistry.getInstance().removeListener(this);

        // finished is set before the loop below, so waitUntilDone can return while this call is
        // still blocking; the loop sleeps a second at a time until no background task is active,
        // and an interrupt is swallowed and the loop goes on.
        finished = true;
        // wait while a background task is still active
        while (AppUtils.isBackgroundTaskActive()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
        }
    }

    @Override
    public void collectErrors(Collection<ErrorRecord> args) {
        for (ErrorRecord rec : args) {
            // Records with no items are skipped; items of any severity that does not report an
            // error are not counted.
            if (rec.size() > 0) {
                for (Iterator it = rec.getItems().iterator(); it.hasNext();) {
                    ErrorItem itm = (ErrorItem) it.next();
                    if (itm.getSeverity().isError()) {
                        errorCount++;
                        lastErrorMessage = itm.getMessage();
                    }
                }
            }
        }
    }
}
