package ui.boards.reports;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import ui.boards.widgets.ReportDialogListener;
import ui.boards.widgets.ReportDialogOwner;
import ui.boards.widgets.TaskRunner;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.frmwork.TaskListener;
import ui.frmwork.resources.Resource;
import ui.memcfg.panel.CommandField;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.FloorplanView;

/**
 * The frame of the timing report dialogs of a floorplan view: a description, the options the
 * subclass lays out (content, from createOptionsPanel), the Tcl command they make (built again on
 * every change through changeHandler) and OK / Cancel. OK runs the report: a dialog that is also a
 * TaskListener is told DONE and starts its own task; otherwise the task of createTask runs.
 *
 * <p>The shared parts exist before the subclass lays out its options: the output panel (file to
 * write to), the command line and the ports panel. initFields makes the start-point filter row
 * (headerLabel holds filterCheck and filterField).
 */
public abstract class ReportDialogBase implements ReportDialogOwner {

    protected final FloorplanView view;
    private final String commandName;

    /** Builds the command again after each change of an option. */
    protected final ReportDialogListener changeHandler;
    /** The options the subclass laid out; set by its init before the base init runs. */
    protected JPanel content;
    protected ResourceTextField nameField;
    /** A row for the ports the report covers; hidden by dialogs that take them elsewhere. */
    protected JPanel portsPanel;
    protected ResourceTextField portsField;
    /** The command line the options make. */
    protected CommandField commandArea;
    /** Where the report is written besides its results. */
    protected ReportOutputPanel outputPanel;
    protected ResourceCheckBox filterCheck;
    protected ResourceTextField filterField;
    /** The start-point filter row (made by initFields). */
    protected JComponent headerLabel;
    protected ResourceCheckBox groupsCheck;

    private JDialog dialog;
    private JButton okButton;
    private boolean sizeLocked;
    /** False while the dialog is built: changes then do not build the command. */
    private boolean ready;
    private boolean accepted;

    protected ReportDialogBase(FloorplanView view, String commandName) {
        this.view = view;
        // commandName also becomes the dialog title and seeds the results name, so it is never
        // left null.
        this.commandName = commandName != null ? commandName : "Report";
        this.changeHandler = new ReportDialogListener(this);
        this.outputPanel = new ReportOutputPanel(view, changeHandler);
        this.commandArea = new CommandField();
        this.portsField = new ResourceTextField((Resource) null);
        this.portsField.addCaretListener(changeHandler);
        // The ports panel, output panel and command line exist before init runs, so
        // createOptionsPanel can place them.
        this.portsPanel = new JPanel(new BorderLayout(6, 0));
        this.portsPanel.add(new JLabel("Ports:"), BorderLayout.WEST);
        this.portsPanel.add(portsField, BorderLayout.CENTER);
        // init runs from here, so createOptionsPanel and getDescription run before any subclass
        // field is assigned. A subclass that needs its own fields overrides init to skip this call
        // and calls it itself.
        init();
    }

    // -------------------------------------------------------------------------------------------
    // What the subclass tells
    // -------------------------------------------------------------------------------------------

    /** One line on what the report shows, at the top of the dialog. */
    protected abstract String getDescription();

    /** The resource of the description (its help text). */
    protected abstract Resource getTitle();

    /** Lays out the options of the report. */
    protected abstract JPanel createOptionsPanel();

    /** Builds the command from the options and shows it (setting commandArea, then refreshPreview). */
    public abstract void generateCommand();

    /** The task that makes the report. */
    protected abstract Task createTask();

    /** Called each time the dialog is about to show. */
    protected void onLoad() {
    }

    /** Called when the dialog closes: listeners of the subclass are let go. */
    protected void release() {
    }

    // -------------------------------------------------------------------------------------------
    // Building
    // -------------------------------------------------------------------------------------------

    /**
     * Builds the dialog around content (made by the subclass before it calls this; made here when
     * it did not).
     */
    protected void init() {
        if (content == null) {
            content = createOptionsPanel();
        }
        dialog = new JDialog(view != null ? view.getMainFrame() : null, commandName, true);
        // The window's close box goes through CloseHandler, so release runs just as it does for
        // Cancel.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new CloseHandler(this));

        JPanel main = new JPanel(new BorderLayout(0, 6));
        main.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        JLabel description = new JLabel(getDescription());
        Resource resource = getTitle();
        if (resource != null) {
            description.setToolTipText(resource.getDescription());
        }
        main.add(description, BorderLayout.NORTH);
        main.add(content, BorderLayout.CENTER);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        okButton = new JButton(new OkAction(this));
        JButton cancelButton = new JButton(new CancelAction(this));
        buttons.add(okButton);
        buttons.add(cancelButton);
        main.add(buttons, BorderLayout.SOUTH);

        dialog.setContentPane(main);
        dialog.getRootPane().setDefaultButton(okButton);
        // Escape acts as Cancel.
        dialog.getRootPane().registerKeyboardAction(new CancelAction(this), KeyStroke.getKeyStroke("ESCAPE"),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Applies a lock that was set before the dialog existed.
        dialog.setResizable(!sizeLocked);
        dialog.pack();
        // From here on, a change rebuilds the command. setText calls made while laying out the
        // options do not.
        ready = true;
    }

    /** An empty panel, with the margins of the option panels. */
    protected JPanel createBasePanel() {
        JPanel panel = new JPanel();
        panel.setBorder(SwingUtils.createEmptyBorder(0, 4, 0, 4));
        return panel;
    }

    /** Adds the ports row and the command line below it, from row y. */
    protected void addButtonRow(JPanel panel, GridBagConstraints constraints, int y) {
        constraints.gridx = 0;
        constraints.gridy = y;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.insets.set(4, 0, 0, 0);
        panel.add(portsPanel, constraints);
        constraints.gridy = y + 1;
        panel.add(commandArea, constraints);
    }

    /** Makes the start-point filter row: a check box that turns on the field next to it. */
    protected void initFields() {
        filterCheck = new ResourceCheckBox("Filter start points:", false, (Resource) null);
        filterField = new ResourceTextField((Resource) null);
        filterField.setEnabled(false);
        filterCheck.addItemListener(new FilterToggle(this));
        filterCheck.addItemListener(changeHandler);
        filterField.addCaretListener(changeHandler);
        JPanel row = new JPanel(new BorderLayout(6, 0));
        row.add(filterCheck, BorderLayout.WEST);
        row.add(filterField, BorderLayout.CENTER);
        // headerLabel stays null in a dialog that never calls initFields.
        headerLabel = row;
    }

    /** Puts the shared options back to their defaults: no output file; a results name if none. */
    protected void initDefaults() {
        outputPanel.resetDefaults();
        initResultName();
    }

    /** Proposes a results name when the name field is empty (also for a dialog that sets its defaults before it makes the field). */
    private void initResultName() {
        if (nameField != null && nameField.getText().trim().isEmpty()) {
            // For example, "Report Timing Summary" gives "report_timing_summary_1". A name already
            // in the field is kept.
            nameField.setText(commandName.trim().toLowerCase().replaceAll("[^a-z0-9]+", "_") + "_1");
        }
    }

    /** Shows the command now in the command line; OK needs a command. */
    protected void refreshPreview() {
        String command = getCommand();
        commandArea.setCommand(command != null ? command : "");
        // okButton is still null while init lays out the options, and a subclass may already call
        // this then.
        if (okButton != null) {
            // A blank command keeps OK disabled.
            okButton.setEnabled(command != null && !command.trim().isEmpty());
        }
    }

    /** A locked dialog keeps the size it was laid out with. */
    protected void setSizeLocked(boolean locked) {
        sizeLocked = locked;
        if (dialog != null) {
            dialog.setResizable(!locked);
        }
    }

    // -------------------------------------------------------------------------------------------
    // Running
    // -------------------------------------------------------------------------------------------

    /** The command the options make now. */
    public String getCommand() {
        // Returns the text as last built; nothing is rebuilt here. Call generateCommand first to
        // get the current options.
        return commandArea.getTextArea().getText();
    }

    /** The name of the report command, also the dialog title. */
    public String getCommandName() {
        return commandName;
    }

    public FloorplanView getView() {
        return view;
    }

    @Override
    public void updateCommandArea() {
        // Ignored until init has finished.
        if (ready) {
            generateCommand();
        }
    }

    /** Shows the dialog (modal); OK runs the report. */
    public void showDialog() {
        // Reset so that each showing starts out as not accepted.
        accepted = false;
        initResultName();
        // onLoad runs before generateCommand so that options it sets appear in the command.
        onLoad();
        generateCommand();
        // Packed again because onLoad may have changed the options.
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        // The dialog is modal, so this returns only once close hides it.
        dialog.setVisible(true);
    }

    /** True when the dialog was closed with OK. */
    public boolean isAccepted() {
        return accepted;
    }

    final void accept() {
        // Rebuilt so that the command run is the one the options make at the moment of OK.
        generateCommand();
        String command = getCommand();
        // With nothing to run, the dialog stays open and accepted stays false.
        if (command == null || command.trim().isEmpty()) {
            return;
        }
        // If the output file is refused, the dialog also stays open.
        if (!DigitDefaults.checkExportPanel(outputPanel, commandName)) {
            return;
        }
        accepted = true;
        // accepted is set before close, so it is already true when release runs.
        close();
        // A dialog that listens for tasks takes DONE as its cue to start its own task; createTask
        // is then never called.
        if (this instanceof TaskListener) {
            ((TaskListener) this).taskEnded(TaskStatus.DONE);
        }
        else {
            // createTask runs after close. The task keeps the command it reads when it is made.
            new TaskRunner(dialog, createTask()).run();
        }
    }

    final void close() {
        dialog.setVisible(false);
        // The dialog is only hidden, so it can be shown again until cleanup disposes it.
        release();
    }

    /** Lets the dialog go. */
    public void cleanup() {
        // dialog is null until init has built it.
        if (dialog != null) {
            dialog.dispose();
        }
    }

    // -------------------------------------------------------------------------------------------
    // Handlers
    // -------------------------------------------------------------------------------------------

    static class OkAction extends AbstractAction {
        private static final long serialVersionUID = 1L;
        final ReportDialogBase owner;

        OkAction(ReportDialogBase owner) {
            super("OK");
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            owner.accept();
        }
    }

    static class CancelAction extends AbstractAction {
        private static final long serialVersionUID = 1L;
        final ReportDialogBase owner;

        CancelAction(ReportDialogBase owner) {
            super("Cancel");
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            owner.close();
        }
    }

    static class CloseHandler extends WindowAdapter {
        final ReportDialogBase owner;

        CloseHandler(ReportDialogBase owner) {
            this.owner = owner;
        }

        @Override
        public void windowClosing(WindowEvent e) {
            owner.close();
        }
    }

    /** The filter field is editable only while its check box is on. */
    static class FilterToggle implements java.awt.event.ItemListener {
        final ReportDialogBase owner;

        FilterToggle(ReportDialogBase owner) {
            this.owner = owner;
        }

        @Override
        public void itemStateChanged(java.awt.event.ItemEvent e) {
            // The field follows the check box; its text is kept while it is off.
            owner.filterField.setEnabled(owner.filterCheck.isSelected());
        }
    }
}
