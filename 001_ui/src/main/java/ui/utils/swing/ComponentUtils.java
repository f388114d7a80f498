package ui.utils.swing;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.border.Border;

/**
 * Helpers of single components: their cursors, focus, key and mouse event tests, popups and
 * styles. The sizes and borders follow the UI scale of {@link SwingUtils}.
 */
public class ComponentUtils {

	/**
	 * The same cursor objects as those of SwingUtils.
	 */
	public static final Cursor DEFAULT_CURSOR = SwingUtils.DEFAULT_CURSOR;
	public static final Cursor BUSY_CURSOR = SwingUtils.BUSY_CURSOR;

	private ComponentUtils() {
	}

	/** The size scaled to the UI scale factor. */
	public static int scale(float value) {
		return SwingUtils.scale(value);
	}

	public static Border createEmptyBorder() {
		return SwingUtils.createEmptyBorder();
	}

	/** The viewport that shows the component, or null when it is not in a scroll pane. */
	public static JViewport getEnclosingViewport(Component component) {
		return SwingUtils.getEnclosingViewport(component);
	}

	/** Gives the component the keyboard focus in its window, when it can take it. */
	public static void focusComponent(Component component) {
		// Null, hidden or unfocusable components are passed over quietly.
		if (component != null && component.isShowing() && component.isFocusable()) {
			component.requestFocusInWindow();
		}
	}

	/** Releases what the component and its children hold: listeners, models and children. */
	public static void disposeComponent(Component component) {
		SwingUtils.disposeComponent(component);
	}

	/** Tree and list rows of folders show their text in bold. */
	public static void applyFolderStyle(JComponent label) {
		Font font = label.getFont();
		// Bold fonts and a null font are left alone. deriveFont keeps the family and size.
		if (font != null && !font.isBold()) {
			label.setFont(font.deriveFont(Font.BOLD));
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Events

	/** Enter or the space bar: the keys that press a focused button. */
	public static boolean isActivationKey(KeyEvent e) {
		// Only the key code counts, so Ctrl+Enter or Shift+Space match as well.
		return e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE;
	}

	/** The platform's menu shortcut modifier (Ctrl, or Command on a Mac) is down. */
	public static boolean isShortcutKeyDown(KeyEvent e) {
		return SwingUtils.isShortcut(e);
	}

	public static boolean isPopupTrigger(MouseEvent e) {
		return SwingUtils.isPopupTrigger(e);
	}

	/** The event is one that the script recorder keeps: a real user event on a showing component. */
	public static boolean shouldRecord(MouseEvent e) {
		return SwingUtils.isRecordable(e);
	}

	/** Shows the popup over the component at the point of the mouse event. */
	public static void showPopup(JPopupMenu menu, Component invoker, MouseEvent e) {
		SwingUtils.showPopup(menu, invoker, e);
	}
}
