package ui.utils.setup.checkbox;

import javax.swing.JCheckBox;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.utils.html.HtmlUtils;

/**
 * A check box with a label and a description under it: the first line of the text is the label,
 * the lines after it the description, shown in a lighter, smaller font.
 */
public class LabeledCheckBox extends JCheckBox implements ResourceHolder {

	private static final long serialVersionUID = 1L;

	private final Resource resource;

	/**
	 * @param text
	 *            the label, then after a line break the description
	 * @param resource
	 *            the resource of the box (tooltip and the name scripts find it by); may be null
	 * @param selected
	 *            whether the box is checked at first
	 */
	public LabeledCheckBox(String text, Resource resource, boolean selected) {
		super(toHtml(text), selected);
		this.resource = resource;
		// The box lines up with the first line of the label rather than the middle of both lines.
		setVerticalTextPosition(TOP);
		setOpaque(false);
		if (resource != null) {
			setName(resource.getEnumName());
			setToolTipText(resource.getDescription());
		}
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	private static String toHtml(String text) {
		if (text == null) {
			return "";
		}
		int lineEnd = text.indexOf('\n');
		// A single line is shown as given, without escaping and without HTML.
		if (lineEnd < 0) {
			return text;
		}
		// Both parts are escaped before they are put into the HTML.
		String label = HtmlUtils.escape(text.substring(0, lineEnd));
		// Later line breaks become <br>. "A\nB\nC" gives the label A and the description B and C
		// on two lines.
		String description = HtmlUtils.escape(text.substring(lineEnd + 1)).replace("\n", "<br>");
		return "<html>" + label + "<br><span style='font-size: smaller; color: gray'>" + description + "</span></html>";
	}
}
