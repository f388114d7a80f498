/*
 * Dialog asking whether partitions should be promoted, with three buttons: promote, launch run and
 * cancel. The constructor puts a message row with the look-and-feel question icon above the button
 * panel, inside a FixedWidthPanel that becomes the content pane. actionPerformed routes each
 * button by its action command to accept, decline or cancel. Accept and decline record the choice
 * in promotePartitions, which callers read through isPromotePartitions.
 */
package ui.actions3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.HelpTitled;
import ui.strings.ElfStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.ResourceLabel;

class PromotePartitionsDialog extends HelpTitled
{
	private ResourceButton promoteButton;
	private ResourceButton launchButton;
	/**
	 * Starts false, and cancel does not change it, so a fresh dialog that is cancelled reports no
	 * promotion.
	 */
	private boolean promotePartitions = false;
	final RunContextMenu owner;

	public PromotePartitionsDialog(RunContextMenu owner, Component parent)
	{
		super(parent, "Promote Partitions");
		this.owner = owner;

		FormBuilder formBuilder = new FormBuilder();
		formBuilder.setBorder(SwingUtils.createEmptyBorder(15, 15, 15, 15));

		// The question icon comes from the current look and feel, so its appearance follows the
		// installed theme.
		Icon icon = UIManager.getIcon("OptionPane.questionIcon");
		
		ElfStrings messageResource = ElfStrings.ExpRunMenu_THERE_PARTITIONS_READY_TOBE_PROMOTED;
		ResourceLabel messageLabel = new ResourceLabel(
			"There are Partitions ready to be promoted. Would you like to promote Partitions?", icon, 10, messageResource);
		formBuilder.addComponentRow(0, 0, messageLabel, true);

		JPanel buttonPanel = createButtonPanel();

		JPanel panel = new FixedWidthPanel(this, new BorderLayout(), owner);
		panel.add(formBuilder, "Center");
		panel.add(buttonPanel, "South");
		
		setContentPane(panel);
	}

	@Override
	protected void addButtons(JPanel buttonPanel)
	{
		JPanel buttonRow = new JPanel();
		// One row with zero columns lets GridLayout add a column per button and give every button
		// the same size.
		buttonRow.setLayout(new GridLayout(1, 0));
		buttonPanel.add(buttonRow);

		this.promoteButton = new ResourceButton("Promote Partitions...", ElfStrings.ExpRunMenu_PROMOTE_PARTITIONS);
		this.promoteButton.setActionCommand("yes");
		this.promoteButton.addActionListener(this);
		this.promoteButton.setDefaultCapable(true);
		buttonRow.add(this.promoteButton);

		// As the root pane's default button, promote responds to the look and feel's
		// default-button key, normally Enter.
		getRootPane().setDefaultButton(this.promoteButton);

		this.launchButton = new ResourceButton("Launch Run", ElfStrings.ExpRunMenu_LAUNCH_RUN);
		this.launchButton.setActionCommand("no");
		this.launchButton.addActionListener(this);
		buttonRow.add(this.launchButton);

		// cancelButton is declared in the parent class, not in this one.
		this.cancelButton = new ResourceButton(" Cancel ", ElfStrings.ExpRunMenu_CANCEL);
		this.cancelButton.setActionCommand("cancel");
		this.cancelButton.addActionListener(this);
		buttonRow.add(this.cancelButton);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Each command string matches the one set on a button in addButtons; any other command is
		// ignored.
		if (e.getActionCommand().equals("yes"))
			accept();
		else if (e.getActionCommand().equals("no"))
			decline();
		else if (e.getActionCommand().equals("cancel")) {
			cancel();
		}
	}

	@Override
	public void accept()
	{
		// The flag is set before delegating to the parent, so whatever the parent's accept
		// triggers already sees the choice.
		this.promotePartitions = true;
		super.accept();
	}

	@Override
	public void decline()
	{
		// Declining records false explicitly, so a later isPromotePartitions call reports that the
		// run should be launched without promotion.
		this.promotePartitions = false;
		super.decline();
	}

	public boolean isPromotePartitions()
	{
		return this.promotePartitions;
	}
}
