package ui.utils.swing.panels;

import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.text.TextUtils2;

/**
 * A block of text that wraps at the width it is given, in the label font: plain text or HTML
 * (with links that listeners hear of). It computes its height for a width, so that dialogs can
 * size it. Known by a resource, which gives its tooltip.
 */
public class LabeledList extends JEditorPane implements ResourceHolder {

	private final Resource resource;
	private final boolean scrollable;
	private boolean autoWrap = true;

	public LabeledList(String text, Resource resource) {
		this(text, resource, false);
	}

	/** With {@code scrollable}, the text is meant to sit in a scroll pane and wraps at its width. */
	public LabeledList(String text, Resource resource, boolean scrollable) {
		// HTML content type from the start, so the default style goes to an HTMLDocument.
		super("text/html", "");
		this.resource = resource;
		this.scrollable = scrollable;
		setEditable(false);
		setOpaque(false);
		setBorder(SwingUtils.createEmptyBorder());
		// The HTML follows the component's font set below, not the document's own.
		putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		setFont(SwingUtils.getDefaultFont());
		if (getDocument() instanceof HTMLDocument) {
			TextUtils2.applyDefaultStyle((HTMLDocument) getDocument());
		}
		setText(text);
		if (resource != null) {
			setToolTipText(resource.getDescription());
		}
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	/** Plain text (made HTML, its line ends kept) or HTML. */
	@Override
	public void setText(String text) {
		super.setText(text == null ? "" : TextUtils2.isFormatted(text) ? text : TextUtils2.toHtml(text));
		// The caret goes back to the start, so a scroll pane shows the top of new text.
		setCaretPosition(0);
	}

	public void addLinkListener(HyperlinkListener listener) {
		addHyperlinkListener(listener);
	}

	/** Whether the text wraps at the width the layout gives; without, lines are as long as they are. */
	public void setAutoWrap(boolean wrap) {
		this.autoWrap = wrap;
		revalidate();
	}

	/** The height the text takes when it wraps at the given width. */
	public int getHeightForWidth(int width) {
		Dimension saved = getSize();
		// A very large height, so only the width limits the layout and the preferred height is
		// that of the wrapped text.
		setSize(width, Short.MAX_VALUE);
		int height = super.getPreferredSize().height;
		// The size is put back, so measuring does not change what is shown.
		setSize(saved);
		return height;
	}

	public int getPreferredHeight(int width) {
		return getHeightForWidth(width);
	}

	public int heightForWidth(int width) {
		return getHeightForWidth(width);
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		// With autoWrap on, the default, the text always tracks the viewport width, whatever
		// scrollable says.
		return scrollable || autoWrap || super.getScrollableTracksViewportWidth();
	}
}
