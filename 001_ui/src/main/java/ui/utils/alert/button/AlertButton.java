package ui.utils.alert.button;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.utils.swing.button.ResourceJideButton2;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.alertpopup.PopupOwner;
import ui.utils.setup.popup.BubblePopup;

/**
 * A flat button with an icon that, when pressed, shows a popup beside itself: the title and the
 * component of its popup owner, or else its caption over the description of its popup resource
 * (the help text of what the button stands next to).
 */
public class AlertButton extends ResourceJideButton2 {

	private static final long serialVersionUID = 1L;

	private final Resource popupResource;
	private final String caption;
	private final PopupOwner popupOwner;
	private BubblePopup popup;

	/**
	 * A button whose popup shows the caption over the description of {@code popupResource}.
	 *
	 * @param icon
	 *            the icon of the button
	 * @param tooltip
	 *            the tooltip of the button
	 * @param resource
	 *            the resource of the button (the name that scripts find it by)
	 * @param caption
	 *            the title of the popup
	 * @param popupResource
	 *            the resource whose description the popup shows
	 */
	public AlertButton(IconSet icon, String tooltip, Resource resource, String caption, Resource popupResource) {
		// No popup owner here, so the popup always uses the caption and the resource description.
		this(icon, resource, popupResource, caption, null);
		setToolTipText(tooltip);
	}

	/**
	 * A button whose popup shows what the popup owner gives, or, with no owner, the description of
	 * {@code popupResource}.
	 */
	public AlertButton(IconSet icon, Resource resource, Resource popupResource, PopupOwner popupOwner) {
		// No caption here: without an owner, the popup shows only the description, with no title.
		this(icon, resource, popupResource, null, popupOwner);
		if (resource != null) {
			// The tooltip is the description of the button's own resource, not of the popup
			// resource.
			setToolTipText(resource.getDescription());
		}
	}

	private AlertButton(IconSet icon, Resource resource, Resource popupResource, String caption, PopupOwner popupOwner) {
		// No text, so the button shows the icon alone; a null icon set gives no icon.
		super(icon != null ? icon.getIcon() : null, (String) null, resource);
		this.popupResource = popupResource;
		this.caption = caption;
		this.popupOwner = popupOwner;
		// Every press toggles, so a second press closes the open popup.
		addActionListener(e -> togglePopup());
	}

	/** Shows the popup, or hides it when it shows already. */
	private void togglePopup() {
		if (popup != null && popup.isVisible()) {
			popup.hide();
			return;
		}
		JComponent content = createPopupContent();
		if (content == null) {
			// Nothing to show: no popup is made, and an earlier one stays hidden.
			return;
		}
		// A new popup on each show, so changes in the owner or the description appear on the next
		// press.
		popup = new BubblePopup(content);
		popup.show(this, 0, 0);
	}

	/** The title over the content of the popup; null when there is nothing to show. */
	private JComponent createPopupContent() {
		String title = popupOwner != null ? popupOwner.getTitle() : caption;
		Component body = null;
		if (popupOwner != null) {
			body = popupOwner.getComponent();
		} else if (popupResource != null && popupResource.getDescription() != null) {
			// Newlines become <br> because HTML in a JLabel ignores them; "a\nb" shows on two
			// lines.
			body = new JLabel("<html>" + popupResource.getDescription().replace("\n", "<br>") + "</html>");
		}
		// An empty title counts as no title.
		if (body == null && (title == null || title.isEmpty())) {
			return null;
		}
		// 4 pixels of gap between the title and the body.
		JPanel panel = new JPanel(new BorderLayout(0, 4));
		panel.setOpaque(false);
		if (title != null && !title.isEmpty()) {
			JLabel titleLabel = new JLabel(title);
			titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
			// 2 more pixels below the title.
			titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 0));
			panel.add(titleLabel, BorderLayout.NORTH);
		}
		if (body != null) {
			panel.add(body, BorderLayout.CENTER);
		}
		return panel;
	}
}
