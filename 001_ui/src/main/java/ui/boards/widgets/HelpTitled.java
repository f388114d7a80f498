package ui.boards.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import ui.frmwork.resources.Resource;
import ui.utils.help.QuickHelp;
import ui.utils.swing.button.ResourceButton;

/**
 * A dialog whose subclass lays out its own content and places the row of buttons that
 * createButtonPanel builds: the buttons of a DialogOption (OK and Cancel by default), and Help when
 * the dialog has help.
 *
 * <p>The OK button calls onOk, which calls okPressed and then accept, which closes the dialog;
 * Cancel, the close box and Escape call onCancel, which calls decline, which closes it. A subclass
 * overrides the hook it names and calls its super to close the dialog. Apply calls onApply and
 * keeps the dialog open.
 */
public class HelpTitled extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	public ResourceButton okButton;
	/** The affirmative button of a Yes/No dialog: the OK button under its Yes label. */
	protected ResourceButton yesButton;
	protected ResourceButton cancelButton;
	protected ResourceButton applyButton;
	/** The help button (see QuickHelp), made when the button row is built. */
	protected AbstractButton helpButton;

	private final Component parentComponent;
	private DialogOption option;
	private JPanel buttonPanel;
	private boolean customContent;
	private boolean accepted;
	private boolean cancelled;
	private boolean changed;
	/** True once the dialog was put away without closing it (its content hidden in a host frame). */
	protected boolean dismissed;

	public HelpTitled(Component parent, String title) {
		this(parent, title, true, DialogOption.OK_CANCEL_OPTION);
	}

	public HelpTitled(Component parent, String title, DialogOption option) {
		this(parent, title, true, option);
	}

	public HelpTitled(Component parent, String title, boolean modal, DialogOption option) {
		// A modal dialog blocks every window of the application, not only its owner.
		super(windowOf(parent), title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.parentComponent = parent;
		this.option = option != null ? option : DialogOption.OK_CANCEL_OPTION;
		// The close box must go through onCancel like Cancel and Escape, so the dialog closes
		// itself only in decline, accept or cancel.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				onCancel();
			}
		});
		// Escape cancels wherever the focus is in the dialog.
		getRootPane().registerKeyboardAction(e -> onCancel(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		// The buttons exist before any subclass constructor body runs, so setChanged and the
		// getters can use them at once.
		createButtons();
	}

	/** @param content the content of the dialog, above the buttons that the caller adds */
	public HelpTitled(Component parent, String title, boolean modal, DialogOption option, Container content) {
		this(parent, title, modal, option);
		if (content != null) {
			setContentPane(content);
		}
	}

	private static Window windowOf(Component parent) {
		if (parent == null) {
			return null;
		}
		if (parent instanceof Window) {
			return (Window) parent;
		}
		Window w = SwingUtilities.getWindowAncestor(parent);
		// A parent not yet in a window gives the shared root frame as owner; a null parent gives
		// no owner.
		return w != null ? w : JOptionPane.getRootFrame();
	}

	private void createButtons() {
		// The OK button always exists, labelled "OK" when the option has no affirmative label, but
		// it is placed only when that label is set.
		okButton = new ResourceButton(option.getAffirmativeLabel() != null ? option.getAffirmativeLabel() : "OK", (Resource) null);
		okButton.addActionListener(e -> onOk());
		// Yes and OK are one button, so a listener added to either hears both.
		yesButton = okButton;
		cancelButton = new ResourceButton(option.getCancelLabel() != null ? option.getCancelLabel()
				: (option.getNegativeLabel() != null ? option.getNegativeLabel() : "Cancel"), (Resource) null);
		cancelButton.addActionListener(e -> onCancel());
		applyButton = new ResourceButton("Apply", (Resource) null);
		applyButton.addActionListener(e -> onApply());
		// Apply stays disabled until setChanged(true).
		applyButton.setEnabled(false);
	}

	// -------------------------------------------------------------------------
	// The button row
	// -------------------------------------------------------------------------

	/**
	 * The row of buttons of the dialog, built once, for the subclass to place (usually at the
	 * bottom of its content).
	 */
	public JPanel createButtonPanel() {
		// Built once: later calls return the same panel, so buttons added to it stay.
		if (buttonPanel != null) {
			return buttonPanel;
		}
		JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// prepareButtonPanel records the panel; an override that skips super builds a new row on
		// every call.
		prepareButtonPanel(row);
		addButtons(row);
		return row;
	}

	/**
	 * Puts the buttons of the dialog's option (and the help button) into the panel, which becomes
	 * the button row of the dialog: addExtraButtons adds to it.
	 */
	protected void prepareButtonPanel(JPanel panel) {
		buttonPanel = panel;
		if (option.getAffirmativeLabel() != null) {
			panel.add(okButton);
			// Enter presses OK only when OK is shown.
			getRootPane().setDefaultButton(okButton);
		}
		if (option.getCancelLabel() != null || option.getNegativeLabel() != null) {
			panel.add(cancelButton);
		}
		// Apply is placed only when the option offers it.
		if (option.hasApply()) {
			panel.add(applyButton);
		}
		if (isHelpEnabled()) {
			helpButton = QuickHelp.createDialogHelpButton(this, false);
			panel.add(helpButton);
		}
	}

	/** Adds the buttons to the button row, before the buttons of the dialog's option. */
	protected void addExtraButtons(Collection<AbstractButton> extraButtons) {
		JPanel row = createButtonPanel();
		int index = 0;
		for (AbstractButton button : extraButtons) {
			// The index grows so the extra buttons keep their order and all come first: extras A
			// and B give A, B, OK, Cancel.
			row.add(button, index++);
		}
		row.revalidate();
	}

	/**
	 * The content pane of the dialog, moved into a host frame (embedded mode), keeps the dialog's
	 * keys there: Escape cancels.
	 */
	protected void registerContentPane(JComponent content) {
		// In a host frame the dialog's own Escape binding does not reach, so Escape is bound to
		// the content while the focus is inside it.
		content.registerKeyboardAction(e -> onCancel(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	/** Lays out the moved content pane again in its host frame. */
	protected void updateContentPane(JComponent content) {
		content.revalidate();
		content.repaint();
	}

	public JPanel getButtonPanel() {
		return createButtonPanel();
	}

	public JPanel getButtonBar() {
		return createButtonPanel();
	}

	/** Called as the button row is built: a subclass may add its own buttons. */
	protected void addButtons(JPanel panel) {
		buildPanel(panel);
	}

	protected void buildPanel(JPanel panel) {
	}

	public ResourceButton getOkButton() {
		return okButton;
	}

	public ResourceButton getCancelButton() {
		return cancelButton;
	}

	public JButton getDefaultButton() {
		// Falls back to the OK button even when the row does not show it.
		return getRootPane().getDefaultButton() != null ? getRootPane().getDefaultButton() : okButton;
	}

	/** A component that takes the focus away from the fields, so that they commit their edits. */
	public JComponent getFocusTarget() {
		return okButton;
	}

	/** With true, the subclass lays out the whole content itself. */
	public void setCustomContent(boolean custom) {
		this.customContent = custom;
	}

	public boolean isCustomContent() {
		return customContent;
	}

	// -------------------------------------------------------------------------
	// Changes: the Apply button is enabled while there are changes to apply
	// -------------------------------------------------------------------------

	public void setChanged(boolean hasChanges) {
		this.changed = hasChanges;
		// Apply is enabled exactly while there are changes.
		applyButton.setEnabled(hasChanges);
	}

	public boolean isChanged() {
		return changed;
	}

	/** A change in that component marks the dialog changed. */
	public void registerInputComponent(JComponent component) {
		// Every action of a registered button marks the dialog changed, even one that restores the
		// old value.
		if (component instanceof AbstractButton) {
			((AbstractButton) component).addActionListener(this);
		}
		else if (component instanceof JComboBox) {
			((JComboBox<?>) component).addItemListener(e -> {
				// A new choice fires DESELECTED for the old item and SELECTED for the new one;
				// only SELECTED counts.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					setChanged(true);
				}
			});
		}
		else if (component instanceof JTextComponent) {
			((JTextComponent) component).getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					setChanged(true);
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					setChanged(true);
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
					setChanged(true);
				}
			});
		}
	}

	/** An action of a registered component: the dialog is changed. */
	@Override
	public void actionPerformed(ActionEvent e) {
		setChanged(true);
	}

	// -------------------------------------------------------------------------
	// OK, Cancel and Apply
	// -------------------------------------------------------------------------

	public void onOk() {
		okPressed();
	}

	/** The Yes answer of a Yes/No dialog: the dialog is accepted, as with OK. */
	protected void onYes() {
		onOk();
	}

	public void okPressed() {
		accept();
	}

	/** Closes the dialog, confirmed. */
	public void accept() {
		// Accepting clears an earlier cancel, so isOK and isCancelled never both hold.
		accepted = true;
		cancelled = false;
		setVisible(false);
		dispose();
	}

	public void onCancel() {
		decline();
	}

	/** Closes the dialog without confirming it. */
	public void decline() {
		// A decline after an accept leaves the dialog accepted and not cancelled.
		cancelled = !accepted;
		setVisible(false);
		dispose();
	}

	/** Closes the dialog cancelled: neither confirmed nor declined. */
	public void cancel() {
		// Unlike decline, this clears an earlier accept.
		accepted = false;
		cancelled = true;
		setVisible(false);
		dispose();
	}

	/** The Apply button: the changes are applied and the dialog stays open. */
	protected void onApply() {
		// The base only clears the changed state; a subclass applies its values and then calls
		// super.
		setChanged(false);
	}

	public boolean isOK() {
		return accepted;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	// -------------------------------------------------------------------------
	// Showing and help
	// -------------------------------------------------------------------------

	/** Packs the dialog and shows it over its parent. */
	public void showDialog() {
		// Packing first gives the dialog its size, so it can be centred over the parent.
		pack();
		setLocationRelativeTo(parentComponent);
		setVisible(true);
	}

	/** True when the dialog offers help: a Help button that shows the help of the dialog. */
	public boolean isHelpEnabled() {
		return true;
	}

	/** The key of the help of the dialog, or null when its title names the help. */
	public String getHelpKey() {
		return null;
	}

	/** The title under which the help of the dialog is found: its help key, else its title. */
	public String getHelpTitle() {
		// With no help key the title is the help title, so renaming the dialog changes the help it
		// finds.
		return getHelpKey() != null ? getHelpKey() : getTitle();
	}
}
