/*
 * Component wrapper that paints the wrapped component and then, when the overlay is visible and a
 * view is attached, draws the view's drag tooltip as a tip box at the last drag location, passing
 * the status panel's visible rectangle.
 */
package ui.views.schematic;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import ui.data.prefs.Corner;
import ui.frmwork.canvas.CanvasTool;
import ui.utils.setup.ComponentWrapper;

public class OverlayPanel extends ComponentWrapper {

    final SchematicView controller;

	OverlayPanel(SchematicView controller, JComponent wrappable) {
		super(wrappable);
		this.controller = controller;
	}

	/** Whether the overlay (the drag tooltip layer) is on. */
	boolean isOverlayEnabled() {
		return isOverlayVisible();
	}

	/** An overlay panel of a view that shows no drag tooltips. */
	public OverlayPanel(JComponent wrappable) {
		this(null, wrappable);
	}

	@Override
    public void paint(Graphics graphics) {

	    Font editorFont = graphics.getFont();
        // The wrapped content is painted first so that the tip box lands on top of it.
        super.paint(graphics);

	    // With a null controller, as from the one-argument constructor, only the wrapped component
	    // is painted; the tip box also needs both a tooltip and a recorded drag location.
	    if (isOverlayEnabled() && controller != null) {
	        if (controller.dragTooltip!=null) {
	            if (controller.lastDragLocation != null) {
	                ((CanvasTool)null).drawTipBox((Graphics2D)graphics, controller.dragTooltip, ((Corner)null).SE, controller.lastDragLocation, false,  1d,  controller.statusPanel.getVisibleRect(), true);
	            }
    	    }

    	}
	}

}
