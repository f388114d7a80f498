package ui.utils.setup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import com.jidesoft.swing.DefaultOverlayable;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

/**
 * A component with an overlay over its middle: a message (and links) shown while the component
 * has nothing to show ("Select an object", "No content", ...). The static methods make the
 * labels, links and panels such messages are built from.
 */
public class ComponentWrapper extends DefaultOverlayable {

	private JComponent overlay;
	private boolean overlayVisible;

	public ComponentWrapper(JComponent component) {
		this(component, false);
	}

	/** With {@code showOverlay}, the overlay shows from the start. */
	public ComponentWrapper(JComponent component, boolean showOverlay) {
		super(component);
		// createBorder can be overridden and runs here, in the constructor, before a subclass's
		// own fields are set.
		setBorder(createBorder());
		// Goes through the override below, so the flag and the overlay components agree from the
		// start.
		setOverlayVisible(showOverlay);
	}

	/**
	 * With a message as the overlay from the start (HTML text is rendered by the label); the
	 * resource gives its tooltip.
	 */
	public ComponentWrapper(JComponent component, boolean showOverlay, String message, Resource resource) {
		this(component, showOverlay);
		// A null message leaves the wrapper with no overlay component.
		if (message != null) {
			setOverlayText(message, resource);
		}
	}

	/** The border around the wrapper; none unless a subclass says otherwise. */
	protected Border createBorder() {
		return SwingUtils.createEmptyBorder();
	}

	// ---------------------------------------------------------------------------------------------
	// Overlay

	@Override
	public void setOverlayVisible(boolean visible) {
		// Kept here too, so a component set later takes the same visibility (see
		// setOverlayComponent).
		overlayVisible = visible;
		super.setOverlayVisible(visible);
		// Each overlay component is shown or hidden itself, not only through the superclass.
		for (JComponent component : getOverlayComponents()) {
			component.setVisible(visible);
		}
		repaint();
	}

	public boolean isOverlayVisible() {
		return overlayVisible;
	}

	/** Removes what the overlay shows, so that new components can be added. */
	public void prepareOverlay() {
		for (JComponent component : getOverlayComponents()) {
			removeOverlayComponent(component);
		}
		overlay = null;
	}

	/** Shows the component in the middle of the wrapper while the overlay is visible. */
	public void setOverlayComponent(JComponent component) {
		// Replaces, rather than adds to, what the overlay held.
		prepareOverlay();
		overlay = component;
		if (component != null) {
			// Takes the current visibility, so setting a component does not show a hidden overlay.
			component.setVisible(overlayVisible);
			addOverlayComponent(component, SwingConstants.CENTER);
		}
		revalidate();
		repaint();
	}

	/**
	 * This and the setters below only forward to setOverlayComponent.
	 */
	public void setOverlay(JComponent component) {
		setOverlayComponent(component);
	}

	public void setOverlayContent(JComponent component) {
		setOverlayComponent(component);
	}

	public void setContent(JComponent component) {
		setOverlayComponent(component);
	}

	public void setPanel(JComponent component) {
		setOverlayComponent(component);
	}

	/** The component the overlay shows over. */
	public void setView(JComponent view) {
		// Only the viewed component changes; the overlay and its visibility stay.
		setActualComponent(view);
		revalidate();
		repaint();
	}

	/** A message as the overlay, its visibility unchanged. */
	public void setOverlayText(String message, Resource resource) {
		// The message sits in a transparent, centered row panel.
		JPanel panel = createOverlayPanel();
		panel.add(createLabel(message, resource));
		setOverlayComponent(panel);
	}

	public void setMessage(String message, Resource resource) {
		setOverlayText(message, resource);
	}

	/** A message as the overlay, shown. */
	public void setOverlayMessage(String message, Resource resource) {
		setOverlayText(message, resource);
		// Shown after the text is set, so the new message is what appears.
		setOverlayVisible(true);
	}

	public void showMessage(String message, Resource resource) {
		setOverlayMessage(message, resource);
	}

	public JComponent getOverlay() {
		return overlay;
	}

	// ---------------------------------------------------------------------------------------------
	// Parts of messages

	/** A transparent panel that lays its parts out in a centered row. */
	public static JPanel createPanel() {
		// No gaps, so parts such as a label and a link sit next to each other.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setOpaque(false);
		return panel;
	}

	public static JPanel createOverlayPanel() {
		return createPanel();
	}

	public static JPanel createMessagePanel() {
		return createPanel();
	}

	/** A panel with the message in it. */
	public static JPanel createMessagePanel(String message, Resource resource) {
		JPanel panel = createPanel();
		panel.add(createLabel(message, resource));
		return panel;
	}

	/** A transparent panel that lays its parts out in a row from the left. */
	public static JPanel createFlowPanel() {
		// LEADING follows the component orientation: the row starts at the right in right-to-left
		// layouts.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		panel.setOpaque(false);
		return panel;
	}

	/** A message panel with the text, as the overlay of an empty view. */
	public static JComponent createOverlay(String message, Resource resource) {
		return createMessagePanel(message, resource);
	}

	/** A label of a message; the resource gives its tooltip. */
	public static JLabel createLabel(String text, Resource resource) {
		JLabel label = new JLabel(text);
		// The read-only text color, unless createColoredLabel sets another.
		label.setForeground(Colors.getReadOnlyTextColor());
		if (resource != null) {
			label.setToolTipText(resource.getDescription());
		}
		return label;
	}

	public static JLabel createColoredLabel(String text, Resource resource, Color color) {
		JLabel label = createLabel(text, resource);
		label.setForeground(color);
		return label;
	}

	/** A link: text in the link color that runs the listener when clicked. */
	public static JButton createLink(String text, Resource resource, ActionListener listener) {
		JButton link = new JButton(text);
		// No border, fill or focus frame, so the button looks like text.
		link.setBorderPainted(false);
		link.setContentAreaFilled(false);
		link.setFocusPainted(false);
		link.setMargin(new java.awt.Insets(0, 0, 0, 0));
		// Two pixels on each side keep the text of neighboring links apart.
		link.setBorder(SwingUtils.createEmptyBorder(0, 2, 0, 2));
		link.setForeground(Colors.getLinkForeground());
		link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		if (resource != null) {
			link.setToolTipText(resource.getDescription());
		}
		// A null listener gives a link that does nothing when clicked.
		if (listener != null) {
			link.addActionListener(listener);
		}
		return link;
	}

	/** A link as a hyperlink button of the program: its text runs the listener when clicked. */
	public static ui.utils.swing.button.HyperlinkButton createLinkButton(String text, Resource resource,
			ActionListener listener) {
		return new ui.utils.swing.button.HyperlinkButton(text, listener, resource);
	}

	public static JButton createButton(String text, Resource resource, ActionListener listener) {
		return createLink(text, resource, listener);
	}

	/** A link with the icon before its text. */
	public static JButton createLinkButton(IconSet icon, String text, Resource resource, ActionListener listener) {
		JButton link = createLink(text, resource, listener);
		if (icon != null) {
			link.setIcon(icon.getIcon());
		}
		return link;
	}

	public static JButton createButton(IconSet icon, String text, Resource resource, ActionListener listener) {
		return createLinkButton(icon, text, resource, listener);
	}

	public static JButton createIconLink(IconSet icon, String text, Resource resource, ActionListener listener) {
		return createLinkButton(icon, text, resource, listener);
	}

	/** Lays the component out in the middle of a panel (for the message of an empty view). */
	static JPanel center(JComponent component) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.add(component, BorderLayout.CENTER);
		return panel;
	}
}
