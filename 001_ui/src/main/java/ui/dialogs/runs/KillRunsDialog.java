/*
 * Asks whether to kill runs after listing them together with the messages they reported. The
 * dialog only records the answer; the caller reads it from getDialogResult.
 */
package ui.dialogs.runs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ui.boards.widgets.BaseDialog;
import ui.data.experiment.Run;
import ui.views.messages.model.MessageList;
import ui.views.workspace.DialogOwner;

/**
 * Shows the messages that the runs to be killed have reported, and asks whether to kill them.
 * getDialogResult tells the answer: RESULT_OK or RESULT_CANCEL.
 */
public class KillRunsDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCEL = 2;

    private final ArrayList<Run> runs;
    private final MessageList messages;
    /**
     * Starts at RESULT_CANCEL and only onOk changes it, so closing the dialog any other way
     * reports cancel.
     */
    private int dialogResult = RESULT_CANCEL;

    public KillRunsDialog(Frame parent, DialogOwner owner, ArrayList<Run> runs, MessageList messages) {
        super(parent, "Kill Runs");
        this.runs = runs;
        this.messages = messages;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(new RunListPanel("The following runs have reported messages. Kill them?", runs), BorderLayout.NORTH);
        JTextArea text = new JTextArea(10, 60);
        text.setEditable(false);
        // Each message is shown with String.valueOf, one per line. The caret is then moved back to
        // 0 so the area opens scrolled to the first message.
        for (Object message : messages) {
            text.append(String.valueOf(message));
            text.append("\n");
        }
        text.setCaretPosition(0);
        panel.add(new JScrollPane(text), BorderLayout.CENTER);
        return panel;
    }

    @Override
    protected void onOk() {
        // The result is set before super.onOk, so it is already OK by the time the base handling
        // runs.
        dialogResult = RESULT_OK;
        super.onOk();
    }

    public int getDialogResult() {
        return dialogResult;
    }
}
