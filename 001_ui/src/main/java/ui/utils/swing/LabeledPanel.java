package ui.utils.swing;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.clickbutton.PopupButton;

/**
 * {@link PopupButton} whose popup shows a titled text content.
 */
public class LabeledPanel extends PopupButton {

	/**
	 * Creates a labeled panel whose popup shows the resource description.
	 *
	 * @param title the button and popup title
	 * @param r     the resource whose description is shown in the popup
	 */
	public LabeledPanel(String title, Resource r) {
		// Falls back to "No content" when the resource has no description.
		this(title, r,  (StringUtils2.hasDescription(r)) ? r.getDescription() : "No content");
	}

	/**
	 * Creates a labeled panel with explicit popup content.
	 *
	 * @param title  the button title (trimmed) and popup title (trailing colon stripped)
	 * @param r      the resource passed to the popup content
	 * @param content the text displayed in the popup
	 */
	public LabeledPanel(String title, Resource r, String content) {
		// The button text is only trimmed; the popup title also drops a trailing colon.
		super(title.trim(), null, new TitledComponentSource(title, content, r));
	}

	/**
	 * Removes leading/trailing whitespace and a trailing colon from the given string.
	 *
	 * @param s the raw title string
	 * @return the cleaned title
	 */
	static String pure(String s) {
		// "Name: " becomes "Name"; only one trailing colon is removed.
		s = s.trim();
		if (s.endsWith(":")) {
			return s.substring(0, s.length() - 1);
		}
		return s;
	}

	@Override
	public boolean isCommandActive() {
		// The button never reports itself as an active command.
		return false;
	}
}
