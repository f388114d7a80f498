package ui.utils.setup.popup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import ui.frmwork.resources.Resource;
import ui.utils.setup.balloon.Position;
import ui.utils.swing.SwingUtils;

/**
 * A bubble that points at a component: a small window with a message (or any content) beside
 * the component, above it unless told otherwise. A click on it hides it. The static show
 * methods show a message beside a component for a few seconds; errors are framed in red.
 */
public class BubblePopup {

	/** How long the static show methods leave a bubble up. */
	private static final int SHOW_MILLIS = 5000;
	/**
	 * The bubble's fill, and the fallback of infoBackground when the look and feel gives no
	 * tooltip color.
	 */
	private static final Color BACKGROUND = new Color(0xFF, 0xFF, 0xE1);

	private final JComponent content;
	private final PopupPlacement placement;
	private boolean alignRight;
	private JWindow window;
	private Component anchor;
	/**
	 * Gray until setSeverity changes it. It is read only when show builds the window, so a change
	 * shows from the next show on.
	 */
	private Color frame = Color.GRAY;

	public BubblePopup(JComponent content) {
		this(content, PopupPlacement.TOP);
	}

	public BubblePopup(JComponent content, PopupPlacement placement) {
		this.content = content;
		this.placement = placement;
	}

	/** Above the component, its tail at the given corner. */
	public BubblePopup(JComponent content, PopupPosition position) {
		// Both TOP corners give TOP and both BOTTOM corners give BOTTOM; the left or right half
		// only decides alignRight.
		this(content, position.isTop() ? PopupPlacement.TOP : PopupPlacement.BOTTOM);
		this.alignRight = !position.isLeft();
	}

	/** A message known by a resource, on the given side of the component it is attached to. */
	public BubblePopup(String text, Resource resource, Position position) {
		// The Position constant's name must also be a PopupPlacement name, or valueOf throws
		// IllegalArgumentException.
		this(messageLabel(text, resource), PopupPlacement.valueOf(position.name()));
	}

	private static JComponent messageLabel(String text, Resource resource) {
		JLabel label = new JLabel(text);
		if (resource != null) {
			label.setToolTipText(resource.getDescription());
		}
		return label;
	}

	public JComponent getContent() {
		return content;
	}

	/** Frames the bubble in the color of the severity of its message. */
	public void setSeverity(MarkerSeverity severity) {
		frame = severity != null ? severity.getColor() : Color.GRAY;
	}

	/** The component the bubble points at when shown with show(). */
	public void attachTo(Component component) {
		anchor = component;
		show();
	}

	/** Shows the bubble at the component it is attached to. */
	public void show() {
		if (anchor != null) {
			show(anchor, 0, 0);
		}
	}

	/**
	 * Shows the bubble beside the component; x and y move the point it points at from the
	 * component's edge (its middle when both are 0).
	 */
	public void show(Component component, int x, int y) {
		// A JWindow cannot be made when headless, and getLocationOnScreen throws for a component
		// that is not showing, so both cases end here with nothing shown.
		if (GraphicsEnvironment.isHeadless() || component == null || !component.isShowing()) {
			return;
		}
		// Disposes any window from an earlier show, so one bubble has at most one window.
		hide();
		anchor = component;
		Window owner = SwingUtilities.getWindowAncestor(component);
		window = new JWindow(owner);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(BACKGROUND);
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(frame, 1),
				SwingUtils.createEmptyBorder(4, 6, 4, 6)));
		// Lets the panel's fill show through the content.
		content.setOpaque(false);
		panel.add(content, BorderLayout.CENTER);
		window.getContentPane().add(panel);
		// Packed before locate, which needs the window's final size.
		window.pack();
		MouseAdapter hideOnClick = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				hide();
			}
		};
		panel.addMouseListener(hideOnClick);
		// The content gets the listener too, since a press over a child with its own mouse
		// listeners (a label with a tooltip, say) does not reach the panel.
		content.addMouseListener(hideOnClick);
		window.setLocation(locate(component, x, y, window.getSize()));
		window.setVisible(true);
	}

	private Point locate(Component component, int x, int y, Dimension size) {
		Point origin = component.getLocationOnScreen();
		int gap = SwingUtils.scale(4);
		// An x of 0 means the middle. Example: a component at screen x 100, 80 wide, gives 140
		// with x 0 and 110 with x 10.
		int anchorX = origin.x + (x != 0 ? x : component.getWidth() / 2);
		// Only TOP uses anchorY; BOTTOM ignores y, and LEFT and RIGHT ignore both x and y.
		int anchorY = origin.y + y;
		Point p;
		switch (placement) {
		case BOTTOM:
			p = new Point(anchorX - size.width / 2, origin.y + component.getHeight() + gap);
			break;
		case LEFT:
			// LEFT and RIGHT center the bubble vertically on the component.
			p = new Point(origin.x - size.width - gap, origin.y + (component.getHeight() - size.height) / 2);
			break;
		case RIGHT:
			p = new Point(origin.x + component.getWidth() + gap, origin.y + (component.getHeight() - size.height) / 2);
			break;
		default:
			p = new Point(anchorX - size.width / 2, anchorY - size.height - gap);
		}
		if (alignRight && (placement == PopupPlacement.TOP || placement == PopupPlacement.BOTTOM)) {
			// Lines up the bubble's right edge with the component's right edge; the anchor's x is
			// then ignored.
			p.x = origin.x + component.getWidth() - size.width;
		}
		// Keeps the bubble inside the usable bounds of its screen. Example: bounds 0 to 1920 and a
		// bubble 300 wide at x 1800 give x 1620. A bubble larger than the bounds goes to their
		// left or top edge, since max is applied last.
		Rectangle screen = SwingUtils.getUsableBounds(new Rectangle(p, size));
		p.x = Math.max(screen.x, Math.min(p.x, screen.x + screen.width - size.width));
		p.y = Math.max(screen.y, Math.min(p.y, screen.y + screen.height - size.height));
		return p;
	}

	public boolean isVisible() {
		// False before the first show and after hide.
		return window != null && window.isVisible();
	}

	public void hide() {
		if (window != null) {
			// Dropping the reference makes hide safe to call again and makes isVisible false.
			window.dispose();
			window = null;
		}
	}

	/** Hides the bubble after the given time. */
	public void hideLater(int millis) {
		// A one-shot timer that fires on the event thread. It hides whatever window is up then,
		// including one from a later show.
		Timer timer = new Timer(millis, e -> hide());
		timer.setRepeats(false);
		timer.start();
	}

	// ---------------------------------------------------------------------------------------------
	// Messages

	/** Shows a message beside the component for a few seconds. */
	public static BubblePopup show(Component component, String message, Resource resource) {
		return showMessage(component, message, resource, false);
	}

	public static BubblePopup showMessage(Component component, String message, Resource resource) {
		return showMessage(component, message, resource, false);
	}

	/** Shows a message beside the component; with {@code error}, framed in red. */
	public static BubblePopup showMessage(Component component, String message, Resource resource, boolean error) {
		BubblePopup bubble = new BubblePopup(messageLabel(toHtml(message), resource));
		if (error) {
			bubble.setSeverity(MarkerSeverity.ERROR);
		}
		// With no component, the bubble points at the focus owner.
		Component target = component != null ? component
				: java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		if (target == null) {
			// With no target at all, the bubble is returned without being shown.
			return bubble;
		}
		bubble.show(target, 0, 0);
		bubble.hideLater(SHOW_MILLIS);
		if (error) {
			// An error also moves the focus to the component it points at.
			target.requestFocusInWindow();
		}
		return bubble;
	}

	/** Shows an error beside the component (and gives it the focus), framed in red. */
	public static BubblePopup showError(Component component, String message, Resource resource) {
		return showMessage(component, message, resource, true);
	}

	/** Shows a tip beside the component. */
	public static BubblePopup showTip(Component component, String message, Resource resource) {
		return showMessage(component, message, resource, false);
	}

	private static String toHtml(String message) {
		if (message == null) {
			return "";
		}
		// A message already starting with <html> is kept as it is. Otherwise line breaks become
		// <br>; for example "a\nb" gives "<html>a<br>b</html>". A null message gives an empty
		// label.
		return message.startsWith("<html>") ? message : "<html>" + message.replace("\n", "<br>") + "</html>";
	}

	static Color infoBackground() {
		Color color = UIManager.getColor("ToolTip.background");
		return color != null ? color : BACKGROUND;
	}
}
