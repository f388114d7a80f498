package ui.utils.swing.spinner;

import java.awt.Component;
import java.text.ParseException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ComponentNames;

/**
 * A spinner of whole numbers, known by a resource. It tells its value listeners of each new
 * value, and its subclasses of each edit of its text (onTextEdited) and each new value
 * (onValueChanged). It can hold the label shown for it.
 */
public class IntSpinner extends JSpinner implements ResourceHolder {

	private Resource resource;
	private JLabel label;
	/**
	 * Copy-on-write lets a listener add or remove listeners while being told; the loop sees a
	 * snapshot.
	 */
	private final List<SpinnerListener> valueListeners = new CopyOnWriteArrayList<>();

	public IntSpinner(Resource resource) {
		this(new SpinnerNumberModel(0, Integer.MIN_VALUE, Integer.MAX_VALUE, 1), resource);
	}

	public IntSpinner(SpinnerModel model, Resource resource) {
		super(model);
		this.resource = resource;
		// onValueChanged runs before the value listeners, so a subclass has updated itself before
		// they read it.
		addChangeListener(e -> {
			onValueChanged();
			for (SpinnerListener listener : valueListeners) {
				listener.valueChanged();
			}
		});
		// Only the text field of the editor present now is listened to; an editor set later gets
		// no document listener.
		JFormattedTextField field = getTextField();
		if (field != null) {
			// All three document events count as an edit, attribute changes included, and each
			// fires before commit.
			field.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					onTextEdited();
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					onTextEdited();
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
					onTextEdited();
				}
			});
		}
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	/** The label of the spinner is the label shown for it, and names it for scripts by its text. */
	public void setLabelComponent(Component component) {
		// Components other than JLabel are ignored; the label's text becomes the spinner's name
		// for scripts.
		if (component instanceof JLabel) {
			setLabel((JLabel) component);
			ComponentNames.setComponentName(this, ((JLabel) component).getText());
		}
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	/** The text field of the spinner's editor, or null with an editor of another kind. */
	public JFormattedTextField getTextField() {
		return getEditor() instanceof JSpinner.DefaultEditor ? ((JSpinner.DefaultEditor) getEditor()).getTextField() : null;
	}

	/** The component the value is typed in. */
	public Component getEditorComponent() {
		JFormattedTextField field = getTextField();
		return field != null ? field : getEditor();
	}

	/** The value as an int (0 when it is not a number). */
	public int getIntValue() {
		Object value = getValue();
		// Fractions are truncated, so 2.7 gives 2 and -2.7 gives -2.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void setValue(int value) {
		super.setValue(Integer.valueOf(value));
	}

	/** Sets the value from its text; text that is not a whole number is refused (nothing changes). */
	public void setValue(String value) {
		try {
			// Trimmed first, so " 12 " is taken. Null, "1.5" and "abc" change nothing.
			setValue(Integer.parseInt(value.trim()));
		} catch (NumberFormatException | NullPointerException e) {
			return;
		}
	}

	/** Takes the typed text as the value; false when the text is not a valid value. */
	public boolean commitValue() {
		JFormattedTextField field = getTextField();
		// Without a text field there is no pending text, so this counts as committed.
		if (field == null) {
			return true;
		}
		try {
			// When the text does not parse, commitEdit throws, and the field keeps the text while
			// the value stays unchanged.
			field.commitEdit();
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	public void addValueListener(SpinnerListener listener) {
		valueListeners.add(listener);
	}

	public void removeValueListener(SpinnerListener listener) {
		valueListeners.remove(listener);
	}

	/** The label shown for the spinner: the one set, else the label beside it that labels it, or null. */
	public JLabel getLabel() {
		// Only when no label was set, and only among direct siblings. The search runs on each call
		// and its result is not stored.
		if (label == null && getParent() != null) {
			for (Component sibling : getParent().getComponents()) {
				if (sibling instanceof JLabel && ((JLabel) sibling).getLabelFor() == this) {
					return (JLabel) sibling;
				}
			}
		}
		return label;
	}

	public void setLabel(JLabel label) {
		this.label = label;
	}

	/** Called when the typed text changes, before it is committed. */
	public void onTextEdited() {
	}

	/** Called when the value changes. */
	public void onValueChanged() {
	}
}
