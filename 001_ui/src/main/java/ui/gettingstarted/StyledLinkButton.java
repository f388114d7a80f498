package ui.gettingstarted;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceJideButton2;

/**
 * A button of the page drawn as a link: no frame, the text in the accent colour of the page,
 * underlined while the pointer is over it, with a hand pointer.
 */
class StyledLinkButton extends ResourceJideButton2 {
	final GettingStartedPage page;
	/**
	 * Kept apart because getText holds the HTML form while the pointer is over the button.
	 */
	private final String plainText;

	StyledLinkButton(GettingStartedPage page, String text, Resource resource) {
		super(text, resource);
		this.page = page;
		this.plainText = text;
		setForeground(GettingStartedPage.ACCENT_COLOR);
		setOpaque(false);
		// With no fill and no border, only the text is painted, as a link.
		setContentAreaFilled(false);
		setBorderPainted(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				// HTML is used only to underline; leaving the button restores the exact text
				// passed in.
				setText("<html><u>" + plainText + "</u></html>");
			}

			@Override
			public void mouseExited(MouseEvent e) {
				setText(plainText);
			}
		});
	}
}
