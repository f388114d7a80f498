/*
 * JidePopup that can be packed to fixed preferred sizes and dragged by the gripper of its UI.
 * Every updateUI installs a DraggablePopupUI, which takes its header from getTitleBar; the title
 * bar is created lazily through createTitleBar. handleMousePressed finds the deepest component
 * under a press, skipping labels. It then hands the press to startDragIfGripped, which raises the
 * popup and begins dragging when the press is on the gripper. A press outside the popup hides it
 * only when the popup is transient and the component under the press is not excluded.
 */
package ui.utils.alertpopup;

import com.jidesoft.plaf.PopupUI;
import com.jidesoft.popup.JidePopup;
import com.jidesoft.utils.SystemInfo;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class DraggablePopup extends JidePopup{
	
	/**
	 * Sizes used by packPopup once autoPack is off; a value of zero or less keeps the computed
	 * preferred size on that side.
	 */
	private int m_preferredWidth, m_preferredHeight;
	private boolean autoPack = true;
	
	private PopupHeader titleBar;

	public DraggablePopup(){
		updateUI();
	}
	
	public void updateUI(){
		setUI(new DraggablePopupUI(this, this));
		PopupHeader tb = this.getTitleBar();
		if(tb != null) tb.invalidate();
		invalidate();
	}
	
	public void setColor(Color color){
		PopupUI ui = this.getUI();
		if(ui != null && ui instanceof PopupUI2){
			((PopupUI2) ui).setBackgroundColor(color);
		}
	}
	
	
	public void setPreferredWidth(int preferredWidth) {
		m_preferredWidth = preferredWidth;
		autoPack = false;
	}

	public void setPreferredHeight(int preferredHeight) {
		m_preferredHeight = preferredHeight;
		autoPack = false;
	}

	public void setAutoPack(boolean autoPack) {
		this.autoPack = autoPack;
	}
	
	public void setTitleBar(PopupHeader titleBar) {
		this.titleBar = titleBar;
		updateUI();
	}
	
	public PopupHeader getTitleBar(){
		if(titleBar == null){
			titleBar = createTitleBar();
		}
		return titleBar;
	}
	
	/**
	 * Returns null here, so getTitleBar calls this again each time and the UI gets no header until
	 * setTitleBar or an override supplies one.
	 */
	protected PopupHeader createTitleBar(){
		return null;
	}

	public void packPopup() {
		if (autoPack) {
			super.packPopup();
		} else if (m_preferredWidth > 0 || m_preferredHeight > 0) {
			// Clearing first makes getPreferredSize recompute from the layout instead of returning
			// the size fixed last time: with width 300, height 0 and a computed 200x150, the popup
			// is packed at 300x150. With both sizes at zero or less and autoPack off, nothing is
			// packed.
			setPreferredSize(null);

			Dimension size = getPreferredSize();
			int width = m_preferredWidth > 0 ? m_preferredWidth : size.width;
			int height = m_preferredHeight > 0 ? m_preferredHeight : size.height;
			setPreferredSize(new Dimension(width, height));
			super.packPopup();
		}

	}
	
	protected void handleMousePressed(MouseEvent event) {
		Component component = event.getComponent();
		if (component == null) {
			return;
		}

		Component hoverComponent = getDeepestComponentAt(component,
				event.getX(), event.getY());

		/*
		 * Presses on an excluded component of the popup itself are ignored.
		 */
		if (isClickOnPopup(event) && isExcludedComponent(hoverComponent) && hoverComponent.equals(event.getComponent())) {
		} else {
			// This replaces the base press handling that AlertPopup keeps.
			startDragIfGripped(event);
			if (!isClickOnPopup(event)) {
				if (isExcludedComponent(hoverComponent)) {
					return;
				}
				// An outside press hides the popup here only when it is transient.
				if (isTransient()) {
					hidePopupImmediately(false);
				}
			}
		}
	}
	
	// Starts dragging when the press is on the gripper; a press outside the popup hides it
	private void startDragIfGripped(MouseEvent mouseEvent) {
		Component glassPaneComponent = mouseEvent.getComponent();
		if (glassPaneComponent == null) {
			return;
		}
		Component hoverComponent = DraggablePopup.getDeepestComponentAt(
				glassPaneComponent, mouseEvent.getX(), mouseEvent.getY());
		if (!isClickOnPopup(mouseEvent)) {
			if (isExcludedComponent(hoverComponent)) {
				return;
			}
			ancestorHidden();
		} else if (isPopupVisible()) {
			Point relativePoint = SwingUtilities.convertPoint(hoverComponent,
					mouseEvent.getPoint(), this);
			Rectangle bounds = null;
			// For type 0 the bounds come from the panel, which is moved to the front of its
			// parent; for type 2 they come from the window, but only when the press is inside that
			// window.
			if (getPopupType() == 0) {
				bounds = _panel.getBounds();
				Container parent = _panel.getParent();
				if (SystemInfo.isJdk15Above()) {
					// move to front
					if (isClickOnPopup(mouseEvent)
							&& parent.getComponentZOrder(_panel) != 0) {
						parent.setComponentZOrder(_panel, 0);
						parent.repaint();
					}
				}
			} else if (getPopupType() == 2) {
				Window child = SwingUtilities
						.getWindowAncestor(hoverComponent);
				if (child == _window) {
					bounds = _window.getBounds();
					if (_window != KeyboardFocusManager
							.getCurrentKeyboardFocusManager().getFocusedWindow()) {
						_window.toFront();
					}
				}
			}

			if (bounds != null) {
				// The ratios locate the press within the popup: a press at x=50 in a 200-wide
				// popup gives 0.25; both are passed to beginDragging with the screen point.
				double xRatio = relativePoint.x / (double) bounds.width;
				double yRatio = relativePoint.y / (double) bounds.height;

				Point pointOnScreen = new Point(mouseEvent.getX(),
						mouseEvent.getY());
				convertPointToScreen(pointOnScreen, hoverComponent, true);

				Component gripper = getUI().getGripper();
				// Dragging starts only when the gripper is a Container that is, or contains, the
				// pressed component; the event is then consumed.
				if (gripper instanceof Container
						&& (gripper == hoverComponent || ((Container) gripper)
								.isAncestorOf(hoverComponent))) {
					beginDragging(this, pointOnScreen.x, pointOnScreen.y,
							xRatio, yRatio);
					mouseEvent.consume();
				}
			}
		}
	}
	
	/**
	 * Walks the visible children front to back and returns the first non-label hit. Because a
	 * JLabel is itself a Container, a press on a label resolves to the label's parent, so a label
	 * inside the gripper still starts a drag. The method returns null when the point lies outside
	 * the parent.
	 */
	private static Component getDeepestComponentAt(Component parent, int x, int y) {
		if (!parent.contains(x, y)) {
			return null;
		}

		if (parent instanceof Container) {
			Component components[] = ((Container) parent).getComponents();

			for (Component child : components) {
				if (child != null && child.isVisible()) {
					Point location = child.getLocation();

					Component comp;
					if (child instanceof Container) {
						comp = DraggablePopup.getDeepestComponentAt(child, x
								- location.x, y - location.y);
					} else {
						comp = child.getComponentAt(x - location.x, y
								- location.y);
					}

					if (comp != null && comp.isVisible()
							&& !(comp instanceof javax.swing.JLabel)) {
						return comp;
					}
				}
			}
		}

		return parent;
	}

	/**
	 * Adds each component's position to p in place while walking up the parent chain. With
	 * mediumWeight true, it stops at the first Window or Applet, whose screen location is used,
	 * falling back to getX and getY when getLocationOnScreen throws because the component is not
	 * showing.
	 */
	private static void convertPointToScreen(Point p, Component c,
			boolean mediumWeight) {
		do {
			int x, y;

			if (c instanceof JComponent) {
				x = c.getX();
				y = c.getY();
			} else if (c instanceof java.applet.Applet
					|| (mediumWeight ? c instanceof java.awt.Window
							: c instanceof javax.swing.JFrame)) {
				try {
					Point pp = c.getLocationOnScreen();
					x = pp.x;
					y = pp.y;
				} catch (IllegalComponentStateException ex) {
					x = c.getX();
					y = c.getY();
				}
			} else {
				x = c.getX();
				y = c.getY();
			}

			p.x += x;
			p.y += y;

			if ((mediumWeight ? (c instanceof Window)
					: (c instanceof javax.swing.JFrame))
							|| c instanceof java.applet.Applet) {
				break;
			}

			c = c.getParent();
		} while (c != null);
	}

}
