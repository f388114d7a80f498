package ui.utils.swing;

import javax.swing.SwingUtilities;
import javax.swing.JOptionPane;
import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.boards.widgets.OkDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextArea;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.model.MessageList;
import ui.views.workspace.DialogOwner;

/**
 * Generic multi-line message dialog extending {@link OkDialog} with plain-text
 * scrollable content and an optional "don't show again" checkbox.
 * <p>
 * Given a {@link MessageList} (the messages of a task), it shows them as a list under a line of
 * text ({@link #messageText}) and asks how to go on: the action button (OK by default, which goes
 * on only when no error or critical warning came), and an Ignore button that goes on anyway and
 * shows only where {@link #updateIgnoreButton()} says so. Subclasses change the note, the buttons
 * and the result through the protected hooks; the dialog is built as it is first shown, once the
 * subclass has set its own fields.
 */
public class MessageDialog extends OkDialog {

	/**
	 * Returned through getMessage for the base dialog to show.
	 */
	private String message;

	private JScrollPane scrollPane;

	private JPanel contentPanel;

	private String dontShowKey;

	private JCheckBox dontShowCheckBox;

	/** The messages shown; null for a dialog of plain text lines. */
	protected MessageList messages;

	/** The line shown above the messages; {@link #addIgnoreNote()} may add to it. */
	protected String messageText;

	/** The button that closes the dialog with the dialog's answer (see createActionButton). */
	protected ResourceButton actionButton;

	/** The button that goes on in spite of the messages; hidden unless updateIgnoreButton shows it. */
	protected ResourceButton ignoreButton;

	/** The result of a dialog closed without going on. */
	protected int cancelResult = JOptionPane.CANCEL_OPTION;

	/** The window the messages belong to. */
	private DialogOwner dialogOwner;

	/** The result chosen with a button; null while none was pressed. */
	private Integer chosenResult;

	/**
	 * Creates a message dialog without a "don't show again" checkbox.
	 *
	 * @param parent the owner component
	 * @param title the dialog title
	 * @param message the dialog message
	 * @param titleText the title of the border around the scrollable text
	 * @param texts  the lines of text to display in the scroll panel
	 * @param style  the style flags passed to {@link OkDialog}
	 */
	public MessageDialog(Component parent, String title, String message, String titleText, Collection<String> texts, int style) {
		// setup runs after the base constructor, so scrollPane and dontShowKey are null before
		// then.
		super(parent, style, title);
		this.setup(message, titleText, texts, style, null);
	}

	
	/**
	 * Creates a message dialog with a "don't show again" checkbox.
	 * The checkbox state is persisted via {@link Preferences} under {@code dontShowKey}.
	 *
	 * @param parent the owner component
	 * @param title the dialog title
	 * @param message the dialog message
	 * @param titleText the title of the border around the scrollable text
	 * @param texts  the lines of text to display in the scroll panel
	 * @param style  the style flags passed to {@link OkDialog}
	 * @param dontShowKey preference key for remembering the "don't show" choice
	 */
	public MessageDialog(Component parent, String title, String message, String titleText, Collection<String> texts, int style, String dontShowKey) {
		super(parent, style, title);
		this.setup(message, titleText, texts, style, dontShowKey);
	}

	/**
	 * Creates a dialog that shows the messages of a task.
	 *
	 * @param parent the owner component
	 * @param owner the window the messages belong to
	 * @param messages the messages
	 * @param title the dialog title
	 */
	public MessageDialog(Component parent, DialogOwner owner, MessageList messages, String title) {
		this(parent, owner, messages, title, null);
	}

	/**
	 * Creates a dialog that shows the messages of a task.
	 *
	 * @param parent the owner component
	 * @param owner the window the messages belong to
	 * @param messages the messages
	 * @param title the dialog title
	 * @param header what reported the messages (a step such as "Validation"), put in the line
	 *        above them; null for none
	 */
	public MessageDialog(Component parent, DialogOwner owner, MessageList messages, String title, String header) {
		super(parent, messageTypeOf(messages), title);
		this.dialogOwner = owner;
		this.messages = messages;
		int count = messages.size();
		String counted = count + (count == 1 ? " message" : " messages");
		this.messageText = StringUtils2.isValid(header) ? header + " reported " + counted + "." : counted + " reported.";
	}

	/** The icon of the dialog: that of the worst message. */
	private static int messageTypeOf(MessageList messages) {
		if (messages == null) {
			return JOptionPane.PLAIN_MESSAGE;
		}
		if (messages.hasErrorMessages()) {
			return JOptionPane.ERROR_MESSAGE;
		}
		if (messages.hasCriticalWarningMessages() || messages.hasWarningMessages()) {
			return JOptionPane.WARNING_MESSAGE;
		}
		return JOptionPane.INFORMATION_MESSAGE;
	}

	/** The window the messages belong to; null for a dialog of plain text lines. */
	public DialogOwner getDialogOwner() {
		return dialogOwner;
	}

	/**
	 * Builds the messages dialog: the note, the list of messages and the buttons. Runs as the
	 * dialog is first shown, when a subclass has set the fields that its hooks read.
	 */
	private void setupMessages() {
		addIgnoreNote();
		this.message = messageText;
		JList<Object> list = new JList<Object>(messages.getItems().toArray());
		list.setCellRenderer(new MessageRenderer());
		this.scrollPane = new ScrollPaneFactory(list);
		this.scrollPane.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5), new TitledLineBorder("Messages")));
		ignoreButton = new ResourceButton("Ignore", (Resource) null);
		ignoreButton.addActionListener(e -> confirmContinue());
		ignoreButton.setVisible(false);
		actionButton = createActionButton();
		updateIgnoreButton();
		setButtons(Arrays.asList(ignoreButton, actionButton));
		this.init();
		this.setPreferredSize(SwingUtils.dimension(650, 300));
	}

	/** Adds to the line above the messages; the base dialog adds nothing. */
	protected void addIgnoreNote() {
	}

	/**
	 * The button that closes the dialog: OK, which goes on when no error or critical warning is
	 * among the messages and otherwise closes as cancelled.
	 */
	protected ResourceButton createActionButton() {
		actionButton = new ResourceButton("OK", (Resource) null);
		actionButton.addActionListener(e -> {
			boolean blocking = messages.hasErrorMessages() || messages.hasCriticalWarningMessages();
			chosenResult = blocking ? cancelResult : JOptionPane.YES_OPTION;
			confirmed = !blocking;
			closeDialog();
		});
		return actionButton;
	}

	/** Shows or hides the Ignore button; the base dialog keeps it hidden. */
	protected void updateIgnoreButton() {
		ignoreButton.setVisible(false);
	}

	/** Goes on in spite of the messages: the dialog closes with YES. */
	public void confirmContinue() {
		chosenResult = JOptionPane.YES_OPTION;
		confirmed = true;
		closeDialog();
	}

	@Override
	public void showDialog(Component relativeTo) {
		if (messages != null && scrollPane == null) {
			setupMessages();
		}
		super.showDialog(relativeTo);
	}

	/** Draws a message with its severity before its text. */
	private static final class MessageRenderer extends DefaultListCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if (value instanceof MessageList.Message && ((MessageList.Message) value).getSeverity() != null) {
				MessageSeverity severity = ((MessageList.Message) value).getSeverity();
				label.setText("[" + severity.getName() + "] " + ((MessageList.Message) value).getText());
			}
			return label;
		}
	}

	/**
	 * Initializes the dialog content, scroll panel, and sizing.
	 *
	 * @param message the dialog message
	 * @param title  the title of the border around the scrollable text
	 * @param texts  the lines to display in the scroll panel
	 * @param style  the style flags
	 * @param dontShowKey the preference key for the "don't show" checkbox
	 */
	public void setup(String message, String title, Collection<String> texts, int style, String dontShowKey) {
		this.message = message;
		this.dontShowKey = dontShowKey;
		// Must be built before init, which calls createContentPanel and getMainComponent.
		this.scrollPane = new ScrollPaneFactory(createTextView(texts));
		this.scrollPane.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5), new TitledLineBorder(title)));
		this.init();
		this.setPreferredSize(SwingUtils.dimension(650, 300));
		if (this.getCancelButton() != null) {
			// Cancel is hidden by default; showCancelButton reveals it again.
			this.getCancelButton().setVisible(false);
		}
	}

	/**
	 * Creates a non-editable text area displaying the given lines, one per line.
	 *
	 * @param texts the lines of text to display
	 * @return the configured text area
	 */
	private ResourceTextArea createTextView(Collection<String> texts) {
		// Capacity assumes about 40 characters per line; each line ends with a newline, including
		// the last.
		StringBuilder sb = new StringBuilder(texts.size() * 40);
		for (String text : texts) {
			sb.append(text).append("\n");
		}

		ResourceTextArea view = new ResourceTextArea(true, (Resource) null);
		view.setText(sb.toString());
		view.setEditable(false);
		view.applyReadOnlyStyle();
		return view;
	}

	@Override
	protected JPanel createContentPanel() {
		contentPanel = new JPanel(new BorderLayout());
		contentPanel.add(getMainComponent());
		// The checkbox exists only when a preference key was given.
		if (dontShowKey != null) {
			dontShowCheckBox = new ResourceCheckBox("Don't show this dialog again", HelpStrings.HFilesDialog_DONT_SHOW_THIS_DIALOG_AGAIN);
			contentPanel.add(dontShowCheckBox, BorderLayout.SOUTH);
		}
		return contentPanel;
	}

	@Override
	protected String getMessage() {
		return message;
	}

	@Override
	protected Resource getResource() {
		// This dialog has no associated resource.
		return (Resource) null;
	}

	@Override
	protected Component getMainComponent() {
		return scrollPane;
	}

	public JPanel getContentPanel() {
		return contentPanel;
	}

	/**
	 * Shows the cancel button that is hidden on setup.
	 */
	public void showCancelButton() {
		if (this.getCancelButton() != null) {
			this.getCancelButton().setVisible(true);
		}
	}

	/**
	 * Persists "don't show again" when checked, then closes the dialog.
	 */
	@Override
	public void onClose() {
		// Stores false under the key when the box is checked; an unchecked box leaves the
		// preference unchanged.
		if (dontShowKey != null && this.dontShowCheckBox != null && this.dontShowCheckBox.isSelected()) {
			Preferences.instance().putBoolean(dontShowKey, false);
		}
		super.onClose();
	}

	/**
	 * Shows the dialog; unless asked to show it later, this returns once the dialog closes, so the
	 * button chosen can be asked for.
	 */
	public void display(boolean later) {
		if (later) {
			SwingUtilities.invokeLater(this::showDialog);
		} else {
			showDialog();
		}
	}

	/** Closed with neither Yes (OK) nor No. */
	public boolean isCancelSelected() {
		return !isYesSelected() && !isNoSelected();
	}

	/**
	 * The button chosen, as JOptionPane numbers it: YES_OPTION (OK too), NO_OPTION, CANCEL_OPTION,
	 * or CLOSED_OPTION while the dialog has not closed.
	 */
	public int getDialogResult() {
		if (messages != null) {
			return chosenResult != null ? chosenResult : cancelResult;
		}
		if (isYesSelected()) {
			return JOptionPane.YES_OPTION;
		}
		if (isNoSelected()) {
			return JOptionPane.NO_OPTION;
		}
		return isCancelled() ? JOptionPane.CANCEL_OPTION : JOptionPane.CLOSED_OPTION;
	}
}
