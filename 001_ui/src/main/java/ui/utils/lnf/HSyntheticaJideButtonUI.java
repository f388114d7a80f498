package ui.utils.lnf;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import com.jidesoft.plaf.basic.BasicJideButtonUI;

/**
 * The look of the flat buttons of toolbars and panes: their backgrounds come from the look's
 * painter, and they show a rollover.
 */
public class HSyntheticaJideButtonUI extends BasicJideButtonUI {

	public static ComponentUI createUI(JComponent c) {
		return new HSyntheticaJideButtonUI();
	}

	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		// Without it the model never reports rollover, so the painter's rollover background is
		// never asked for.
		b.setRolloverEnabled(true);
	}
}
