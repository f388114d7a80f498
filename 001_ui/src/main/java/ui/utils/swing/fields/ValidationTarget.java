package ui.utils.swing.fields;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ComponentNames;

/**
 * A text field that checks its text as it is typed: each validator sees the text, and while any
 * refuses it the field shows a red frame (when decorated) and an error icon whose tooltip is the
 * error message.
 */
public class ValidationTarget extends JPanel implements ResourceHolder {

	/** The text field of a validation target; it can be drawn without the red frame. */
	public static class Field extends ResourceTextField {

		public Field() {
			super((Resource) null);
		}

		private boolean decorated = true;

		public boolean isDecorated() {
			return decorated;
		}

		public void setDecorated(boolean decorated) {
			this.decorated = decorated;
		}

		private boolean highlighted;
		private Color normalBackground;
		private boolean checkPending;

		/** Whether text was typed that its editor has not yet taken (see setCheckPending). */
		public boolean isCheckPending() {
			return checkPending;
		}

		/**
		 * Marks the text as typed and not yet taken (true, as each edit does) or as taken: an
		 * editor clears it when it puts the model's value into the field.
		 */
		public void setCheckPending(boolean checkPending) {
			this.checkPending = checkPending;
		}

		public boolean isHighlighted() {
			return highlighted;
		}

		/** A highlighted field draws its text on a pale yellow background. */
		public void setHighlighted(boolean highlighted) {
			// Repeated calls return early, so the saved background is never overwritten with the
			// yellow.
			if (highlighted == this.highlighted) {
				return;
			}
			this.highlighted = highlighted;
			if (highlighted) {
				normalBackground = getBackground();
				setBackground(new Color(255, 255, 204));
			} else {
				setBackground(normalBackground);
			}
		}
	}

	private final Resource resource;
	private final Field field = new Field();
	private final JLabel iconLabel = new JLabel();
	private final List<InputValidator> validators = new ArrayList<>();
	private final Border normalBorder;
	private Supplier<String> errorMessageSupplier;
	private ToolTipTextProvider toolTipTextProvider;
	private boolean valid = true;
	private Icon validatorIcon;
	private final DocumentListener validation = new DocumentListener() {
		@Override
		public void insertUpdate(DocumentEvent e) {
			// Every edit marks the text pending, including setText, which fires a removal and an
			// insertion and so validates twice.
			field.setCheckPending(true);
			validateText();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			field.setCheckPending(true);
			validateText();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			field.setCheckPending(true);
			validateText();
		}
	};

	public ValidationTarget(Resource resource) {
		super(new BorderLayout());
		this.resource = resource;
		// Taken before any red frame is set, so refreshOverlay can always restore it.
		this.normalBorder = field.getBorder();
		setOpaque(false);
		add(field, BorderLayout.CENTER);
		add(iconLabel, BorderLayout.EAST);
		installDocument(field.getDocument());
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	/** The label of the field names it for scripts: by the label's text. */
	public void setLabelComponent(Component component) {
		// Components other than labels leave the name unchanged.
		if (component instanceof JLabel) {
			ComponentNames.setComponentName(this, ((JLabel) component).getText());
		}
	}

	public Field getTextField() {
		return field;
	}

	public Field getField() {
		return field;
	}

	/** The label beside the field that shows the icon of the field's state. */
	public JLabel getOverlayLabel() {
		return iconLabel;
	}

	/** The label beside the field that shows the icon of the field's state (see getOverlayLabel). */
	public JLabel getIconLabel() {
		return iconLabel;
	}

	/**
	 * Checks the text of another field (the one the user types in, when this target stands
	 * beside it): the two share their text, so either shows what is typed in the other.
	 */
	public void setActualComponent(javax.swing.JTextField component) {
		// Null is ignored; the field keeps its document.
		if (component != null) {
			setDocument(component.getDocument());
		}
	}

	/** Replaces the document of the field: its text, checked as it changes (see installDocument). */
	protected void setDocument(Document document) {
		installDocument(document);
	}

	/** Makes the document the field's text, checked as it changes. */
	protected void installDocument(Document document) {
		// The listener is removed before it is added, so the field keeps one registration even
		// when the same document comes again. The document must not be null.
		Document old = field.getDocument();
		if (old != null) {
			old.removeDocumentListener(validation);
		}
		if (old != document) {
			field.setDocument(document);
		}
		document.addDocumentListener(validation);
	}

	public String getText() {
		return field.getText();
	}

	public void setText(String text) {
		field.setText(text);
	}

	public void setEditable(boolean editable) {
		field.setEditable(editable);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		field.setEnabled(enabled);
	}

	// ---------------------------------------------------------------------------------------------
	// Validation

	/** The only validator from now on. */
	public void setValidator(InputValidator validator) {
		// A null validator leaves none, and then every text is valid.
		validators.clear();
		addValidator(validator);
	}

	public void setInputValidator(InputValidator validator) {
		setValidator(validator);
	}

	public void addValidator(InputValidator validator) {
		if (validator != null) {
			validators.add(validator);
		}
		// The text is checked at once, so the shown state matches the new validators.
		validateText();
	}

	/** Gives the error message shown while the text is refused. */
	public void setErrorMessageSupplier(Supplier<String> supplier) {
		this.errorMessageSupplier = supplier;
		refreshOverlay();
	}

	/** Gives the tooltip of the field. */
	public void setToolTipTextProvider(ToolTipTextProvider provider) {
		this.toolTipTextProvider = provider;
		refreshOverlay();
	}

	/** Gives the tooltip of the field (see setToolTipTextProvider). */
	public void setTooltipProvider(ToolTipTextProvider provider) {
		setToolTipTextProvider(provider);
	}

	/** Shows or hides the overlay of the field: the label beside it with the icon of its state. */
	public void setOverlayVisible(boolean visible) {
		iconLabel.setVisible(visible);
		refreshOverlay();
	}

	/** Checks the text again and shows the outcome (after the text was changed from outside). */
	public void refreshValidation() {
		validateText();
	}

	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(text);
		field.setToolTipText(text);
	}

	public boolean isValidText() {
		return valid;
	}

	/** Runs the validators on the text and shows the outcome. */
	public boolean validateText() {
		boolean ok = true;
		String text = field.getText();
		// The label is cleared before the validators run, because a validator may put an icon on
		// it through the target passed to it. An icon that is there afterwards was set by a
		// validator.
		Icon iconBefore = null;
		iconLabel.setIcon(iconBefore);
		for (InputValidator validator : validators) {
			if (!validator.isStringValid(text, this)) {
				ok = false;
				// The first refusal stops the loop; later validators neither run nor set icons.
				break;
			}
		}
		valid = ok;
		// an icon that a validator chose for the text stays, valid or not
		validatorIcon = iconLabel.getIcon() != iconBefore ? iconLabel.getIcon() : null;
		refreshOverlay();
		return ok;
	}

	/** Shows the state: red frame and error icon with the message while invalid. */
	public void refreshOverlay() {
		if (valid) {
			iconLabel.setIcon(validatorIcon);
			iconLabel.setToolTipText(null);
			field.setBorder(normalBorder);
		} else {
			// While invalid, a validator's icon takes the place of the error icon.
			if (iconLabel.getIcon() == null) {
				iconLabel.setIcon(errorIcon());
			}
			String message = errorMessageSupplier != null ? errorMessageSupplier.get() : null;
			iconLabel.setToolTipText(message);
			if (field.isDecorated()) {
				// An undecorated field keeps its border while invalid.
				field.setBorder(new LineBorder(Color.RED, 1));
			}
		}
		// Without a provider, the field's tooltip is left as it is.
		if (toolTipTextProvider != null) {
			field.setToolTipText(toolTipTextProvider.getToolTipText());
		}
		revalidate();
		repaint();
	}

	private static Icon errorIcon() {
		Icon icon = UIManager.getIcon("OptionPane.errorIcon");
		// Icons at most 16 pixels high are used as they are. Larger ones are halved: 32 by 32
		// becomes 16 by 16. Without a look and feel icon, none is shown.
		if (icon == null || icon.getIconHeight() <= 16) {
			return icon;
		}
		// A dialog icon is too large beside a field: it is drawn at half size.
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(icon.getIconWidth(), icon.getIconHeight(),
				java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = image.createGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		return new javax.swing.ImageIcon(image.getScaledInstance(icon.getIconWidth() / 2, icon.getIconHeight() / 2,
				java.awt.Image.SCALE_SMOOTH));
	}
}
