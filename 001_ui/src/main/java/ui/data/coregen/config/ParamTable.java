/*
 * Builds a grid that can span cells, holding parameter editors, text labels and images laid out
 * from a gui table's entry list, and keeps it in step with the model it listens to. updateView
 * decides when to rebuild; a rebuild resets the span model and calls initialize, which walks the
 * entries once to create renderers and editors, add cell spans and grow columns and rows to fit.
 * getCellRenderer, getCellEditor and isCellEditable replay the same entry order to map a cell back
 * to a list slot, so both lists must stay in iteration order. With a header, grid row r shows gui
 * row r+1.
 */
package ui.data.coregen.config;

import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.DefaultSpanTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.customizerjni.GuiItem;
import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiImage;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCGuiTable;
import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamEntry;
import ui.customizerjni.ParamEntryIterator;
import ui.customizerjni.ParamTableData;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.panels.LayoutPanel;

public class ParamTable extends SortableTable implements ParamEditor {
	HACGCJModel model;
	protected HACGCGuiTable guiTable;
	/**
	 * Set as the table model in the constructor and resized on each rebuild; it also holds the
	 * cell spans that initialize adds.
	 */
	protected DefaultSpanTableModel spanModel;
	private ArrayList<Integer> editorRows;
	private ArrayList<Integer> editorCols;
	/**
	 * One slot per entry that has a top row, in entry iteration order, with null where no renderer
	 * was made. It stays null until the first rebuild, which is why getCellRenderer and updateView
	 * check it.
	 */
	ArrayList<TableCellRenderer> renderers;
	/**
	 * One slot per placed parameter entry, in the same order; getCellEditor indexes it by the
	 * count of parameter entries seen so far, minus one.
	 */
	ArrayList<TableCellEditor> editors;
	/**
	 * False until the first rebuild: it forces that rebuild, and it keeps the export mouse
	 * listener from being added again on later rebuilds.
	 */
	private boolean initialized;
	/**
	 * Created only in layoutInto when a header is used, so updateView checks it for null.
	 */
	private JPanel headerPanel;

	/**
	 * Registers as a model listener and sizes the grid from the gui table's maximum extents. It
	 * then runs updateView, which builds the cells at once when the table is shown.
	 */
	public ParamTable(HACGCJModel model,HACGCGuiTable hacGCGuiTable) {
		this.model = model;
		this.guiTable = hacGCGuiTable;
		initialized = false;
		this.editorCols = new ArrayList<Integer>();
		this.editorRows = new ArrayList<Integer>();
		this.spanModel = new DefaultSpanTableModel();
		setModel(this.spanModel);
		setAutoSelectTextWhenStartsEditing(false);
		setAlwaysRequestFocusForEditor(true);
		setAutoStartCellEditing(true);
		model.addListener(this);
		
		// These maximum sizes are replaced on rebuild by the gui table's row and column counts.
		this.spanModel.setRowCount(hacGCGuiTable.getMaxRows());
		this.spanModel.setColumnCount(hacGCGuiTable.getMaxColumns());

		updateView(model);
	}

	/**
	 * Builds the renderers, editors and spans from the entries and grows the grid to fit each
	 * item; it is called only from updateView, after the span model has been reset.
	 */
	protected void initialize() {
		for (int c = 0; c < getColumnCount(); c++) {
			// Every column starts at a preferred width of 2, so the widths set by the pass below
			// come from content.
			this.getColumnModel().getColumn(c).setPreferredWidth(2);
		}

		if (!guiTable.isBordered()) {
			setShowGrid(false);
		} else {
			setBorder(SwingUtils.createLineBorder(Color.LIGHT_GRAY));
			setGridColor(Color.LIGHT_GRAY);
		}

		renderers = new ArrayList<TableCellRenderer>();
		editors = new ArrayList<TableCellEditor>();
		ParamTableData data = guiTable.getParamTableData();
		ParamEntryIterator iter = data.entries();

		while (iter.hasNext()) {
			ParamEntry entry = iter.nextEntry();
			GuiItem item = HACGCJModel.resolveItem(entry.getItemRef());

			// Entries with no top row are not placed and get no slot in either list; the lookup
			// methods skip them the same way, so indexes stay aligned.
			if (entry.getTopRow() == -1)
				continue;

			int rendererCount = renderers.size();
			int editorCount = editors.size();
			int width = 0;
			int height = 0;
			// _width and _height hold the current size of the entry's anchor cell, and the item's
			// own size is compared against them below.
			int _width = getColumnModel().getColumn(entry.getLeftColumn())
					.getPreferredWidth();

			int _height = 0;

			// With a header, gui row r is drawn in grid row r-1, because gui row 0 becomes the
			// header.
			if (!guiTable.hasTableHeader())
				_height = getRowHeight(entry.getTopRow());
			else
				_height = getRowHeight(entry.getTopRow() - 1);

			if (item instanceof HACGCGuiParam) {
				HACGCGuiParam param = (HACGCGuiParam) item;
				GuiItemType itemType = param.getItemType();
				int topRow = entry.getTopRow();
				int leftCol = entry.getLeftColumn();

				// Propagated parameters get a ParamCellEditor whatever their item type.
				if (((HACGCGuiParam) item).getParamInfo().isPropagated()) {
					ParamCellEditor editor = new ParamCellEditor(model, param);
					editors.add(editor);
					renderers.add(editor);
					width = editor.getMinWidth();
					height = editor.getPreferredHeight();

				} else if (itemType.equals(itemType.HACGC_GUI_TEXT_EDIT)
						|| itemType.equals(itemType.HACGC_GUI_SPIN_BOX)
						|| itemType.equals(itemType.HACGC_GUI_CIPS_TEXT_BOX)
						|| itemType
								.equals(itemType.HACGC_GUI_EXTENDED_TEXT_FIELD)) {
					FileEditor editor = new FileEditor(model, param);

					editors.add(editor);
					renderers.add(editor);
					width = editor.getMinWidth();
					height = editor.getPreferredHeight();
				} else if (itemType.equals(itemType.HACGC_GUI_COMBO_BOX)
						|| itemType.equals(itemType.HACGC_GUI_CIPS_COMBO_BOX)
						|| itemType.equals(itemType.HACGC_GUI_RADIO_GROUP)) {

					// The last argument is false for these selection types and true only for the
					// edit combo box below.
					ParamTableCellEditor editor = new ParamTableCellEditor(
							new StyledTableCellRenderer(), model, param, false);
					renderers.add(editor);
					editors.add(editor);
					width = editor.getMinWidth();
					height = editor.getPreferredHeight();
				} else if (itemType.equals(itemType.HACGC_GUI_EDIT_COMBO_BOX)) {

					ParamTableCellEditor editor = new ParamTableCellEditor(
							new StyledTableCellRenderer(), model, param, true);
					renderers.add(editor);
					editors.add(editor);
					width = editor.getMinWidth();
					height = editor.getPreferredHeight();
				} else if (itemType.equals(itemType.HACGC_GUI_CHECK_BOX)
						|| itemType.equals(itemType.HACGC_GUI_CIPS_CHECK_BOX)) {
					CheckEditor editor = new CheckEditor(model, param);
					renderers.add(editor);
					editors.add(editor);
					width = editor.getMinWidth();
					height = editor.getPreferredHeight();
				} else if (itemType
						.equals(itemType.HACGC_GUI_FILE_OPEN_DIALOG)) {
					FileEditor editor = new FileEditor(model, param);
					renderers.add(editor);
					editors.add(editor);
					width = editor.getMinWidth();
					height = editor.getPreferredHeight();
				} else if (itemType.equals(itemType.HACGC_GUI_HEX_EDIT)) {
					HexEditor2 editor = new HexEditor2(model, param);
					renderers.add(editor);
					editors.add(editor);
					width = editor.getMinWidth();
					height = editor.getPreferredHeight();
				}
				// Spans are added only for entries with a bottom row, sized bottom-top+1 by
				// right-left+1. For example, rows 2..4 and columns 1..2 give a 3x2 span anchored
				// at row 2, or at row 1 with a header.
				if (!guiTable.hasTableHeader()) {
					if (entry.getBottomRow() != -1) {
						spanModel.addCellSpan(new CellSpan(topRow, leftCol,
								entry.getBottomRow() - topRow + 1, entry
										.getRightColumn()
										- leftCol + 1));
					}
				} else {
					if (entry.getBottomRow() != -1)
						spanModel.addCellSpan(new CellSpan(topRow - 1, leftCol,
								entry.getBottomRow() - topRow + 1, entry
										.getRightColumn()
										- leftCol + 1));
				}

			} else if (item instanceof HACGCGuiText) {
				HACGCGuiText text = (HACGCGuiText) item;
				int topRow = entry.getTopRow();
				int leftCol = entry.getLeftColumn();
				TextRenderer renderer = new TextRenderer(model, text);
				// A text in gui row 0 of a table with a header also supplies that column's header
				// label.
				if (guiTable.hasTableHeader() && topRow == 0)
					this.getTableHeader().getColumnModel().getColumn(leftCol)
							.setHeaderValue(renderer.textField.getText());

				renderers.add(renderer);
				// Text gets 20 extra pixels of width, and updateView uses the same +20 to decide
				// whether a text has outgrown its column.
				width = renderer.getMinWidth() + 20;
				height = renderer.getPreferredHeight();

				if (!guiTable.hasTableHeader()) {
					if (entry.getBottomRow() != -1) {
						spanModel.addCellSpan(new CellSpan(topRow, leftCol,
								entry.getBottomRow() - topRow + 1, entry
										.getRightColumn()
										- leftCol + 1));
					}
				} else {
					if (entry.getBottomRow() != -1)
						spanModel.addCellSpan(new CellSpan(topRow - 1, leftCol,
								entry.getBottomRow() - topRow + 1, entry
										.getRightColumn()
										- leftCol + 1));
				}

			} else if (item instanceof HACGCGuiImage) {
				HACGCGuiImage w = (HACGCGuiImage) item;
				int topRow = entry.getTopRow();
				int leftCol = entry.getLeftColumn();
				ImageRenderer renderer = new ImageRenderer(model, w);
				renderers.add(renderer);
				width = renderer.getMinWidth();
				height = renderer.getPreferredHeight();

				if (!guiTable.hasTableHeader()) {
					if (entry.getBottomRow() != -1) {
						spanModel.addCellSpan(new CellSpan(topRow, leftCol,
								entry.getBottomRow() - topRow + 1, entry
										.getRightColumn()
										- leftCol + 1));
					}
				} else {
					if (entry.getBottomRow() != -1)
						spanModel.addCellSpan(new CellSpan(topRow - 1, leftCol,
								entry.getBottomRow() - topRow + 1, entry
										.getRightColumn()
										- leftCol + 1));
				}

			}

			// An entry that no branch handled still takes one slot, so later indexes stay in step.
			if (renderers.size() == rendererCount)
				renderers.add(null);
			// Editors are padded only for parameter items, because getCellEditor counts only
			// those.
			if (item instanceof HACGCGuiParam && editors.size() == editorCount)
				editors.add(null);

			// Widening happens only when the item needs more than its anchor column. A
			// multi-column entry spreads the shortfall over its columns; otherwise the anchor
			// column is set to the item's width.
			if (_width < width) {

				if (entry.getRightColumn() != -1
						&& (entry.getRightColumn() - entry.getLeftColumn()) != 0) {
					int leftCol = entry.getLeftColumn();
					int rightCol = entry.getRightColumn();
					int totalWidth = 0;
					for (int l = leftCol; l <= rightCol; l++) {
						totalWidth += getColumnModel().getColumn(l)
								.getPreferredWidth();
					}
					if (totalWidth < width) {
						// The shortfall is divided by the column count minus one and then added to
						// every column. For example, needing 100 over columns 1..3 that total 40
						// gives extra 30 each, 130 in all.
						int extra = (width - totalWidth)
								/ (rightCol - leftCol);
						for (int l = leftCol; l <= rightCol; l++) {

							int preferredWidth = getColumnModel().getColumn(l)
									.getPreferredWidth();

							getColumnModel().getColumn(l).setPreferredWidth(
									preferredWidth + extra);
						}
					}

				} else
					getColumnModel().getColumn(entry.getLeftColumn())
							.setPreferredWidth(width);

			}

			// Rows grow the same way; with a header, rows after gui row 0 are shifted up by one to
			// their grid rows.
			if (_height <= height) {

				int Row;
				if (entry.getBottomRow() != -1
						&& (entry.getBottomRow() - entry.getTopRow()) != 0) {
					int topRow = entry.getTopRow();
					int bottomRow = entry.getBottomRow();

					if (guiTable.hasTableHeader() && topRow != 0) {
						topRow--;
						bottomRow--;
					}
					int totalheight = 0;
					for (int b = topRow; b <= bottomRow; b++) {
						totalheight += getRowHeight(b);
					}

					if (totalheight < height) {
						// As with columns, the shortfall is divided by the row count minus one and
						// added to each row. For example, needing 60 over three rows of 16 (48 in
						// all) gives 6 each, 66 in all.
						int extra = (height - totalheight)
								/ (bottomRow - topRow);

						for (int b = topRow; b <= bottomRow; b++) {
							Row = getRowHeight(b);
							setRowHeight(b, Row + extra);
						}
					}

				} else {
					if (!guiTable.hasTableHeader()) {
						Row = entry.getTopRow();
						setRowHeight(Row, height);
					} else {
						// An item in the header row sets no grid row height.
						if (entry.getTopRow() != 0) {
							Row = entry.getTopRow() - 1;
							setRowHeight(Row, height);
						}
					}
				}

			}

		}

		int size = data.size();

		// The export popup listener is attached on the first build only, because later rebuilds
		// run with initialized already true.
		if (!initialized)
			addMouseListener(new ExportPopupListener(this));
	}

	/**
	 * With a header, the header and the table are registered together in a bordered panel so the
	 * header stays above the grid; otherwise the table is registered alone. The flag passed is
	 * hidden || shown, and disabled maps to 1, otherwise 0.
	 */
	@Override
	public void layoutInto(ChangeSink sink, boolean shown, boolean hidden,
			boolean disabled, String modified_tip, String default_tip,
			String extra_tip) {
		if (guiTable.hasTableHeader()) {
			headerPanel = new LayoutPanel(new BorderLayout());
			headerPanel.setOpaque(false);
			headerPanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(), SwingUtils.createLineBorder(Colors.getBorderColor())));
			// If columns could be reordered, view column indexes would no longer match entry
			// columns in the cell lookups.
			getTableHeader().setReorderingAllowed(false);
			headerPanel.add(getTableHeader(), BorderLayout.PAGE_START);
			headerPanel.add(this, BorderLayout.CENTER);
			headerPanel.setVisible(guiTable.isShown());
			sink.register(new ChangeEvent2(headerPanel, hidden || shown, false,
					disabled ? 1 : 0, 1));
		} else {
			sink.register(new ChangeEvent2(this, hidden || shown, false,
					disabled ? 1 : 0, 1));
		}
	}

	/**
	 * Empties both lists so the next initialize fills them from index 0 again.
	 */
	private void clearEditorsAndRenderers() {

		// Release all the editors & renderers

		if (editors != null) {
			ListIterator<TableCellEditor> lit = editors.listIterator();

			while (lit.hasNext()) {
				TableCellEditor editor = lit.next();
				editor = null;
			}

			editors.clear();
		}

		if (renderers != null) {
			ListIterator<TableCellRenderer> lit = renderers.listIterator();

			while (lit.hasNext()) {
				TableCellRenderer renderer = lit.next();
				renderer = null;
			}

			renderers.clear();
		}
	}

	/**
	 * Acts only when the gui table has a tooltip: it wraps the formatted text in html so Swing
	 * renders it as markup, then clears the pending flag.
	 */
	@Override
	public void updateTooltip(HACGCJModel model) {
		if (guiTable.hasTooltip()) {

			setToolTipText("<html> "
					+ TooltipFormatter.format(this, guiTable.getTooltip())
					+ " </html>");
			
			guiTable.setTooltipPending(false);
		}
	}

	/**
	 * Shows or hides the table, header and panel to match the gui table. When shown, it refreshes
	 * text values, then rebuilds only if the gui table is dirty, nothing has been built yet, or a
	 * text no longer fits its column.
	 */
	@Override
	public void updateView(HACGCJModel model) {
		if (!guiTable.isShown()) {
			setVisible(false);
			if (guiTable.hasTableHeader())
				getTableHeader().setVisible(false);
			if (headerPanel != null)
				headerPanel.setVisible(false);
		} else {
			setVisible(true);
			if (guiTable.hasTableHeader())
				getTableHeader().setVisible(true);
			if (headerPanel != null)
				headerPanel.setVisible(true);

			boolean toRemodel = false;
			int i = 0;

			// Walks the entries with the same skip rule as initialize, so i is the renderer slot
			// of each placed entry. It stops at the first text whose minimum width plus 20 exceeds
			// its column width.
			if (renderers != null) {
				ParamEntryIterator iter = guiTable.getParamTableData()
						.entries();
				while (iter.hasNext()) {

					ParamEntry entry = iter.nextEntry();
					GuiItem item = HACGCJModel
							.resolveItem(entry.getItemRef());
					if (entry.getTopRow() == -1)
						continue;

					if (item instanceof HACGCGuiText) {
						TextRenderer renderer = (TextRenderer) renderers.get(i);
						if (renderer != null) {
							int _width = getColumnModel().getColumn(
									entry.getLeftColumn()).getPreferredWidth();
							renderer.textField.updateFrom(model);
							if (_width < (renderer.getMinWidth() + 20)) {

								toRemodel = true;
								break;
							}
						}
					}
					i++;
				}
			}

			// Do Not Remodel the Table if only the Values of the existing
			// Texts,images,Buttons have been changed or checkbox values..

			if (guiTable.isDirty() || !initialized || toRemodel) {

				// The span model is emptied and its spans removed before initialize adds them
				// again. With a header, one gui row is dropped from the grid because it is shown
				// as the header.
				guiTable.beginUpdate();
				clearEditorsAndRenderers();
				spanModel.setRowCount(0);
				spanModel.setColumnCount(0);
				spanModel.removeAllCellSpans();

				if (guiTable.hasTableHeader()) {
					spanModel.setRowCount(guiTable.getRowCount() - 1);
				} else
					spanModel.setRowCount(guiTable.getRowCount());

				spanModel.setColumnCount(guiTable.getColumnCount());

				initialize();
				initialized = true;

			}
		}
	}

	/**
	 * Maps a view cell to an editor by replaying the entry order. count is the ordinal of
	 * parameter entries, so a match uses slot count-1, and the last matching entry wins. Adding
	 * one to row turns it back into gui numbering when there is a header. The default editor is
	 * returned when no parameter entry matches.
	 */
	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		ParamTableData data = guiTable.getParamTableData();
		ParamEntryIterator iter = data.entries();

		int count = 0;
		TableCellEditor result = null;
		if (guiTable.hasTableHeader())
			row++;

		while (iter.hasNext()) {
			ParamEntry entry = iter.nextEntry();
			if (entry.getTopRow() == -1)
				continue;
			GuiItem item = HACGCJModel.resolveItem(entry.getItemRef());
			if (item instanceof HACGCGuiParam)
				++count;
			// Matches the entry's top-left cell; the second clause applies only to entries that
			// have a bottom row.
			if (((entry.getTopRow() == row) && (entry.getLeftColumn() == column))
					|| (entry.getBottomRow() != -1
							&& entry.getTopRow() >= row
							&& entry.getBottomRow() <= row
							&& entry.getLeftColumn() >= column && entry
							.getRightColumn() <= column)) {

				if (item instanceof HACGCGuiParam) {
					result = editors.get(count - 1);
				}
			}
		}
		
		int size = data.size();
		// Use the default editor for the table
		if (result != null)
			return result;
		else
			return getDefaultEditor(getClass());
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		ParamTableData data = guiTable.getParamTableData();
		ParamEntryIterator iter = data.entries();
		if (guiTable.hasTableHeader())
			row++;
		while (iter.hasNext()) {
			ParamEntry entry = iter.nextEntry();
			if (entry.getTopRow() == -1)
				continue;
			GuiItem item = HACGCJModel.resolveItem(entry.getItemRef());
			if (((entry.getTopRow() == row) && (entry.getLeftColumn() == column))
					|| (entry.getBottomRow() != -1
							&& entry.getTopRow() >= row
							&& entry.getBottomRow() <= row
							&& entry.getLeftColumn() >= column && entry
							.getRightColumn() <= column)) {
				if (!(item instanceof HACGCGuiParam)) {
					return false;
				} else {
					return true;
				}
			}
		}
		int size = data.size();
		return false;
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		ParamTableData data = guiTable.getParamTableData();
		ParamEntryIterator iter = data.entries();

		int count = 0;
		TableCellRenderer result = null;
		if (guiTable.hasTableHeader())
			row++;

		while (iter.hasNext()) {

			ParamEntry entry = iter.nextEntry();

			if (entry.getTopRow() == -1)
				continue;

			GuiItem item = HACGCJModel.resolveItem(entry.getItemRef());

			if (item != null
					&& (((entry.getTopRow() == row) && (entry
							.getLeftColumn() == column)) || (entry
							.getBottomRow() != -1
							&& entry.getTopRow() >= row
							&& entry.getBottomRow() <= row
							&& entry.getLeftColumn() >= column && entry
							.getRightColumn() <= column))) {

				if (item != null && item.isShown() && renderers != null) {

					if (item instanceof HACGCGuiImage) {
						HACGCGuiImage image = (HACGCGuiImage) item;
						ImageRenderer renderer = (ImageRenderer) renderers
								.get(count);
						int _width = 0;
						int _height = 0;

						int top = entry.getTopRow();
						int bottom = entry.getBottomRow();

						int left = entry.getLeftColumn();
						int right = entry.getRightColumn();

						if (bottom != -1 && right != -1) {

							int prWidth = 0;
							int prHeight = 0;

							for (int w = left; w <= right; w++) {

								prWidth += getColumnModel().getColumn(w)
										.getPreferredWidth();
							}
							// The offset is half the spare space. For example, columns of 40 and
							// 60 around an image 50 wide give an x offset of 25; an image larger
							// than its cell gets no offset.
							if (prWidth > image.getWidth())
								_width = (prWidth - image.getWidth()) / 2;

							for (int h = top; h <= bottom; h++) {

								prHeight += getRowHeight(h);
							}
							if (prHeight > image.getHeight())
								_height = (prHeight - image.getHeight()) / 2;

						}

						else {
							int prWidth = getColumnModel().getColumn(left)
									.getPreferredWidth();
							int prHeight = getRowHeight(top);
							if (prWidth > image.getWidth())
								_width = (prWidth - image.getWidth()) / 2;
							if (prHeight > image.getHeight())
								_height = (prHeight - image.getHeight()) / 2;
						}

						renderer.getOffset().setLocation(_width, _height);

					}
					// A null slot leaves result null, so such cells also fall back to the default
					// renderer.
					if (renderers.size() > count)
						result = (renderers.get(count));
				}
			}

			// count advances for every placed entry, matched or not, matching the one slot per
			// entry that initialize creates.
			count++;
		}

		int size = data.size();

		// Use the default renderer for the table
		if (result != null)
			return result;
		else
			return new DefaultTableCellRenderer();
	}

	/**
	 * The export model reads cell values through this table's renderers and editors each time it
	 * is asked, not from a copy.
	 */
	final SortableTable createExportTable() {
		final ExportTableModel model = new ExportTableModel(this);
		return new SortableTable(model);
	}

	@Override
	public String getTitle() {
		return null;
	}

}
