package ui.views.svf.chain;

import de.concept.galmevel.Galmevel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.swing.SwingUtils;

/**
 * Galmevel that sets painting hints and forwards mouse events to the panel's listener and popup.
 */
class ChainGalmevel extends Galmevel {

	final SvfDeviceChainPanel owner;

	ChainGalmevel(SvfDeviceChainPanel owner) {
		this.owner = owner;
	}

	@Override
	public void paint(Graphics g) {
		// beforePaint runs ahead of every paint, and the hints apply before galmevel draws.
		owner.galmevelCommands.beforePaint();
		Graphics2D g2d = (Graphics2D) g;
		g2d.getFont();
		g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paint(g);
	}

	@Override
	public void processMouseEvent(MouseEvent evt) {

		owner.galmevelListener.processMouseEvent(evt);

		if (SwingUtilities.isRightMouseButton(evt)) {
			// Deferred so the popup is built after galmevel has handled the click.
			SwingUtilities.invokeLater(() -> owner.showPopup(evt));
		}

		super.processMouseEvent(evt);

		// When recording, the pending edit is committed now and the line is logged later.
		if (SwingUtils.isPopupTrigger(evt) && SwingUtils.isRecordable(evt)) {
			ActionRunner.commitFocusedEdit();

			SwingUtilities.invokeLater(() -> {
				ActionRunner.logBuilder(
						RobotScriptWriter.buildLine(RobotScriptWriter.componentComment(owner.owner, evt), null));
			});
		}

	}

}
