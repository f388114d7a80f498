/*
 * Turns mouse wheel events on a zoomable canvas into zooming or scrolling. With Ctrl held it zooms
 * in or out around the mouse point. With Shift it moves the horizontal scroll bar, and otherwise
 * the vertical one, each only when the canvas allows scrolling on that axis. The handler adds
 * itself as the canvas component's wheel listener through setCanvas and takes itself off in
 * cleanup.
 */
package ui.frmwork.canvas;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class MouseWheelHandler implements MouseWheelListener
{
	/**
	 * Null after cleanup, which also takes the listener off the canvas.
	 */
	private ZoomScrollable canvas;

	public MouseWheelHandler(ZoomScrollable canvas) {
		setCanvas(canvas);
	}

	public void cleanup() {
		removeListenerFrom(this.canvas);
		this.canvas = null;
	}

	/**
	 * The canvas must be a JComponent, but the assertion checks this only when assertions are
	 * enabled. Listeners are swapped only when the canvas actually changes, so setting the same
	 * canvas again does not register the handler twice, and passing null just detaches it.
	 */
	public void setCanvas(ZoomScrollable canvas) {
		assert (canvas instanceof JComponent);
		if (this.canvas != canvas) {
			if (this.canvas != null) removeListenerFrom(this.canvas);
			if (canvas != null) addListenerTo(canvas);
		}
		this.canvas = canvas;
	}

	protected void addListenerTo(ZoomScrollable canvas) {
		if (canvas != null) {
			((JComponent) canvas).addMouseWheelListener(this);
		}
	}

	protected void removeListenerFrom(ZoomScrollable canvas) {
		if (canvas != null) {
			((JComponent) canvas).removeMouseWheelListener(this);
		}
	}


	@Override
	public void mouseWheelMoved(MouseWheelEvent mwe) {
		int amount = mwe.getWheelRotation();

		if (mwe.isControlDown()) {
			Point origMousePt = mwe.getPoint();
			// delegate the zooming to the canvas
			if (amount < 0) {
				canvas.zoomInAt(origMousePt);
			} else {
				canvas.zoomOutAt(origMousePt);
			}
		}
		else if (mwe.isShiftDown())
		{
			if (canvas.isHorizontalScrollEnabled())
				scrollHorizontal(mwe);
		}
		else {
			if (canvas.isVerticalScrollEnabled())
				scrollVertical(mwe);
		}
	}

	protected void scrollHorizontal(MouseWheelEvent mwe) {
		scrollBar(canvas.getHorizontalScrollBar(), mwe);
	}

	protected void scrollVertical(MouseWheelEvent mwe) {
		scrollBar(canvas.getVerticalScrollBar(), mwe);
	}

	protected void scrollBar(JScrollBar sbar, MouseWheelEvent mwe) {
		if (sbar == null) return;
		int oldValue = sbar.getValue();
		int amount = mwe.getWheelRotation();
		int delta;

		if (mwe.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
			int unitIncrement = sbar.getUnitIncrement(1);
			// For example, a rotation of 2 with a scroll amount of 3 and a unit increment of 10
			// moves the bar by 60.
			delta = amount * mwe.getScrollAmount() * unitIncrement;
		} else {
			int blockIncrement = sbar.getBlockIncrement(1);
			delta = amount * blockIncrement;
		}
		int newValue = oldValue + delta;
		// guard against integer overflow of the new value
		if (delta > 0 && newValue < oldValue) newValue = sbar.getMaximum();
		else if (delta < 0 && newValue > oldValue)	newValue = sbar.getMinimum();
		sbar.setValue(newValue);
	}


	protected MouseWheelEvent copyEvent(MouseWheelEvent mwe) {
		MouseWheelEvent mwe2 = new MouseWheelEvent((Component) mwe.getSource(),
				mwe.getID(), mwe.getWhen(), mwe.getModifiers(),
				mwe.getX(), mwe.getY(), mwe.getXOnScreen(), mwe.getYOnScreen(),
				mwe.getClickCount(), mwe.isPopupTrigger(),
				mwe.getScrollType(), mwe.getScrollAmount(),
				mwe.getWheelRotation());
		return mwe2;
	}

	/**
	 * Walks up the canvas's parent chain to the nearest JScrollPane and returns null if there is
	 * none.
	 */
	protected JScrollPane findScrollPane() {
		JScrollPane sp = null;
		if (sp == null) {
			Component comp = ((JComponent) canvas).getParent();
			while (!(comp instanceof JScrollPane) && comp != null)
				comp = comp.getParent();

			sp = (JScrollPane) comp;
		}
		return sp;
	}
}
