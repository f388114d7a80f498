package ui.utils.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.boards.widgets.OkDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextArea;

/**
 * Generic multi-line message dialog extending {@link OkDialog} with plain-text
 * scrollable content and an optional "don't show again" checkbox.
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
}
