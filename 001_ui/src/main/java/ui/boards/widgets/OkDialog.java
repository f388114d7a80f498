package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.utils.swing.button.ResourceButton;

/**
 * A message dialog: the icon of its message type (one of JOptionPane's message types) beside the
 * header text, a main component below, and the buttons of a DialogOption (OK alone by default).
 */
public class OkDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	private final int messageType;
	private boolean headerEnabled = true;
	/** Whether the main component (the details below the header) shows. */
	private boolean detailsVisible = true;
	private Component detailsComponent;
	/** Whether the content chain reached createClientPanel, which shows the main component. */
	private boolean mainShown;
	/** The affirmative button of a Yes/No dialog: the OK button until a subclass makes its own. */
	protected ResourceButton yesButton;

	public OkDialog(Component parent, String title) {
		this(parent, JOptionPane.PLAIN_MESSAGE, DialogOption.OK_OPTION, title);
	}

	public OkDialog(Component parent, String title, DialogOption option) {
		this(parent, JOptionPane.PLAIN_MESSAGE, option, title);
	}

	public OkDialog(Component parent, int messageType, String title) {
		this(parent, messageType, DialogOption.OK_OPTION, title);
	}

	public OkDialog(Component parent, int messageType, DialogOption option, String title) {
		super(parent, title, true, option);
		this.messageType = messageType;
		// yesButton starts as the OK button, so the Yes accessors work even when no subclass makes
		// its own.
		this.yesButton = okButton;
	}

	/** The JOptionPane message type, which chooses the icon. */
	public int getMessageType() {
		return messageType;
	}

	/** Shows the header (icon and header text) even when the message type has no icon. */
	protected void enableHeader() {
		headerEnabled = true;
	}

	/** Builds the dialog: see BaseDialog.init. */
	protected void initAll() {
		init();
	}

	/** Sets the size of the dialog as it shows. */
	public void setDialogSize(int width, int height) {
		setPreferredWidth(width);
		setPreferredHeight(height);
	}

	// -------------------------------------------------------------------------
	// Header
	// -------------------------------------------------------------------------

	@Override
	protected Component createHeaderPanel() {
		return createHeader();
	}

	/** The header: the icon of the message type beside the header text. */
	protected Component createHeader() {
		// A header text that is empty or not a String counts as none, and the summary is used
		// instead.
		String text = headerTextOf(getHeaderText());
		if (text == null) {
			text = getSummaryMessage();
		}
		Icon icon = iconOf(messageType);
		// The header is left out when there is neither text nor icon, as for PLAIN_MESSAGE with no
		// header text or summary.
		if (!headerEnabled || (text == null && icon == null)) {
			return null;
		}
		JPanel header = new JPanel(new BorderLayout(10, 0));
		if (icon != null) {
			header.add(new JLabel(icon), BorderLayout.WEST);
		}
		if (text != null) {
			header.add(new JLabel("<html>" + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</html>"),
					BorderLayout.CENTER);
		}
		return header;
	}

	private static String headerTextOf(Object text) {
		return (text instanceof String && !((String) text).isEmpty()) ? (String) text : null;
	}

	/** A summary shown in the header when there is no header text. */
	protected String getSummaryMessage() {
		return null;
	}

	private static Icon iconOf(int type) {
		switch (type) {
		case JOptionPane.ERROR_MESSAGE:
			return UIManager.getIcon("OptionPane.errorIcon");
		case JOptionPane.INFORMATION_MESSAGE:
			return UIManager.getIcon("OptionPane.informationIcon");
		case JOptionPane.WARNING_MESSAGE:
			return UIManager.getIcon("OptionPane.warningIcon");
		case JOptionPane.QUESTION_MESSAGE:
			return UIManager.getIcon("OptionPane.questionIcon");
		// PLAIN_MESSAGE and any unknown type have no icon.
		default:
			return null;
		}
	}

	// -------------------------------------------------------------------------
	// Main component chain: getMainComponent, createMessagePanel, createMessageList
	// -------------------------------------------------------------------------

	/** The content hooks' content; when one of them built it, the main component shows above it. */
	@Override
	protected Component createContent() {
		// mainShown is reset before each build. createClientPanel sets it only when BaseDialog
		// falls back to it.
		mainShown = false;
		Component content = super.createContent();
		// createClientPanel already handled the main component. Building it again here would show
		// it twice.
		if (mainShown) {
			return content;
		}
		// Kept so that setDetailsVisible can show or hide it after the dialog is built.
		detailsComponent = getMainComponent();
		if (detailsComponent == null) {
			return content;
		}
		// Applies any visibility chosen with setDetailsVisible before the build.
		detailsComponent.setVisible(detailsVisible);
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.add(detailsComponent, BorderLayout.CENTER);
		if (content != null) {
			panel.add(content, BorderLayout.SOUTH);
		}
		return panel;
	}

	/** The content when no content hook of BaseDialog builds one: the main component. */
	@Override
	protected Component createClientPanel() {
		mainShown = true;
		Component form = super.createClientPanel();
		// A form from BaseDialog takes the place of the main component. Since mainShown is set,
		// createContent does not add the main component either.
		if (form != null) {
			return form;
		}
		detailsComponent = getMainComponent();
		if (detailsComponent != null) {
			detailsComponent.setVisible(detailsVisible);
		}
		return detailsComponent;
	}

	/** Shows or hides the details: the main component below the header. */
	public void setDetailsVisible(boolean visible) {
		detailsVisible = visible;
		if (detailsComponent != null) {
			detailsComponent.setVisible(visible);
			// pack resizes the dialog to fit the details being shown or hidden.
			pack();
		}
	}

	protected Component getMainComponent() {
		return createMessagePanel();
	}

	protected Component createMessagePanel() {
		return createMessageList();
	}

	protected Component createMessageList() {
		return null;
	}

	// -------------------------------------------------------------------------
	// Buttons
	// -------------------------------------------------------------------------

	/** The button row: the addButtons and buildButtonPanel hooks come after BaseDialog's. */
	@Override
	protected void addControls(JPanel panel) {
		// The chain goes addButtons, then buildButtonPanel, then BaseDialog's addControls. An
		// override that does not call through leaves out BaseDialog's buttons.
		addButtons(panel);
	}

	protected void addButtons(JPanel panel) {
		buildButtonPanel(panel);
	}

	protected void buildButtonPanel(JPanel panel) {
		super.addControls(panel);
	}

	/** The buttons in that order. */
	public void setButtonOrder(List<? extends AbstractButton> order) {
		setButtons(order);
	}

	/** Shows or hides the buttons of the DialogOption. */
	public void setOptionVisible(boolean visible) {
		okButton.setVisible(visible);
		cancelButton.setVisible(visible);
		noButton.setVisible(visible);
		applyButton.setVisible(visible);
	}

	/** Shows or hides the Cancel button. */
	public void setCancelVisible(boolean visible) {
		cancelButton.setVisible(visible);
	}

	/** The Yes answer of a Yes/No dialog (a button with the action command "yes"): accepted, as with OK. */
	protected void onYes() {
		onOk();
	}

	public ResourceButton getYesButton() {
		// Falls back to the OK button if a subclass sets yesButton to null.
		return yesButton != null ? yesButton : okButton;
	}

	public ResourceButton getNoButton() {
		return noButton;
	}

	public boolean isYesSelected() {
		return isOK();
	}

	public boolean isNoSelected() {
		return isDeclined();
	}
}
