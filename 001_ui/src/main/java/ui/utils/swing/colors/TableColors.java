package ui.utils.swing.colors;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colours of the look and feel for tables.
 */
public class TableColors {

	/** The colour of the lines between cells. */
	public Color getGridColor() {
		// Light gray when the look and feel defines no grid colour.
		Color color = UIManager.getColor("Table.gridColor");
		return color != null ? color : Color.LIGHT_GRAY;
	}
}
