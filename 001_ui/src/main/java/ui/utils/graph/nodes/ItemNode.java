package ui.utils.graph.nodes;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

import ui.data.prefs.DataObject;
import ui.icons.IconSet;
import ui.utils.graphtree.IconNode;

/**
 * A node drawn as the icon of its type in a box with rounded corners and a colored border; it
 * stands for one or more objects of the design.
 */
public abstract class ItemNode extends IconNode implements ItemTag {

	/** The icon of the node's type. */
	public abstract IconSet getNodeType();

	@Override
	public IconSet getIconPaint() {
		return getNodeType();
	}

	public void addItem(DataObject item) {
		addLink(item);
	}

	@Override
	public ArrayList<DataObject> getItems() {
		return getLinks();
	}

	/** The radius of the corners of the box. */
	protected int getCornerRadius() {
		// 0 gives square corners; the arc handed to the painter is twice this value.
		return 0;
	}

	/** The color of the border of the box. */
	protected Color getBorderColor() {
		return Color.DARK_GRAY;
	}

	@Override
	protected com.yworks.yfiles.graph.styles.i getLabelStyle() {
		// Each call makes a new BoxStyle bound to this node, so every paint reads the radius, the
		// border and the icon anew.
		return new BoxStyle(this);
	}

	/** Paints the box of an item node, with its icon in the middle. */
	private static class BoxStyle extends com.yworks.yfiles.graph.styles.i {

		private final ItemNode item;

		BoxStyle(ItemNode item) {
			this.item = item;
		}

		@Override
		protected cH c(cC context, INode node) {
			// The layout is read when painting, so the box follows the node when it moves or is
			// resized.
			return (paintContext, g) -> paint(g, node.getLayout());
		}

		private void paint(Graphics2D g, RectD layout) {
			// A copy of the graphics, so the hint, color and stroke set here do not reach the
			// caller. It is disposed in finally.
			Graphics2D g2 = (Graphics2D) g.create();
			try {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				int x = (int) Math.round(layout.getX());
				int y = (int) Math.round(layout.getY());
				int width = (int) Math.round(layout.getWidth());
				int height = (int) Math.round(layout.getHeight());
				// The arc is the corner's diameter: radius 6 gives arc 12.
				int arc = item.getCornerRadius() * 2;
				g2.setColor(Color.WHITE);
				g2.fillRoundRect(x, y, width, height, arc, arc);
				g2.setColor(item.getBorderColor());
				g2.setStroke(new BasicStroke(1F));
				// One pixel less, so the 1-pixel border lies inside the box: width 40 draws from x
				// to x+39.
				g2.drawRoundRect(x, y, width - 1, height - 1, arc, arc);
				IconSet type = item.getNodeType();
				ImageIcon icon = type != null ? type.getIcon() : null;
				if (icon != null) {
					// The icon is shrunk to fit but never enlarged. A 32x32 icon in a 40x20 box is
					// drawn 32x20 at x+4, y.
					int iconWidth = Math.min(width, icon.getIconWidth());
					int iconHeight = Math.min(height, icon.getIconHeight());
					g2.drawImage(icon.getImage(), x + (width - iconWidth) / 2, y + (height - iconHeight) / 2, iconWidth,
							iconHeight, null);
				}
			} finally {
				g2.dispose();
			}
		}
	}
}
