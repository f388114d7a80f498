/*
 * Makes styled labels draw smoothed text: paint sets the text antialiasing hint before the basic
 * JIDE painting draws the styled runs.
 */
package ui.utils.lnf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import com.jidesoft.plaf.basic.BasicStyledLabelUI;

/**
 * The look of styled labels: their text is smoothed.
 */
public class HSyntheticaStyledLabelUI extends BasicStyledLabelUI {

	public static ComponentUI createUI(JComponent c) {
		return new HSyntheticaStyledLabelUI();
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// The hint set above stays on the graphics passed in, so the text drawn here is smoothed.
		super.paint(g, c);
	}
}
