package ui.views.commands;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.meta.MessageRouter;
import ui.utils.swing.CustomOptionPane;
import ui.views.commands.base.ViewAction;
import ui.views.messages.model.MessageList;
import ui.views.crossprobe.MessagePanel;
import ui.views.schematic.DesignContext;

/**
 * This action allows the user to validate the Design.
 * 
 */
public class ValidateRSBDesignAction extends ViewAction {
    /**
     * The same panel as viewPanel, typed as DesignContext. ValidateDesignTask reads it.
     */
    DesignContext designView;

    public ValidateRSBDesignAction(DesignContext panel) {
        super(panel);
        designView = panel;
    }

    /**
     * Returns whether this <code>ValidateRSBDesignAction</code> should be available.
     * 
     * @return always <code>true</code>
     * 
     * @see ui.frmwork.ActionHandler#isApplicable()
     */
    @Override
    public boolean isApplicable() {
        return true;
    }

    @Override
    protected boolean canRun() {
        return true;
    }

    /**
     * Returns the identifier for this command.
     * 
     * @return the identifier "ValidateRSBDesign"
     * 
     * @see ui.frmwork.ActionHandler#getId()
     */
    @Override
    public String getId() {
        return "ValidateRSBDesign";
    }

    /**
     * Validates the RSB design.
     * 
     * @see ui.frmwork.ActionHandler#run()
     */
    @Override
    protected void run() {
        // Validation proceeds only on a design that can be made editable.
        if (!designView.confirmEditable()) {
            return;
        }
        // if the design is already validated, prompt a confirmation message dialog
        if (designView.getBlockDesign().isValidated()) {
            MessagePanel msgPanel = designView.getProjectWindow().getDialogOwner().getMessagePanel();
            int selectedOption;
            // The "Open Messages View" choice is offered only when the message panel already has
            // the validate_bd_design filter set, because that is the set it selects.
            if (msgPanel.hasFilterSet("validate_bd_design")) {
                String msg;
                msg = "Block Design '" + designView.getBlockDesign().getName()
                        + "' is already in the validated state so you can view the messages for the"
                        + " previous validation or rerun Validate Design.";

                String[] startOptions = {
                        "Rerun Validate Design", "Open Messages View",
                        "Cancel" };
                selectedOption = CustomOptionPane.showChoiceDialog(parentWindow, msg,
                        "Validate Design", JOptionPane.YES_NO_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE, startOptions, "Cancel");
            } else {
                String msg;
                msg = "Block Design '" + designView.getBlockDesign().getName()
                        + "' is already in the validated state. Do you want to rerun Validate Design?";

                String[] startOptions = { "Rerun Validate Design", "Cancel" };
                selectedOption = CustomOptionPane.showChoiceDialog(parentWindow, msg,
                        "Validate Design", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, startOptions, "Cancel");
            }
            // Results are read as YES to rerun, NO to open messages and CANCEL to stop.
            if (selectedOption == JOptionPane.CANCEL_OPTION) {
                // if the choice is Cancel, then don't run the validation
                return;
            } else if (selectedOption == JOptionPane.NO_OPTION && msgPanel.hasFilterSet("validate_bd_design")) {
                // if the choice is Open Messages, switch focus to the Messages tab
                ActionHandler messageAction = designView.getAction(CommandId.MESSAGE_WINDOW);
                // The messages view is opened and filtered only when the message window action
                // exists and can run now. The method returns either way.
                if (messageAction != null && messageAction.canRunNow()) {
                    messageAction.runWithHandling();
                    // Bring focus to the validate design message category
                    msgPanel.setFilters(true, true, true, true, true, false);
                    msgPanel.selectFilterSet("validate_bd_design");
                }
                return;
            }
            // Any other result, such as a closed dialog, ends without validating.
            if (selectedOption != JOptionPane.YES_OPTION) {
                return;
            }
            // otherwise, run validation
        }
        // The collector is registered before the task starts, so messages produced during
        // validation land in progress. ValidateDesignTask removes it when finished.
        MessageList progress = new MessageList(true);
        MessageRouter.getInstance().addCollector(progress);
        ValidateDesignTask validateTask = new ValidateDesignTask(this, progress);
        TaskRunner taskRunner = new TaskRunner(viewPanel.getDialogParent(), validateTask);
        taskRunner.startTask();
    }
}
