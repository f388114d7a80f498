/*
 * Timer callback that shows a delayed tooltip message for the editor, using the message and screen
 * position captured at the pointer event that scheduled it.
 */
package ui.views.waveform.editor;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.Localizer;

class TooltipRefresher implements ActionListener {

	final String tooltipText;
	final int mouseX;
	final int mouseY;
	final WaveformEditor editor;
	
	TooltipRefresher(WaveformEditor editor, String tooltipText, int mouseX, int mouseY) {
		this.editor = editor;
		this.tooltipText = tooltipText;
		this.mouseX = mouseX;
		this.mouseY = mouseY;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (editor.view == null) {
			return;
		}
		if (editor.view.isDead()) {
			return;
		}
		
		PointerInfo info = MouseInfo.getPointerInfo();
		if (info != null) {
			// show only while the pointer is still over the editor.
			Point mouseLoc = info.getLocation();
			Point containerPosition = editor.getLocationOnScreen();
			Rectangle r = new Rectangle(containerPosition.x, containerPosition.y, 
					editor.getWidth(), editor.getHeight());

			// The check uses the editor's current screen bounds, so the tooltip is skipped if the
			// pointer left the editor before the delay ran out.
			if (r.contains(mouseLoc)) {
				Localizer.showTooltip(editor, tooltipText, mouseX + 10, mouseY + 20);
			}
		}	
		return;
	}
}
