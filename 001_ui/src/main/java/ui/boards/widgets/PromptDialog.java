package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceButton;

/**
 * A question or a notice that the user may choose not to see again: the choice is kept in the
 * preferences under the prompt's key, and a prompt that the user turned off does not show (it
 * counts as confirmed).
 */
public class PromptDialog extends OkDialog {

	private static final long serialVersionUID = 1L;

	private final String message;
	private final String preferenceKey;
	private final Resource resource;
	/** "Do not show this dialog again": shown when the prompt has a preference key. */
	protected final JCheckBox dontAskCheckBox = new JCheckBox("Do not show this dialog again");
	/** The second choice beside the affirmative one: the No button; the prompt closes declined. */
	protected ResourceButton secondaryButton;
	private boolean prepared;
	private boolean dismissed;
	private Object eventSource;

	/**
	 * @param messageType the JOptionPane message type
	 * @param message the question or notice
	 * @param preferenceKey the key under which the choice not to show the prompt again is kept
	 * @param yesNo true for Yes and No buttons, false for OK and Cancel
	 */
	public PromptDialog(Component parent, int messageType, String message, String preferenceKey, String title, boolean yesNo,
			Resource resource) {
		this(parent, messageType, message, preferenceKey, title, yesNo,
				yesNo ? DialogOption.YES_NO_OPTION : DialogOption.OK_CANCEL_OPTION, resource);
	}

	public PromptDialog(Component parent, int messageType, String message, String preferenceKey, String title, boolean yesNo,
			DialogOption option, Resource resource) {
		super(parent, messageType, option, title);
		this.message = message;
		this.preferenceKey = preferenceKey;
		this.resource = resource;
		this.secondaryButton = noButton;
		// Hidden without a key, since the choice could not be stored; createExtraPanel then leaves
		// the box out as well.
		dontAskCheckBox.setVisible(preferenceKey != null);
	}

	/** @param modal false for a prompt that does not block the other windows */
	public PromptDialog(Component parent, int messageType, String message, String preferenceKey, String title, boolean yesNo,
			boolean modal, Resource resource) {
		this(parent, messageType, message, preferenceKey, title, yesNo, resource);
		setModal(modal);
	}

	/**
	 * @param dontAskText the text of the check box that turns the prompt off
	 */
	public PromptDialog(Component parent, int messageType, String message, String preferenceKey, String title, String dontAskText,
			boolean yesNo, boolean modal, Resource resource) {
		this(parent, messageType, message, preferenceKey, title, yesNo, modal, resource);
		dontAskCheckBox.setText(dontAskText);
	}

	@Override
	protected String getDescription() {
		return message;
	}

	@Override
	protected Resource getDescriptionResource() {
		return resource;
	}

	/**
	 * The options of the prompt (createOptionsPanel) and, when the prompt has a key, the check box
	 * "Do not show this dialog again" below them.
	 */
	@Override
	protected JPanel createExtraPanel() {
		JPanel options = createOptionsPanel();
		// Without options and without a key there is nothing to add below the message.
		if (options == null && preferenceKey == null) {
			return null;
		}
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		if (options != null) {
			panel.add(options, BorderLayout.CENTER);
		}
		if (preferenceKey != null) {
			panel.add(dontAskCheckBox, BorderLayout.SOUTH);
		}
		return panel;
	}

	/** The choices that the prompt offers below its message; none by default. */
	protected JPanel createOptionsPanel() {
		return null;
	}

	/** Builds the prompt before it shows, for a caller that changes it meanwhile. */
	public void prepare() {
		// init runs only once, whether from here, showDialog or display, so changes a caller makes
		// after prepare are kept when the prompt shows.
		if (!prepared) {
			prepared = true;
			init();
		}
	}

	/** With false, showDialog returns at once even for a modal prompt. */
	public void setWaitForClose(boolean wait) {
		if (!wait) {
			// Only turns waiting off; true leaves the modality the constructor set.
			setModal(false);
		}
	}

	/** True when the user chose not to see this prompt again. */
	public boolean isSuppressed() {
		// The preference defaults to true (shown), so a key never stored shows the prompt;
		// storeChoices only ever writes false.
		return preferenceKey != null && !Preferences.getInstance().getBooleanPreference(preferenceKey, true);
	}

	/** Shows the prompt, unless the user chose not to see it again: it then counts as confirmed. */
	@Override
	public void showDialog() {
		if (isSuppressed()) {
			// A prompt turned off goes ahead as if accepted, and is never built.
			confirmed = true;
			return;
		}
		prepare();
		super.showDialog();
	}

	/**
	 * Shows the prompt; with force even when the user chose not to see it again, else it then
	 * counts as confirmed without showing.
	 */
	public void display(boolean force) {
		if (!force && isSuppressed()) {
			confirmed = true;
			return;
		}
		prepare();
		super.showDialog();
	}

	/** The action of the affirmative button: the prompt closes confirmed. */
	public void runSelectedAction() {
		onOk();
	}

	/** The choices of the prompt are kept as it closes, unless it was cancelled. */
	@Override
	public void closeDialog() {
		// A cancelled prompt keeps nothing: ticking the box and then cancelling still shows the
		// prompt next time.
		if (!isCancelled()) {
			storeChoices();
		}
		super.closeDialog();
	}

	/** Keeps the choice not to show the prompt again. */
	protected void storeChoices() {
		// Only false is written here; nothing in this class turns a prompt back on.
		if (preferenceKey != null && dontAskCheckBox.isSelected()) {
			Preferences.getInstance().setBooleanPreference(preferenceKey, false);
		}
	}

	/** The affirmative button: the prompt's action goes ahead (see proceed). */
	@Override
	protected void onOk() {
		// Goes through proceed, so the OK button and runSelectedAction both end there; a subclass
		// that overrides proceed changes both.
		proceed();
	}

	/** Goes ahead with the prompt's action: the prompt closes confirmed. */
	public void proceed() {
		super.onOk();
	}

	public boolean isConfirmed() {
		return isOK();
	}

	public boolean wasCancelled() {
		return isCancelled();
	}

	/** True when the prompt was closed without any of its buttons, or marked dismissed. */
	public boolean isDismissed() {
		// Neither OK nor declined means the prompt was closed some other way than its buttons.
		return dismissed || (!isOK() && !isDeclined());
	}

	/** Marks the prompt as dismissed without showing it (its survey or follow-up goes on). */
	public void setDismissed(boolean dismissed) {
		this.dismissed = dismissed;
	}

	/** The key of the preference that says whether the prompt is shown; null when it has none. */
	public String getPreferenceKey() {
		return preferenceKey;
	}

	/** The component whose action the prompt is handling now (a button of the prompt). */
	public void setEventSource(Object source) {
		eventSource = source;
	}

	public Object getEventSource() {
		return eventSource;
	}

	public ResourceButton getConfirmButton() {
		return getOkButton();
	}

	/** The button that starts the prompt's action (the confirm button). */
	public ResourceButton getActionButton() {
		return getConfirmButton();
	}

	/** The button that closes the prompt without its action (the cancel button). */
	public ResourceButton getCloseButton() {
		return getCancelButton();
	}

	/** Told when the action started from the prompt has finished; subclasses may close it. */
	public void onFinished() {
	}

	/** Told when the action started from the prompt has failed. */
	public void onFailed() {
	}
}
