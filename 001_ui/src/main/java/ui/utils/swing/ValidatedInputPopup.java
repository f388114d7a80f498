package ui.utils.swing;

import com.jidesoft.alert.InputPopup;

import javax.swing.JTextField;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.StringUtils2;

/**
 * Resource-aware {@link InputPopup} with optional character filtering and
 * accept-key handling.
 */
public class ValidatedInputPopup extends InputPopup implements ResourceHolder {

	private Resource resource;

	/**
	 * Creates a new popup without input filtering.
	 */
	public ValidatedInputPopup(String title, String key, Object defaultValue, Resource resource) {
		super(title, key, defaultValue);
		configure(resource, null, -1);
	}

	/**
	 * Creates a new popup whose text field uses a {@link CharFilterDocument}
	 * built from {@code charsetPattern} and {@code maxLength}.
	 */
	public ValidatedInputPopup(String title, String key, Object defaultValue, String charsetPattern, int maxLength,
			Resource resource) {
		super(title, key, defaultValue);
		configure(resource, charsetPattern, maxLength);
	}

	/**
	 * Applies resource, input filter, and the accept-key listener.
	 */
	private void configure(Resource resource, String charsetPattern, int maxLength) {
		JTextField textField = this.getTextField();
		// The listener calls onAccept, so subclasses receive accept events.
		textField.addKeyListener(new ActionKeyAdapter(this, textField));

		// filter input
		if (StringUtils2.isValid(charsetPattern) || maxLength > 0) {
			textField.setDocument(new CharFilterDocument(charsetPattern, maxLength));
		}

		setResource(resource);
	}

	/**
	 * Called when the accept key is released.
	 * Subclasses can override to add custom acceptance behavior.
	 */
	public void onAccept() {
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	@Override
	public void setResource(Resource resource) {
		this.resource = resource;
	}

}
