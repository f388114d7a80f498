/*
 * Shows one RQS report section as a tree table of SuggestionRow objects. The constructor reads the
 * headers and row infos stored in RqsData under reportKey, builds rows recursively in addRows, and
 * links each row to a domain object chosen by its object type: congestion window, timing path,
 * cell, suggestion or folder. The object type of the last loaded row decides the popup menu and
 * whether onShow opens a path window. Checkable reports get a checkbox column at index 1, which is
 * also the tree column, plus collapse and expand toolbar buttons; getCheckedRows gathers the
 * checked leaves.
 */
package ui.views.suggestions;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ui.boards.widgets.ReportTablePanel;
import ui.data.prefs.BlockKind;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.Folder;
import ui.data.common.HxmElement;
import ui.data.device.CongestionWindow;
import ui.data.device.partition.PartitionPin;
import ui.data.reports.protobuf.RQS;
import ui.data.suggestions.Suggestion;
import ui.data.timing.TimingPath;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.actions3.CategoryMenu;
import ui.menus.CellPopupMenu;
import ui.actions3.MenuItem;
import ui.actions3.SelectionMenu;
import ui.actions3.TimingPathMenu;
import ui.strings.ResourceStrings;
import ui.utils.NotesHeader;
import ui.utils.StringUtils2;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.commands.timing.ReportTimingHandler;
import ui.views.paths.PathInfoWindow;

public class SuggestionTreeTablePanel extends ReportTablePanel {

	private final String separator = ":";
	protected FloorplanView view;
	/**
	 * Supplies the section notes and title, and receives each loaded suggestion's description
	 * keyed by suggestion id.
	 */
	CacheKey provider;

	RqsData rqsData;
	/**
	 * Key for every rqsData lookup made by this panel and by its SuggestionTable.
	 */
	String reportKey;

	private String sectionName;
	private String footerNotes;
	/**
	 * Stays null when hasNotes is false at construction; NotesToggleListener checks for that.
	 */
	JComponent notesPanel;
	/**
	 * Overwritten for each row in addRows, so after loading it holds the last row's type; with no
	 * rows it stays null and no menu or path-window branch matches.
	 */
	private RQS.RQSObjectType objectType;
	/**
	 * Set in loadRows from rqsData.isCheckedByDefault; applyCheckedState writes it into column 1
	 * of the rows.
	 */
	private boolean expandable = false;

	protected SuggestionTreeTablePanel(FloorplanView view, CacheKey provider, RqsData rqsData, String reportKey, String sectionName,
									   Resource helpTopic) {
		super(view, true, helpTopic);

		this.view = view;
		this.provider = provider;
		this.reportKey = reportKey;
		this.sectionName = sectionName;
		this.rqsData = rqsData;
		// Footer notes are read once here; hasNotes and createNotesPanel use this copy, not fresh
		// report data.
		this.footerNotes = this.rqsData.getReportData(this.reportKey).getFooterNotes();

		ArrayList<SuggestionRow> rows = new ArrayList<SuggestionRow>();
		// The model starts empty and is assigned to treeModel before loadRows, because each
		// SuggestionRow is constructed with treeModel.
		SuggestionTreeModel tableModel = new SuggestionTreeModel(rows, reportKey, rqsData);
		this.treeModel = tableModel;
		setTreeModel(tableModel);

		// Checkable rows carry a Boolean at index 1, so the tree and the checkboxes share that
		// column.
		if (this.rqsData.isCheckable(this.reportKey)) {

			// set tree column
			table.setTreeColumnIndex(1);

			// set ability to check/uncheck rows
			table.setCheckable(true);
		}

		// Rows are loaded first and then expanded, so nested rows are visible from the start.
		loadRows();
		expandAll();

		setupFooter();

		// Install the table and column header rollover handlers.
		RolloverTableUtils.install(table);

		// The notes panel goes below the table and starts visible, matching the notes toggle that
		// createToolBar adds in the selected state.
		if (hasNotes()) {
			notesPanel = createNotesPanel();
			add(notesPanel, BorderLayout.SOUTH);
		}
	}

	@Override
	protected SortableTable createTable() {
		// The table keeps this panel as its owner so its renderers and editors can read rqsData,
		// reportKey and treeModel.
		table = new SuggestionTable(this, getResource());
		return table;
	}

	private JComponent createNotesPanel() {
		JComponent notesHeader;

		String notes = footerNotes;

		// Footer notes win; the provider's section notes are the fallback, and a placeholder is
		// used when neither is valid.
		if (!StringUtils2.isValid(notes)) {
			notes = provider.getSectionNotes(sectionName);
		}

		if (StringUtils2.isValid(notes)) {
			UiBootstrap uiBoot = null;
			JComponent panelInner = uiBoot.createHeaderComponent(" " + notes, null);
			notesHeader = new NotesHeader(panelInner);
		} else {
			notesHeader = new NotesPlaceholderPanel(this);
		}

		return notesHeader;
	}

	@Override
	public void onShow() {
		super.onShow();

		// Only when the last loaded row was a timing row does showing the panel open the path
		// window, titled "<report name> - <provider title>".
		if (RQS.RQSObjectType.TIMING.equals(objectType)) {
			String title = getOwnerReport().getName() + " - " + provider.getTitle();
			PathInfoWindow.open(parentView, selectionModel, title);
		}
	}

	@Override
	protected void onRowsSelected() {
		super.onRowsSelected();

		ArrayList<DataObject> selection = new ArrayList<DataObject>();

		// Selected rows are view indexes, mapped to model indexes before each is read as a
		// SuggestionRow.
		int[] rows = table.getSelectedRows();

		for (int p = 0; p < rows.length; ++p) {
			SuggestionRow row = (SuggestionRow) treeModel.getRowAt(TableModelWrapperUtils.getActualRowAt(table.getModel(), rows[p]));
			// addRows fills linked objects only for congestion rows with instance data, so other
			// rows add nothing here.
			if (row.getLinkedObjects() != null) {
				selection.addAll(row.getLinkedObjects());
			}
		}
		// An empty selection is not forwarded, so clicking rows without linked objects keeps the
		// main view's current selection.
		if (selection.size() > 0) {
			parentView.getMainView().getSelectionManager().select(selection, this);
		}
	}

	/**
	 * Loads the whole row tree for reportKey, starting at the top level with no parent row.
	 */
	private void loadRows() {

		List<String> headerList = rqsData.getHeaders(reportKey);
		List<RQS.PB_RQSRowInfo> RowInfoList = rqsData.getRowInfoList(reportKey);

		expandable = rqsData.isCheckedByDefault(reportKey);
		addRows(headerList, null, RowInfoList);

	}

	/**
	 * Adds a row for each row info under the given parent row, recursing into child rows.
	 */
	private void addRows(List<String> headers, SuggestionRow ownerTree, List<RQS.PB_RQSRowInfo> RowInfoList) {
		for (int p = 0; p < RowInfoList.size(); ++p) {
			// One value per header in header order, read from this row's property list by header
			// name.
			ArrayList<Object> values = new ArrayList<Object>();
			RQS.PB_RQSRowInfo propValData = RowInfoList.get(p);

			for (int i = 0; i < headers.size(); i++) {
				Object val = rqsData.getValue(headers.get(i), propValData.getPropValDataListList());
				values.add(val);
			}

			// The checkbox is inserted at index 1, shifting later values right: headers [A, B, C]
			// give values [a, true, b, c].
			if (rqsData.isCheckable(reportKey)) {

				// Initialize checkbox to true
				values.add(1, true);
			}

			DataObject object = null;
			CongestionWindow window = null;
			// Instance cells found in congestion data; every row gets this list as its linked
			// objects, and it is only filled for congestion rows.
			ArrayList<Cell> inst = new ArrayList<Cell>();
			objectType = propValData.getObjectType();

			if (objectType.equals(RQS.RQSObjectType.CONG)) {
				// Only the first congestion entry of the row is used.
				RQS.PB_RQSCongestionCharacteristics congestionData = propValData.getCongList().get(0);
				
				window = new CongestionWindow(congestionData.getWindowName());
				
				List<Long> tilePtrsList = congestionData.getTilePtrsList();
				int rowcords[] = new int[tilePtrsList.size()];
				int colcords[] = new int[tilePtrsList.size()];
				
				for (int k = 0; k < tilePtrsList.size(); k++) {

					PartitionPin pin = new PartitionPin(tilePtrsList.get(k));
					rowcords[k] = pin.getRowIndex();
					colcords[k] = pin.getColumnIndex();

					// The first tile pointer becomes the start tile and the second the end tile;
					// any further pointers only add coordinates.
					if (k == 0) {
						window.setStartTile(pin);
					}
					if (k == 1) {
						window.setEndTile(pin);

					}
				}
				// With exactly two tiles, the rectangle they span is filled: tiles at row 5,
				// column 2 and row 3, column 4 sort to rows 3..5 and columns 2..4, giving 9 tiles.
				if (rowcords.length == 2) {
					Arrays.sort(rowcords);
					Arrays.sort(colcords);
					for (int i = rowcords[0]; i <= rowcords[1]; i++) {
						for (int k = colcords[0]; k <= colcords[1]; k++) {
							// getTile takes the column first and the row second.
							PartitionPin pin = view.getDevice().getTile(k, i);
							// The contains check keeps a tile from being added twice to the
							// window.
							if (!window.getTiles().contains(pin)) {
								window.addTile(pin);
							}
						}
					}
				}

				if (congestionData.hasWindowHxmelement()) {
					long dieSqPtr = congestionData.getWindowHxmelement();
					// A zero element pointer leaves the window without an HxmElement.
					if (dieSqPtr != 0) {
						HxmElement dieSq = new HxmElement(dieSqPtr, window);
						// update the dieSq reference
						window.setHxmElement(dieSq);
					}
				}
				if (congestionData.getInstanceDataList() != null) {
					List<RQS.PB_RQSInstanceData> instanceDatas = congestionData.getInstanceDataList(); 
					
					for (RQS.PB_RQSInstanceData instanceData : instanceDatas) {
							inst.add(new Cell(instanceData.getInstPtr()));
					}
				}
				object = window;
			} else if (objectType.equals(RQS.RQSObjectType.TIMING)) {
				List<RQS.PB_RQSPathWrapper> timingList = propValData.getTimingList(); 
				// Only the first path wrapper is used; a zero path pointer leaves the row's object
				// null.
				if (timingList.get(0).getPathPtr() != 0) {
					// p is the index within the current list of siblings, not within the whole
					// tree.
					TimingPath path = new TimingPath(timingList.get(0).getPathPtr(), p, view.getDesign());
					object = path;
				}
			} else if (objectType.equals(RQS.RQSObjectType.UTIL)) {
				List<RQS.PB_RQSUtilizationCharacteristics> utilList = propValData.getUtilList();
				// The cell comes from the first instance pointer of the first utilization entry;
				// zero leaves the object null.
				if (utilList.get(0).getInstPtrs(0) != 0) {
					Cell cell = new Cell(utilList.get(0).getInstPtrs(0));
					
					object = cell;
				}
			} else if (objectType.equals(RQS.RQSObjectType.SUGGESTION)) {
				// A zero suggestion pointer gets a Folder placeholder; otherwise the suggestion's
				// description is handed to the provider under its id.
				if (propValData.getSuggPtr() != 0) {
					object = new Suggestion(propValData.getSuggPtr());
					provider.putDescription(((Suggestion) object).getSuggestionId(), ((Suggestion) object).getDesc());
				} else {
					object = new Folder(DataType.NONE);
				}
			} else {
				object = new Folder(DataType.NONE);
			}
			// Every row, whatever its type, is registered by its suggestion type and row id.
			rqsData.registerRow(propValData.getSuggType(), propValData.getRowId());
			SuggestionRow suggestionRow = new SuggestionRow(treeModel, object, values);
			suggestionRow.setLinkedObjects(inst);
			// A null ownerTree adds the row at the top level.
			addRow(ownerTree, suggestionRow, true);
			if (ownerTree != null) {
				// Child rows take their parent's group id, so a whole subtree shares the id of its
				// top row.
				suggestionRow.setGroupId(ownerTree.getGroupId());
			}
			// Children are loaded depth-first right after their parent, which must already be in
			// the tree for addRow to attach them.
			if (propValData.getRowsInfoList().size() > 0) {
				addRows(headers, suggestionRow, propValData.getRowsInfoList());
			}
		}
	}

	/**
	 * Writes the checked-by-default flag read in loadRows into column 1 of each row from
	 * getAllRows, so it must be called after loadRows.
	 */
	public void applyCheckedState() {

		List<SuggestionRow> leaves = getAllRows();
		for (SuggestionRow r : leaves) {
			r.setValueAt(expandable, 1);
		}
	}

	public List<SuggestionRow> getCheckedRows() {
		List<SuggestionRow> rows = new ArrayList<SuggestionRow>();
		// For each row index of the tree model, gathers the checked leaves beneath that row.
		for (int p = 0; p < treeModel.getRowCount(); ++p) {
			SuggestionRow ownerTree = (SuggestionRow) treeModel.getRowAt(p);
			rows.addAll(getCheckedLeaves(ownerTree));
		}
		return rows;

	}

	/**
	 * Only leaves count: an inner node's own checkbox is ignored and its children are searched
	 * instead, and a leaf is kept when column 1 holds true.
	 */
	public List<SuggestionRow> getCheckedLeaves(SuggestionRow node) {
		List<SuggestionRow> rows = new ArrayList<SuggestionRow>();
		if (node.hasChildren()) {
			for (int l = 0; l < node.getChildrenCount(); l++) {
				rows.addAll(getCheckedLeaves(node.getChildAt(l)));
			}
		} else {
			if ((Boolean) node.getColumnValue(1)) {
				rows.add(node);
			}
		}
		return rows;
	}

	/** Every row of the table: the top rows and the leaves under them. */
	public List<SuggestionRow> getRows() {
		return getAllRows();
	}

	/**
	 * Each tree model row is followed by the leaves found under it.
	 */
	private List<SuggestionRow> getAllRows() {
		List<SuggestionRow> rows = new ArrayList<SuggestionRow>();
		for (int p = 0; p < treeModel.getRowCount(); ++p) {
			rows.add((SuggestionRow) treeModel.getRowAt(p));
			rows.addAll(getLeaves((SuggestionRow) treeModel.getRowAt(p)));

		}
		return rows;
	}

	/**
	 * Collects the childless descendants: A with children B (a leaf) and C (which has child D)
	 * gives [B, D]; a row without children returns itself.
	 */
	public List<SuggestionRow> getLeaves(SuggestionRow node) {
		List<SuggestionRow> leaves = new ArrayList<SuggestionRow>();
		if (node.hasChildren()) {
			for (int l = 0; l < node.getChildrenCount(); l++) {
				leaves.addAll(getLeaves(node.getChildAt(l)));
			}
		} else {
			leaves.add(node);
		}
		return leaves;
	}

	/**
	 * Determines whether valid footer notes or section notes are present.
	 * 
	 * @return <code>true</code> if there are notes to show.
	 */
	protected boolean hasNotes() {
		// Valid footer notes are enough; otherwise the provider is asked for section notes each
		// time this runs.
		return StringUtils2.isValid(footerNotes) || StringUtils2.isValid(provider.getSectionNotes(sectionName));
	}

	protected Toolbar createToolBar() {
		Toolbar toolBar = new Toolbar(ViewType.QOR_SUGGESTIONS_RESULTS, parentView);

		// Collapse and expand buttons are added only for checkable reports, which are the ones
		// with a tree column.
		addTableActions(this, toolBar, this, "_qor_suggestion_table");
		if (rqsData.isCheckable(reportKey)) {
			ResourceJideButton button = toolBar.addButton("collapse_all", Toolbar.getIcon("collapse_all"), "Collapse all", null);
			Toolbar.bindAction(new CollapseAllListener(this), button);

			button = toolBar.addButton("expand_all", Toolbar.getIcon("expand_all"), "Expand all", null);
			Toolbar.bindAction(new ExpandAllListener(this), button);
		}

		if (hasNotes()) {
			String text = "Show notes";
			// The toggle starts selected, matching the notes panel that the constructor shows
			// whenever hasNotes is true.
			ParamWidget buttonToggle = toolBar.addToggleButton("showbottomutilizationpanel", Toolbar.getIcon("toggle_description"), text,
					null, hasNotes());
			buttonToggle.addActionListener(new NotesToggleListener(this, buttonToggle));
		}

		return toolBar;
	}
	
	@Override
	protected void buildPopupMenu(JPopupMenu menu) {
		// Menu content follows objectType, the type of the last loaded row; the three types are
		// distinct, so at most one group of items is added.
		if (RQS.RQSObjectType.TIMING.equals(objectType)) {
			addTimingMenuItems(menu);
		}
		if (RQS.RQSObjectType.CONG.equals(objectType)) {
			addCongestionMenuItems(menu);
		}
		if (RQS.RQSObjectType.UTIL.equals(objectType)) {
			addUtilMenuItems(menu);
		}
	}

	// Add the menu items for working with timing paths.
	private void addTimingMenuItems(JPopupMenu menu) {
		ArrayList<TimingPath> paths = new ArrayList<TimingPath>();
		// Only selected timing paths that belong to a row of this table are collected.
		for (DataObject obj : getTableSelection().getObjects()) {
			if (obj instanceof TimingPath && findRow(obj) != null) {
				paths.add((TimingPath) obj);
			}
		}

		TimingPathMenu pathMenu = new TimingPathMenu(parentView.getDesign(), parentView, paths);
		CellPopupMenu cellMenu = new CellPopupMenu(parentView, parentView.getDesign().getNetlist(),
				selectionModel.getObjectsOfType(DataType.INSTANCE));

		menu.add(pathMenu.createMenuItem());
		menu.addSeparator();
		menu.add(pathMenu.createHighlightItem());
		menu.add(pathMenu.createMarkItem());
		menu.add(pathMenu.createUnmarkItem());
		menu.addSeparator();
		menu.add(new CategoryMenu("Floorplanning", ResourceStrings.ReportQorSuggestionTreeTablePanel_FLOORPLANNING, pathMenu.createShowPlacementItem(),
				pathMenu.createShowRegionItem(), pathMenu.createFitRegionItem()));
		menu.addSeparator();
		menu.add(pathMenu.createReportItem());
		menu.add(cellMenu.createCellReportItem());
		menu.addSeparator();
		pathMenu.populateMenu(menu);
		menu.addSeparator();
		menu.add(pathMenu.createPropertiesItem());
		// The path report and timing-on-source items appear only when at least one path is
		// selected.
		if (paths.size() > 0) {
			addPathReportItem(menu);
		}
		if (paths.size() > 0) {
			menu.add(createTimingOnSourceItem(pathMenu, rqsData.getReportFileName()));
		}
		menu.addSeparator();

		// Compare, overlay and export each receive whether more than one path is selected.
		menu.add(pathMenu.createCompareItem(paths.size() > 1));
		menu.add(pathMenu.createOverlayItem(paths.size() > 1));
		menu.add(pathMenu.createExportPathsItem(paths.size() > 1));
	}
	
	private void addUtilMenuItems(JPopupMenu menu) {
		ArrayList<Cell> instances = new ArrayList<Cell>();
		// Only selected cells that belong to a row of this table are collected.
		for (DataObject obj : getTableSelection().getObjects()) {
			if (obj instanceof Cell && findRow(obj) != null) {
				instances.add((Cell) obj);
			}
		}

		CellPopupMenu cellMenu = new CellPopupMenu(parentView, parentView.getNetlist(), instances);

		menu.add(cellMenu.createMenuItem());
		menu.addSeparator();
		cellMenu.populateMenu(menu);
		menu.addSeparator();
		menu.add(cellMenu.createPropertiesItem());
		menu.addSeparator();
		menu.add(cellMenu.createExportItem());
	}

	/**
	 * Create a new menu item that opens the Timing Report GUI with the start point and end point to report
	 * the timing slacks.
	 * 
	 * @param timingMenu
	 *            Contains the menu items for the Timing Path table.
	 * @param fileName
	 *            The file name passed on to the timing report.
	 * @return New <code>MenuItem</code>
	 */
	private MenuItem createTimingOnSourceItem(TimingPathMenu timingMenu, String fileName) {
		MenuItem timingOnSourceItem = new MenuItem("Report Timing on Source to Destination...",
				ResourceStrings.ReportQorSuggestionTreeTablePanel_REPORT_TIMING_ON_SOURCE_TO_DESTINATION);
		timingOnSourceItem.addActionListener(new ReportTimingAction(this, timingMenu, fileName));
		Collection<String> pinTokens = timingMenu.getPinTokens();
		// The item is enabled only when the path menu yields at least one pin token.
		timingOnSourceItem.setEnabled(pinTokens != null && pinTokens.size() > 0);
		return timingOnSourceItem;
	}

	/**
	 * Looks up the report-timing command handler and acts only if it is a ReportTimingHandler,
	 * passing the first two selection arguments and the file name; otherwise nothing happens.
	 */
	void openReportTiming(TimingPathMenu menu, String fileName) {
		ActionHandler handler = parentView.getCommandHandler(CommandId.REPORT_TIMING);

		if (handler != null && handler instanceof ReportTimingHandler) {
			String[] targets = menu.buildSelectionArgs();
			
			((ReportTimingHandler) handler).reportTiming(false, targets[0], targets[1], fileName);
			return;
		}

	}

	// Adds the item that opens the path report.
	private void addPathReportItem(JPopupMenu menu) {
		String text = "View Path Report";
		MenuItem menuItem = new MenuItem(text, ResourceStrings.ReportQorSuggestionTreeTablePanel_VIEW_PATH_REPORT);

		// Enabled only when the panel has at least one selected item.
		menuItem.setEnabled(getSelectedItems().size() > 0);
		menuItem.addActionListener(new ViewPathReportAction(this));

		menu.add(menuItem);
	}

	/**
	 * Add the menu items for working with Congestion.
	 * 
	 * @param menu
	 *            Add the items to this menu
	 */
	private void addCongestionMenuItems(JPopupMenu menu) {
		// Congestion region objects from the table selection, handed to SelectTilesAction.
		ArrayList<DataObject> congPartitions = getTableSelection().getObjectsOfKinds(new BlockKind[] { DataType.CONGESTION_REGION });
		
		SelectionMenu selMenu = new SelectionMenu(view);

		menu.add(selMenu.createMenuItem());
		menu.addSeparator();
		String text = "Select Tiles";
		ResourceStrings tooltip = ResourceStrings.ReportQorSuggestionTreeTablePanel_SELECT_TILES;
		MenuItem menuItem = new MenuItem(text, tooltip);

		menuItem.setEnabled2(false);
		menuItem.addActionListener(new SelectTilesAction(this, congPartitions));

		menu.add(menuItem);
		menu.addSeparator();
		selMenu.populateMenu(menu);
	}

	/**
	 * Selects the tiles of the congestion windows among the given objects.
	 * 
	 * @param container
	 *            The objects to look through.
	 */
	protected void exportSelection(ArrayList<DataObject> container) {

		// With no congestion tiles the method returns early, so the current selection is not
		// replaced with an empty one.
		ArrayList<DataObject> interestedNodes = collectCongestionTiles(container);

		if (interestedNodes.isEmpty()) {
			return;
		}
		view.getSelectionManager().select(interestedNodes, this);

	}
	

	/**
	 * Collects the tiles of all congestion windows in the given list.
	 * 
	 * @param nodes
	 *            The selected nodes from the table.
	 * @return The tiles of all congestion windows in <code>nodes</code>
	 */
	private ArrayList<DataObject> collectCongestionTiles(ArrayList<DataObject> nodes) {
		// Objects that are not congestion windows are skipped; the tile lists are concatenated, so
		// a tile shared by two windows appears twice.
		ArrayList<DataObject> congestionPartitions = new ArrayList<DataObject>();

		for (DataObject dbObj : nodes) {
			if (dbObj instanceof CongestionWindow) {
				CongestionWindow congObj = (CongestionWindow) dbObj;
				congestionPartitions.addAll(congObj.getTiles());
			}
		}

		return congestionPartitions;
	}
	private static void declareStrings() {
		String exportText = "Export to TCL/XDC";
		String applyText = "Apply RQS GUI";
	}
}
