package ui.utils.swing.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import ui.frmwork.resources.Resource;

/**
 * A border with a title above the border it frames. The title is drawn by a label, so it can be
 * given a border of its own (to place it), a font, a color and an icon; the framed border is drawn
 * below the title. The resource of the title gives its tooltip text.
 */
public class TitledBorder extends javax.swing.border.TitledBorder {

	private static final long serialVersionUID = 1L;

	private final JLabel label = new JLabel();
	/**
	 * The pane paints the label without adding it to the component tree.
	 */
	private final CellRendererPane rendererPane = new CellRendererPane();
	private Resource resource;

	public TitledBorder(String title) {
		this(null, title);
	}

	public TitledBorder(Border border, String title) {
		// An empty border stands in for null, so a title-only border draws no frame from the look
		// and feel.
		super(border == null ? new EmptyBorder(0, 0, 0, 0) : border, title);
		label.setText(title);
		// The look-and-feel font and colour are used only when defined. Later null fonts or
		// colours keep the label's.
		Font font = UIManager.getFont("TitledBorder.font");
		if (font != null) {
			label.setFont(font);
		}
		Color color = UIManager.getColor("TitledBorder.titleColor");
		if (color != null) {
			label.setForeground(color);
		}
	}

	/** The label that draws the title. */
	public JLabel getLabel() {
		return label;
	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
		label.setText(title);
	}

	/** Sets the title and the resource that describes it. */
	public void setTitleAndResource(String title, Resource resource) {
		setTitle(title);
		this.resource = resource;
		// A null resource clears the tooltip.
		label.setToolTipText(resource == null ? null : resource.getDescription());
	}

	public Resource getResource() {
		return resource;
	}

	@Override
	public void setTitleFont(Font font) {
		super.setTitleFont(font);
		if (font != null) {
			label.setFont(font);
		}
	}

	@Override
	public void setTitleColor(Color color) {
		super.setTitleColor(color);
		if (color != null) {
			label.setForeground(color);
		}
	}

	/** The size the title takes: none without a title. */
	private Dimension getTitleSize() {
		String title = getTitle();
		// With no title and no icon the title takes no room. No top inset is added and no label is
		// painted.
		if ((title == null || title.isEmpty()) && label.getIcon() == null) {
			return new Dimension(0, 0);
		}
		return label.getPreferredSize();
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		Border inner = getBorder();
		Insets innerInsets = inner != null ? inner.getBorderInsets(c) : new Insets(0, 0, 0, 0);
		// The title's height is added above the inner border's top inset, while the other sides
		// stay as the inner border has them.
		insets.top = innerInsets.top + getTitleSize().height;
		insets.left = innerInsets.left;
		insets.bottom = innerInsets.bottom;
		insets.right = innerInsets.right;
		return insets;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Dimension titleSize = getTitleSize();
		Border inner = getBorder();
		if (inner != null) {
			// The inner border is painted below the title, matching the top inset.
			inner.paintBorder(c, g, x, y + titleSize.height, width, height - titleSize.height);
		}
		if (titleSize.height > 0 && c instanceof Container) {
			// The title greys out with the component it frames.
			label.setEnabled(c.isEnabled());
			// The title is painted at the top left, cut to the border's width.
			rendererPane.paintComponent(g, label, (Container) c, x, y, Math.min(titleSize.width, width),
					titleSize.height);
		}
	}

	@Override
	public Dimension getMinimumSize(Component c) {
		Insets insets = getBorderInsets(c);
		Dimension titleSize = getTitleSize();
		// The minimum width is never less than the title's width.
		return new Dimension(Math.max(titleSize.width, insets.left + insets.right), insets.top + insets.bottom);
	}
}
