/*
 * Canvas component that draws the schematic, using anti-aliased text and shapes whenever the view
 * is not editing. It then paints the view's overlays on top: net markers, markers, pin indicators,
 * connection guides and a drag tooltip. Overlays are skipped while the status panel is busy. Mouse
 * events record the Control key state for the canvas listener before normal handling, and a valid
 * popup trigger queues a recorded script line describing the event.
 */
package ui.views.schematic;

import de.concept.galmevel.Galmevel;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.data.prefs.Corner;
import ui.frmwork.canvas.CanvasTool;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.ScriptBuilder;
import ui.utils.swing.SwingUtils;

class HierarchyPanel extends Galmevel {
	final SchematicView view;

	HierarchyPanel(SchematicView v) {
		view = v;
	}

	@Override
	public void paint(Graphics g) {
		final Graphics2D g2d = (Graphics2D) g;
		Font font = g2d.getFont();

		// Rendering hints are set only outside editing, so editing keeps the default rendering.
		if (!view.canvasHelper.isEditing()) {
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}

		// Overlays are painted after the base paint so that they appear on top of it.
		super.paint(g);

		if (view.statusPanel.isBusy()) {
			return;
		}

		view.paintNetMarkers((Graphics2D) g);
		view.paintMarkers((Graphics2D) g);
		view.paintPinIndicators((Graphics2D) g);

		if (view.focusHandler != null) {
			view.focusHandler.paintGuides(g2d);
		}

		if (view.dragTooltip != null && view.lastDragLocation != null) {
			// The font captured before super.paint is restored so that fonts set during painting
			// do not change the tip box text.
			g2d.setFont(font);
			CanvasTool.drawTipBox((Graphics2D) g, view.dragTooltip, Corner.SE, view.lastDragLocation, false, 1.0, view.galmevel.getVisibleRect(), true);
		}
	}

	@Override
	public void processMouseEvent(MouseEvent evt) {
		// This is set before super.processMouseEvent so that the handlers it triggers see the
		// current Control state.
		view.canvasListener.controlPressed = evt.isControlDown();

		super.processMouseEvent(evt);

		if (SwingUtils.isPopupTrigger(evt) && SwingUtils.isValidPopup(evt)) {
			ActionRunner.prepare();
			SwingUtilities.invokeLater(() -> ActionRunner.runScript(ScriptBuilder.buildLine(ScriptBuilder.componentComment(view, evt), null)));
		}
	}
}
