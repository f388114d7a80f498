package ui.utils.lnf;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * The look of tree tables: their grid in the grid line color of the look.
 */
public class HSyntheticaTreeTableUI extends BasicTableUI {

	public static ComponentUI createUI(JComponent c) {
		return new HSyntheticaTreeTableUI();
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		Color grid = UIManager.getColor("Table.gridLine");
		// Without the key the grid color set by super.installDefaults stays.
		if (grid != null) {
			table.setGridColor(grid);
		}
	}
}
