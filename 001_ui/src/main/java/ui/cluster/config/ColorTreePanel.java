/*
 * Shows a two-column tree table of ColorNode rows: column 0 draws the node label and column 1
 * draws and edits a color. Callers first build the tree through the add methods, which create
 * nodes against the palette given at construction. They then call createModel, which wraps the
 * root list in a ColorTableModel, installs renderers, the editor and widths, and expands the first
 * level. treeModel is only assigned in createModel, so nodes created before it get null as their
 * model reference.
 */
package ui.cluster.config;

import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.table.DataTable;

public class ColorTreePanel extends JPanel {
	ClusterTableModel treeModel;
	private DataTable table;
	private Preferences palette;
	private ArrayList<ColorNode> rootNodes;
	TableCellRenderer colorRenderer = CellRendererManager.getRenderer(Color.class);
	/**
	 * Color editor taken from JIDE's editor registry for Color; createModel installs it on column
	 * 1.
	 */
	TableCellEditor colorEditor = (TableCellEditor)CellEditorManager.getEditor(Color.class);
	private JScrollPane scrollPane;
	// palette used to repaint the viewport background
	private Preferences currentPalette;
	JPanel container;
	
	
	

	/**
	 * Preferred size is 600 by 600 passed through SwingUtils.scaledDimension, while the other
	 * constructor uses its width and height unscaled.
	 */
	public ColorTreePanel(JPanel container, Preferences palette) {
		this.palette = palette;
		this.container = container;
		this.currentPalette = Preferences.getCurrent();
		
		String title = "Color tree table";
		table = new DataTable(Strings2.ColorTreePanel_COLOR_TREE_TABLE);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		rootNodes = new ArrayList<ColorNode>(5);

		setLayout(new BorderLayout());
		scrollPane = new ScrollPaneFactory(table);
		scrollPane.getViewport().setBackground(this.palette.getColor(ColorKey.WINDOW_BACKGROUND));
		setPreferredSize(SwingUtils.scaledDimension(600, 600));
		// Only under the Synthetica look and feel is the scroll pane border replaced by an empty
		// one; other look and feels keep the factory's border.
		if(!LookAndFeelManager.isSynthetica()) {
			;
		} else {
			scrollPane.setBorder(SwingUtils.createEmptyBorder());
		}
		add(scrollPane);
		
	}

	public ColorTreePanel(JPanel container, Preferences palette, int width, int height) {
		this.palette = palette;
		this.container = container;
		this.currentPalette = Preferences.getCurrent();
		
		String title = "Color tree table";
		table = new DataTable(Strings2.ColorTreePanel_COLOR_TREE_TABLE);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		rootNodes = new ArrayList<ColorNode>(5);

		setLayout(new BorderLayout());
		scrollPane = new ScrollPaneFactory(table);
		scrollPane.getViewport().setBackground(this.palette.getColor(ColorKey.WINDOW_BACKGROUND));
		setPreferredSize(new Dimension(width, height));
		if(!LookAndFeelManager.isSynthetica()) {
			;
		} else {
			scrollPane.setBorder(SwingUtils.createEmptyBorder());
		}
		add(scrollPane);
		
	}
	
	/**
	 * Column 0 gets a preferred width of 260 and column 1 a width of 160, both passed through
	 * SwingUtils.scale before use.
	 */
	public void createModel() {
		treeModel = new ColorTableModel(this, rootNodes);

		table.setModel(treeModel);


		table.getColumnModel().getColumn(0).setPreferredWidth(SwingUtils.scale(260));
		table.getColumnModel().getColumn(1).setPreferredWidth(SwingUtils.scale(160));
		table.getColumnModel().getColumn(0).setCellRenderer(new NodeCellRenderer());

		table.getColumnModel().getColumn(1).setCellRenderer(new ColorCellRenderer(this));
		table.getColumnModel().getColumn(1).setCellEditor(colorEditor);
		table.expandFirstLevel();
	}
	
	/**
	 * Indexes 0 and 1 are the label and color columns set up by createModel, scaled the same way,
	 * so passing 260 and 160 restores the widths createModel sets.
	 */
	public void setColumnWidths(int col0, int col1) {
		table.getColumnModel().getColumn(0).setPreferredWidth(SwingUtils.scale(col0));
		table.getColumnModel().getColumn(1).setPreferredWidth(SwingUtils.scale(col1));
	}
	

	/**
	 * The viewport background is reset before every paint, so after the first repaint it follows
	 * currentPalette's window background rather than the constructor's palette.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		scrollPane.getViewport().setBackground(getBackgroundColor());
		super.paintComponent(g);
	}
	
	private Color getBackgroundColor() {
		return currentPalette.getColor(ColorKey.WINDOW_BACKGROUND);
	}

	/**
	 * Adds a branch node, with no ColorKey and the leaf flag false, under parent; the tooltip
	 * resource is resolved to text through ResourceHelper first.
	 */
	public ColorNode addChild(ColorNode parent, String label, Resource tooltip) {
		ColorNode node = new ColorNode(palette, label, ResourceHelper.resolve(tooltip), null, false, treeModel);
		parent.addChild(node);
		return node;
	}
	
	public ColorNode addChild(ColorNode parent, String label, String tooltip) {
		ColorNode node = new ColorNode(palette, label, tooltip, null, false, treeModel);
		parent.addChild(node);
		return node;
	}

	/**
	 * Appends a branch node to rootNodes, the list createModel hands to ColorTableModel.
	 */
	public ColorNode addRootNode(String label, Resource tooltip) {
		ColorNode node = new ColorNode(palette, label, ResourceHelper.resolve(tooltip), null, false, treeModel);
		rootNodes.add(node);
		return node;
	}

	public ColorNode addRootNodeByText(String label, String tooltip) {
		ColorNode node = new ColorNode(palette, label, tooltip, null, false, treeModel);
		rootNodes.add(node);
		return node;
	}
	
	/**
	 * Root-level leaf: it carries a ColorKey and the leaf flag true, where branch nodes pass null
	 * and false.
	 */
	public ColorNode addRootLeaf(String label, ColorKey key, Resource tooltip) {
		ColorNode node = new ColorNode(palette, label, ResourceHelper.resolve(tooltip), key, true, treeModel);
		rootNodes.add(node);
		return node;
	}

	public ColorNode addLeafChild(ColorNode parent, String label, ColorKey key, Resource tooltip) {
		ColorNode node = new ColorNode(palette, label, ResourceHelper.resolve(tooltip), key, true, treeModel);
		parent.addChild(node);
		return node;
	}
	
	public ColorNode addLeafChild(ColorNode parent, String label, ColorKey key, String tooltip) {
		ColorNode node = new ColorNode(palette, label, tooltip, key, true, treeModel);
		parent.addChild(node);
		return node;
	}
	
	/**
	 * The cast is needed because a bare null matches both the Resource and the String overloads;
	 * it selects the String one, giving a leaf with a null tooltip.
	 */
	public ColorNode addLeafChild(ColorNode parent, String label, ColorKey key) {
		return addLeafChild(parent, label, key, (String)null);
	}
}
