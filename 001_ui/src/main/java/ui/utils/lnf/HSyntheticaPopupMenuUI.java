package ui.utils.lnf;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * The look of popup menus: framed by a thin line in the dark border color of the look.
 */
public class HSyntheticaPopupMenuUI extends BasicPopupMenuUI {

	public static ComponentUI createUI(JComponent c) {
		return new HSyntheticaPopupMenuUI();
	}

	@Override
	public void installDefaults() {
		super.installDefaults();
		// Only a missing border or one a look put in place (a UIResource) is replaced; one set by
		// the program stays. The new one is a UIResource, so the next look may replace it.
		if (popupMenu.getBorder() == null || popupMenu.getBorder() instanceof UIResource) {
			Color line = UIManager.getColor("HSynthetica.darkBorderColor");
			popupMenu.setBorder(new javax.swing.plaf.BorderUIResource(
					BorderFactory.createLineBorder(line != null ? line : Color.GRAY)));
		}
	}
}
