/*
 * Runs block design validation in the background and reports the outcome. ValidateRSBDesignAction
 * registers the MessageList with MessageRouter before starting this task. execute begins Tcl
 * sourcing and validates the design. onFinished ends sourcing, unregisters the list and picks one
 * of three reports: the collected messages in a CriticalMessagesDialog, a notice that validation
 * was unsuccessful, or a success notice.
 */
package ui.views.commands;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.frmwork.Task;
import ui.frmwork.meta.MessageRouter;
import ui.utils.swing.CustomOptionPane;
import ui.views.messages.model.MessageList;

class ValidateDesignTask implements Task {
    final ValidateRSBDesignAction owner;
    /**
     * Collects messages routed while the task runs. The action registers it, and onFinished
     * removes it.
     */
    final MessageList progress;

    ValidateDesignTask(ValidateRSBDesignAction owner, MessageList progress) {
        this.owner = owner;
        this.progress = progress;
    }

    /**
     * Returns the dialog title for this task.
     * 
     * @return the string "Validate Design"
     * 
     * @see ui.frmwork.Task#getTitle()
     */
    @Override
    public String getTitle() {
        return "Validate Design";
    }

    /**
     * Returns the message displayed in this task's dialog.
     * 
     * @return the string "Validating design..."
     * 
     * @see ui.frmwork.Task#getMessage()
     */
    @Override
    public String getMessage() {
        return "Validating design...";
    }

    /**
     * @return always <code>false</code>
     * 
     * @see ui.frmwork.Task#isAvailable()
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * @see ui.frmwork.Task#execute()
     */
    @Override
    public void execute() {
        // beginSourcing here must be matched by the endSourcing call in onFinished.
        TclConsole.getInstance().beginSourcing();
        BlockDesignCommands.validateDesign(owner.designView.getProject(), owner.designView.getBlockDesign());
    }

    @Override
    public void onFinished(int status) {
        TclConsole.getInstance().endSourcing();
        // Removing the collector before inspecting the list stops it from gathering further
        // messages.
        MessageRouter.getInstance().removeCollector(progress);
        // Any collected message leads to the critical messages dialog, whatever the validated flag
        // says. The status argument is not consulted.
        if (progress.hasMessages()) {
            final CriticalMessagesDialog dialog = new CriticalMessagesDialog(owner.designView.getDialogParent(),
                    owner.designView.getDialogOwner(),
                    "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW", progress);
            // Each report is queued with invokeLater so it is shown on the Swing event dispatch
            // thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    dialog.showDialog();
                }
            });
        } else if (!owner.designView.getBlockDesign().isValidated()) {
            // With no messages but the design not marked as validated, the unsuccessful notice is
            // shown instead of the success notice.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    String msg = "Validation unsuccessful. There may be suppressed errors or critical warnings in this design.";
                    CustomOptionPane.showTextDialog(owner.designView.getDialogParent(), msg,
                            "Validate Design", JOptionPane.INFORMATION_MESSAGE);
                }
            });
        } else {
            // No validation errors, inform the user
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    String msg = "Validation successful. There are no errors or critical warnings in this design.";
                    CustomOptionPane.showTextDialog(owner.designView.getDialogParent(), msg,
                            "Validate Design", JOptionPane.INFORMATION_MESSAGE);
                }
            });
        }
    }

    /**
     * @return always <code>true</code>
     * 
     * @see ui.frmwork.Task#isIndeterminate()
     */
    @Override
    public boolean isIndeterminate() {
        return true;
    }

    /**
     * @return always <code>false</code>
     * 
     * @see ui.frmwork.Task#isFinished()
     */
    @Override
    public boolean isFinished() {
        return false;
    }
}
