/*
 * Fills a combo box with a fixed list of standard colors and draws each entry as a square swatch
 * beside the text from Colors.toHex. setSelectedColor adds a color that is not yet in the list
 * before selecting it, and getSelectedColor reads it back.
 */
package ui.utils.setup.color;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import com.jidesoft.combobox.ColorExComboBox;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

/**
 * A combo box of colors: the standard colors to pick from, each shown as a swatch with its hex
 * value; a color set that is not among them is added.
 */
public class ColorBox extends ColorExComboBox {

	/**
	 * The order of this array is the order of the entries in the box.
	 */
	private static final Color[] STANDARD = { Color.BLACK, Color.DARK_GRAY, Color.GRAY, Color.LIGHT_GRAY, Color.WHITE,
			Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.PINK };

	public ColorBox() {
		for (Color color : STANDARD) {
			addItem(color);
		}
		setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
					boolean focused) {
				super.getListCellRendererComponent(list, value, index, selected, focused);
				// Values that are not colors, such as null, keep the text the superclass set and
				// get no swatch.
				if (value instanceof Color) {
					setText(Colors.toHex((Color) value));
					setIcon(swatch((Color) value));
				}
				return this;
			}
		});
	}

	public Color getSelectedColor() {
		Object selected = getSelectedItem();
		return selected instanceof Color ? (Color) selected : null;
	}

	public void setSelectedColor(Color color) {
		// getIndexOf compares with equals, so an equal color already listed is not added twice;
		// null skips the add and clears the selection.
		if (color != null && ((javax.swing.DefaultComboBoxModel<?>) getModel()).getIndexOf(color) < 0) {
			addItem(color);
		}
		setSelectedItem(color);
	}

	private static Icon swatch(Color color) {
		int size = SwingUtils.scale(12);
		return new Icon() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.setColor(color);
				g.fillRect(x, y, size, size);
				g.setColor(Color.DARK_GRAY);
				// drawRect covers one pixel more than its width, so size - 1 keeps the outline
				// inside the filled square.
				g.drawRect(x, y, size - 1, size - 1);
			}

			@Override
			public int getIconWidth() {
				return size;
			}

			@Override
			public int getIconHeight() {
				return size;
			}
		};
	}
}
