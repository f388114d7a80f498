package ui.utils.lnf;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextAreaUI;

import ui.utils.swing.SwingUtils;

/**
 * The look of text areas: a small scaled margin around the text, so that it does not touch the
 * border.
 */
public class HSyntheticaTextAreaUI extends BasicTextAreaUI {

	public static ComponentUI createUI(JComponent c) {
		return new HSyntheticaTextAreaUI();
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		Insets margin = getComponent().getMargin();
		// A margin set by the program stays. Before scaling the margin is 2 above and below, 3
		// left and right; as a UIResource it gives way to the next look.
		if (margin == null || margin instanceof UIResource) {
			getComponent().setMargin(new javax.swing.plaf.InsetsUIResource(SwingUtils.scale(2), SwingUtils.scale(3),
					SwingUtils.scale(2), SwingUtils.scale(3)));
		}
	}
}
