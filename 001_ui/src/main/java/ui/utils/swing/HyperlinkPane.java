package ui.utils.swing;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.Style;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.color.Colors;

/**
 * Renders HTML content as clickable hyperlinks in a non-editable text pane.
 * Mouse rollover/press dynamically swaps link/hover colors, and press events
 * are delegated to a caller-supplied {@link Action}.
 */
public class HyperlinkPane extends JTextPane implements ResourceHolder {

	private String html;

	private Action action;

	private Resource resource;

	public HyperlinkPane(String html, Resource resource, Action action) {
		this.html = html;
		this.action = action;
		setResource(resource);

		this.setContentType("text/html");
		// Makes the HTML render with the component's font and colors.
		this.putClientProperty("JEditorPane.honorDisplayProperties", true);
		this.setText(html);
		this.setOpaque(false);
		this.setEditable(false);
		this.applyLinkColor(Colors.linkColor());
	}

	@Override
	public void setOpaque(boolean isOpaque) {
		super.setOpaque(isOpaque);
		// Synthetica reads its own client property for opacity.
		if (LookAndFeelManager.isSynthetica()) {
			this.putClientProperty("Synthetica.opaque", isOpaque);
		}
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		// Link state is updated before Swing handles the event.
		this.updateCursor(e);
		super.processMouseEvent(e);
	}

	@Override
	protected void processMouseMotionEvent(MouseEvent e) {
		this.updateCursor(e);
		super.processMouseMotionEvent(e);
	}

	/**
	 * Updates the cursor and link color based on whether the mouse is over an anchor element.
	 * Fires the configured {@link #action} on mouse press.
	 */
	protected void updateCursor(MouseEvent e) {
		Point pt = e.getPoint();

		// A negative position means the point maps to no text.
		int pos = viewToModel(pt);
		boolean hit = false;
		
		if (pos >= 0) {
			HTMLDocument hdoc = (HTMLDocument) getDocument();
			Element elem = hdoc.getCharacterElement(pos);
			AttributeSet attrs = elem.getAttributes();
			// Characters inside a link carry the A tag as an attribute.
			Object anchor = attrs.getAttribute(HTML.Tag.A);
			if (anchor != null) {
				hit = true;
			}
		}

		if (hit) {
			if (e.getID() == MouseEvent.MOUSE_PRESSED) {
				ActionEvent event = new ActionEvent(e, e.getID(), e.paramString());
				// Fires on press rather than release; a null action throws here.
				this.action.actionPerformed(event);
				this.applyLinkColor(Colors.linkColor());
			} else {
				this.setCursor(new Cursor(Cursor.HAND_CURSOR));
				this.applyLinkColor(Colors.hoverColor());
			}
			
		} else {
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			this.applyLinkColor(Colors.linkColor());
		}
	}

	/**
	 * Applies the given color to the HTML {@code a} CSS rule, re-rendering the document.
	 */
	protected void applyLinkColor(Color linkColor) {
		String linkCol = "#" + Colors.toHex(linkColor);
		StyleSheet ss = ((HTMLEditorKit)getEditorKit()).getStyleSheet();
		Style r = ss.getRule("A");
		// Rebuilds only if the rule name lacks the color, so moving within a link does not reset
		// the document each time.
		if (r.getName().indexOf(linkCol) < 0) {
			// re-create the document so the new rule takes effect
			ss.removeStyle("A");
			ss.addRule("A {color:" + linkCol + "}");
			// A new document is needed because the old one keeps its resolved styles.
			this.setDocument(getEditorKit().createDefaultDocument());
			this.setText(html);
		}
	}

	public Action getAction() {
		return action;
	}

	@Override
	public void setResource(Resource resource) {
		this.resource = resource;
	}

	@Override
	public Resource getResource() {
		return resource;
	}

}
