package ui.b.appdetail;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;

import ui.PlanAheadBaseTab;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.pages.PagePanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.colors.GradientPalette;

/**
 * <code>AppCellRenderer</code> is a list cell renderer for apps.
 *
 * <p>This class paints the selected, rollover and focused
 * states using different colors.
 */
public class AppCellRenderer extends JPanel
		implements Serializable, ListCellRenderer<Object> {
	
	/** True when the item is selected. */
	protected boolean selected;
	
	/** True when the item is under the cursor. */
	protected boolean rollover;
	
	/**
	 * Gradient colors for the rollover and selected states.
	 */
	protected GradientPalette gradients;
	
	private Color borderColor;
	
	/** true when the cell has the focus */
	private boolean focused;

	/** A panel that contains app info */
	private final AppItemPanel itemPanel;

	/**
	 * Creates <code>AppCellRenderer</code>.
	 */
	public AppCellRenderer(PlanAheadBaseTab host) {
		// The placeholder name only sizes the shared item panel; every render replaces its
		// content.
		itemPanel = new AppItemPanel(host, "xxxxxx");
		setOpaque(true);
		setLayout(new BorderLayout());
		add(itemPanel);
		initColors();
	}
	
	/**
	 * @return this renderer, configured for the given list item
	 */
	@Override
	public Component getListCellRendererComponent(JList list, 
			Object value, int index, 
			boolean isSelected, boolean cellHasFocus) {
		
		configure(list, value, index, isSelected, cellHasFocus);
		
		// Cells whose value has a page panel show that panel's app; otherwise a fixed sample name
		// is shown.
		PagePanel listingPanel = IpStatusPanel.getPagePanel(value);
		if (listingPanel != null) {
  		AppDetailPanel panel = findDetailPanel(listingPanel);
  		// When the page panel holds no detail panel, the item panel keeps whatever content it was
  		// last given.
  		if (panel != null) {
    		itemPanel.setContent(panel.getAppName(), list, isSelected);
  		}
		} else {
			itemPanel.setContent("my_app", list, isSelected);
		}

		itemPanel.setSelected(isSelected);
		
		// One renderer instance serves every cell, so all per-cell state is set again on each
		// call.
		return this;
	}

	/**
	 * Locate and return the app detail panel within the given page panel.
	 * @param capturePanel the panel to search
	 * 
	 * @return the AppDetailPanel component, or null if there is none
	 */
	private AppDetailPanel findDetailPanel(PagePanel capturePanel) {
		
		// Only direct children are searched; a detail panel nested deeper is not found.
		for (Component comp : capturePanel.getComponents()) {
			if (comp instanceof AppDetailPanel) {
				return (AppDetailPanel)comp;
			}
		}
		
		return null;
	}

	/**
	 * @return Returns the itemPanel.
	 */
	public AppItemPanel getItemPanel() {
		return itemPanel;
	}
	
	/**
	 * Initializes colors.
	 */
	private void initColors() {
		gradients = new GradientPalette();
		
		// create color for component border
		Color color = UIManager.getColor("Synthetica.list.focusCellHighlightBorder.color"); //$NON-NLS-1$
		if (color != null) {
			// Copied into a plain Color built from the RGB value, so the look and feel's own color
			// object is not held.
			borderColor = new Color(color.getRGB());
		}
	}
	
	/**
	 * Configures the component.
	 */
	private void configure(JList list, Object value, int index, 
			boolean selected, boolean focused) {
		
		applyComponentOrientation(list.getComponentOrientation());
		
		if (selected) {
			setForeground(list.getSelectionForeground());
			setBackground(list.getSelectionBackground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		
		setFont(list.getFont());
		setEnabled(list.isEnabled());
		// The bottom separator takes the focus color only when the cell has focus and the look and
		// feel supplied one.
		setBorder(SwingUtils.createMatteBorder(0, 0, 1, 0, focused && borderColor != null ? borderColor : Colors.separator));
		
		this.selected = selected;
		// Rollover is cleared on every render; the list sets it again through setRollover for the
		// hovered cell.
		rollover = false;
		this.focused = focused;
	}
	
	/**
	 * Sets the rollover property.
	 */
	public void setRollover(boolean rollover) {
		this.rollover = rollover;
		itemPanel.setRolloverState(rollover);
	}
	
	@Override
	public Insets getInsets() {
		// Synthetica cells get zero insets so the background fills the whole cell.
		if (LookAndFeelManager.isSynthetica())
			return new Insets(0, 0, 0, 0);
			
		return super.getInsets();
	}
	
	/**
	 * Paints the background for the current state.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		
		Insets insets = getInsets();
		super.paintComponent(g);
		
		int x = insets.left;
		int y = insets.top;
		int w = getWidth() - insets.left - insets.right;
		int h = getHeight() - insets.top - insets.bottom;

		Rectangle r = new Rectangle(x, y, w, h);
		
		if (LookAndFeelManager.isSynthetica()) {
			Color background = Colors.getSelectionBackground();
			
			if (rollover || selected) {
				JideSwingUtilities.fillGradient((Graphics2D) g, r, background,
						background, true /* vertical */);
			} else {
				g.setColor(Colors.getPlainBackground());
				g.fillRect(x, y, w, h);
			}
			
			if (focused) {
				g.setColor(UIManager.getColor("Tree.selectionBorderColor")); //$NON-NLS-1$
				// Height is not reduced by one, so the bottom edge of the rectangle falls one
				// pixel past the area.
				g.drawRect(x, y, w - 1, h);
			}
		} else {
			if (rollover)
				JideSwingUtilities.fillGradient((Graphics2D) g, r, gradients.getRolloverStart(),
						gradients.getRolloverEnd(), true /* vertical */);
			else if (selected)
				JideSwingUtilities.fillGradient((Graphics2D) g, r, gradients.getSelectedStart(),
						gradients.getSelectedEnd(), true /* vertical */);
			else {
				g.setColor(Colors.getNormalBackground());
				g.fillRect(x, y, w, h);
			}
			
			if (focused) {
				// Inverting all RGB bits gives a contrasting dash color, e.g. a white background
				// gives black.
				g.setColor(new Color(~getBackground().getRGB()));
				BasicGraphicsUtils.drawDashedRect(g, insets.left, insets.top,
						getWidth() - insets.left - insets.right,
						getHeight() - insets.top - insets.bottom);
			}
		}
	}

	@Override
	public Dimension getPreferredSize() {
		int h = super.getPreferredSize().height;
		int w = super.getPreferredSize().width;
		return new Dimension(w, h);
	}
	
}
