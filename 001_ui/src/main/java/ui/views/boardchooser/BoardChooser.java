/*
 * Lets the user pick a board from a table narrowed by three cascading combo filters (vendor, name
 * and revision) and by a quick text filter above the table. Each FilterCombo registers this panel
 * as its item listener, so a new selection runs update(). update() rebuilds the combo models in
 * vendor, name, revision order from Board.listBoards and then refreshes the BoardTable, which gets
 * the matching boards through getFilteredBoards. Dialogs read the choice through getSelection,
 * which prefers a board frozen by applySelection over the live table selection.
 */
package ui.views.boardchooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import ui.PlanAheadBaseTab;
import ui.boards.BoardRepositoryDialog;
import ui.data.prefs.Board;
import ui.data.prefs.ResourceItem;
import ui.data.common.AppMode;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.event.RobotSupport;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.Strings2;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton;

/**
 * Consists of a table of boards and a bar of filters for selecting a board
 * target.
 */
public class BoardChooser extends JPanel implements ItemListener,
        FilteredBoardsSource, Refreshable {
  /**
   * These are created in buildFilterBar, so they are non-null only once init has run; update,
   * reset and getFilteredBoards dereference them directly.
   */
  protected FilterComboBase vendorCombo, nameCombo, revisionCombo;
  /**
   * Each FilterCombo adds itself here while buildFilterBar runs, and update() passes the list to
   * ChooserHelper.setUpdating before and after rebuilding.
   */
  List<FilterComboBase> filterCombos = new ArrayList<FilterComboBase>();

  private BoardTable boardTable;
  private Project2 project;
  private Component filterBar;
  private FilterFieldPanel quickFilter;
  private ResourceButton installButton;
  /**
   * It stays false when the single-argument constructor is used.
   */
  private boolean compactMode;

  public BoardChooser(Project2 project, boolean compactMode) {
    super(new BorderLayout());
    this.compactMode = compactMode;
    this.project = project;
    init();
  }
  public BoardChooser(Project2 project) {
    super(new BorderLayout());
    this.project = project;

    init();
  }
  
  /**
   * Order matters: buildFilterBar creates the combos before the BoardTable is built with this
   * chooser, and the quick filter panel is then built around that table.
   */
  private void init() {
    setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));

    add((filterBar = buildFilterBar()), BorderLayout.NORTH);
    boardTable = new BoardTable(project, this, Strings2.BoardChooser_BOARD_TABLE);
    // With no constraint this goes to the BorderLayout center, below the filter bar.
    add(quickFilter = ChooserHelper.createFilterFieldPanel(boardTable));

    BiFunction<TableModel, Boolean, JTable> tableFactory = (model, isQuickFilter) -> {
      BoardTable bt = new BoardTable(project, this, Strings2.BoardChooser_BOARD_TABLE);
      bt.putClientProperty("HTable.originalSetModel", true);
      bt.setModel(model);
      return bt;
    };
  }

  public Map<ResourceItem, ResourceItem> getSelectionMap() {
    return boardTable.getSelectionMap();
  }

  public void setCompactMode(boolean compactMode) {
    this.compactMode = compactMode;
    boardTable.setCompactMode(this.compactMode);
  }
  
  /**
   * setFilterEnabled and setSearchVisible each toggle one of the two; this method toggles both at
   * once.
   */
  public void setFiltersHidden(boolean hidden) {
    filterBar.setVisible(!hidden);
    quickFilter.setFilterVisible(!hidden);
  }
  
  /**
   * This stores the current quick filter text at the head of the shared filter history; see
   * FilterFieldPanel.saveFilterHistory.
   */
  public void commitQuickFilter() {
    quickFilter.saveFilterHistory();
  }
  
  public void addTableMouseListener(MouseListener listener) {
    boardTable.addMouseListener(listener);
  }
  
  public void removeTableMouseListener(MouseListener listener) {
    boardTable.removeMouseListener(listener);
  }

  public void addTableKeyListener(KeyListener listener) {
    boardTable.addKeyListener(listener);
  }
  
  public void removeTableKeyListener(KeyListener listener) {
    boardTable.removeKeyListener(listener);
  }
  
  /**
   * It takes Object so that one listener implementing both interfaces is attached to the selection
   * model and the table model in one call. Objects of neither type are ignored, and the model
   * listener goes on the model the table has at call time.
   */
  public void addSelectionListener(Object listener) {
    if (listener instanceof ListSelectionListener)
      boardTable.getSelectionModel().addListSelectionListener((ListSelectionListener) listener);
    if (listener instanceof TableModelListener)
      boardTable.getModel().addTableModelListener((TableModelListener) listener);
  }
  
  public void removeSelectionListener(Object listener) {
    if (listener instanceof ListSelectionListener)
      boardTable.getSelectionModel().removeListSelectionListener((ListSelectionListener) listener);
    if (listener instanceof TableModelListener)
      boardTable.getModel().removeTableModelListener((TableModelListener) listener);
  }
  
  /**
   * A board not found in the table (a negative row) clears the selection instead of leaving the
   * old row selected.
   */
  public void selectBoard(Board board) {
    int row = boardTable.getRowOf(board);
    if (row >= 0)
      boardTable.selectRow(row);
    else
      boardTable.clearSelection();
  }
  
  public Board getSelectedBoard() {
    return boardTable.getSelectedBoard();
  }
  
  /**
   * Starts from every board of the project and removes those failing each active filter in turn,
   * so the result keeps listBoards order. A null or "All" selection leaves that filter inactive.
   */
  @Override public List<Board> getFilteredBoards() {
    // Only this first listBoards call is bracketed by RobotSupport.setNested true and false.
    RobotSupport.setNested(true);
    List<Board> boards = new ArrayList<Board>(Board.listBoards(project));
    RobotSupport.setNested(false);

    Object vendor = vendorCombo.getSelectedItem(),
           name = nameCombo.getSelectedItem(),
           revision = revisionCombo.getSelectedItem();
    if (vendor != null && !"All".equals(vendor)) {
      for (Board b : Board.listBoards(project)) {
        if (!vendor.equals(b.getVendor())) {
          boards.remove(b);
        }
      }
    }
    if (name != null && !"All".equals(name)) {
      Collection<Object> selectedItems = new HashSet<Object>();
      // All Remaining accepts every entry of the name combo, which update() filled with the names
      // of the chosen vendor's boards.
      if ("All Remaining".equals(name)) {
        int count = nameCombo.getItemCount();
        for (int i = 0; i < count; ++i)
          selectedItems.add(nameCombo.getItemAt(i));
      } else {
          selectedItems.add(name);
      }
      
      // Walks backwards so that removing index i does not shift the indices still to visit.
      for (int i = boards.size() - 1; i >= 0; --i) {
        if (!selectedItems.contains(boards.get(i).getDisplayName()))
          boards.remove(i);
      }
    }
    if (revision != null && !revision.equals("All")) {
      // Latest keeps only boards also in Board.listLatestBoards; any other value must equal the
      // board's revision exactly.
      if (revision.equals("Latest")) {
        boards.retainAll(Board.listLatestBoards(project));
      } else {
        Collection<Object> selectedItems = new HashSet<Object>();
        selectedItems.add(revision); 
         for (int i = boards.size() - 1; i >= 0; --i) {
           if (!selectedItems.contains(boards.get(i)
               .getRevision()))
             boards.remove(i);
         }
      }
    }

    return boards;
  }

  /**
   * Rebuilds the combos as a cascade: each list comes from the selection just restored in the
   * combo before it, so a vendor change narrows the names and a name change narrows the revisions.
   * A new DefaultComboBoxModel selects its first item, so a previous selection that is no longer
   * listed falls back to the head entry.
   */
  @Override
  public void update() {
    ChooserHelper.setUpdating(filterCombos, true);

    // update vendor combobox
    Object selectedVendor = vendorCombo.getSelectedItem();
    Set<String> vendors = new HashSet<String>();
    for (Board b : Board.listBoards(project)) {
      vendors.add(b.getVendor());
    }
    
    List<String> vendorList = new ArrayList<String>(vendors);
    // Sorted with the natural comparator before "All" goes in front; for example, vendors {B, A}
    // give All, A, B.
    Collections.sort(vendorList, StringUtils2.naturalComparator());
    vendorList.add(0, "All");
    vendorCombo.setModel(new DefaultComboBoxModel(vendorList.toArray()));
    if (vendorList.contains(selectedVendor)) {
      vendorCombo.setSelectedItem(selectedVendor);
    }

    // update name combobox
    Object selectedName = nameCombo.getSelectedItem();
    Object vendor = vendorCombo.getSelectedItem();
    Set<String> names = new HashSet<String>();
    List<String> nameList;
    // Under a specific vendor the head entry is All Remaining, added only when that vendor has
    // names; an empty list leaves the combo with no selection.
    if ("All".equals(vendor)) {
      for (Board b : Board.listBoards(project)) {
        names.add(b.getDisplayName());
      }
      nameList = new ArrayList<String>(names);
      Collections.sort(nameList, StringUtils2.naturalComparator());
      nameList.add(0, "All");
    } else {
      for (Board b : Board.listBoards(project)) {
        if (b.getVendor().equals(vendor)) {
          names.add(b.getDisplayName());
        }
      }
      nameList = new ArrayList<String>(names);
      Collections.sort(nameList, StringUtils2.naturalComparator());

      if(!nameList.isEmpty())
        nameList.add(0, "All Remaining");
    }
    nameCombo.setModel(new DefaultComboBoxModel(nameList.toArray()));
    if (nameList.contains(selectedName))
      nameCombo.setSelectedItem(selectedName);

    // update boardRev combobox
    Object selectedRevision = revisionCombo.getSelectedItem();
    Object name = nameCombo.getSelectedItem();
    Set<String> revisions = new HashSet<String>();
    // Revision choices follow the name selection: all boards, boards whose name is in the name
    // combo, or boards with exactly that name.
    if ("All".equals(name)) {
      for (Board b : Board.listBoards(project)) {
        revisions.add(b.getRevision());
      }
    } else if("All Remaining".equals(name)){
      int count = nameCombo.getItemCount();
      for (int i = 0; i < count; ++i) {
        Object displayName = nameCombo.getItemAt(i);
        for (Board b : Board.listBoards(project)) {
          if(b.getDisplayName().equals(displayName)) {
            revisions.add(b.getRevision());
          }
        }
      }
    } else {
      for (Board b : Board.listBoards(project)) {
        if (b.getDisplayName().equals(name)) {
          revisions.add(b.getRevision());
        }
      }
    }
    List<String> revisionList = new ArrayList<String>(revisions);
    Collections.sort(revisionList, StringUtils2.naturalComparator());

    // The two inserts at index 0 make the list read Latest, All, then the revisions, for example
    // Latest, All, 1.0, 1.1. So Latest is the fallback selection when the old revision vanished.
    revisionList.add(0, "All");
    revisionList.add(0, "Latest");

    revisionCombo.setModel(new DefaultComboBoxModel(revisionList.toArray()));
    if (revisionList.contains(selectedRevision))
      revisionCombo.setSelectedItem(selectedRevision);

    // The table is refreshed only after all three combos hold their final selections.
    boardTable.update();
    ChooserHelper.setUpdating(filterCombos, false);
  }

  /**
   * Selects All in each combo and then rebuilds; the revision ends on All here, not on Latest as
   * after a vanished selection.
   */
  @Override
  public void reset() {
    vendorCombo.setSelectedItem("All");
    nameCombo.setSelectedItem("All");
    revisionCombo.setSelectedItem("All");
    update();
  }
  
  public void clearTableState() {
    boardTable.clearTableState();
  }

  /**
   * Only SELECTED events rebuild; the DESELECTED event that a combo fires for the old item is
   * ignored.
   */
  @Override public void itemStateChanged(final ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      update();
    }
  }

  /**
   * Places the three labelled combos in one GroupLayout row with stretchable gaps between the
   * pairs. Above them sits a row holding the Reset All Filters link and, in some modes, an install
   * button.
   */
  private Component buildFilterBar() {
    vendorCombo = new FilterCombo(this, Strings2.BoardChooser_VENDOR);
    
    JLabel vendorLabel = new JLabel("Vendor: ");
    vendorLabel.setLabelFor(vendorCombo);
    nameCombo = new FilterCombo(this, Strings2.BoardChooser_NAME);
    // The prototype value sets the combo's preferred width from one sample string instead of from
    // the items, which update() replaces often.
    nameCombo.setPrototypeDisplayValue("Kintex UltraScale+ KCU116 Evaluation Platform");
    
    JLabel nameLabel = new JLabel("Name: ");
    nameLabel.setLabelFor(nameCombo);
    revisionCombo = new FilterCombo(this, Strings2.BoardChooser_BOARD_REV);
    JLabel revLabel = new JLabel("Board Rev: ");
    revLabel.setLabelFor(revisionCombo);

    JPanel filterPanel = new JPanel();
    GroupLayout layout = new GroupLayout(filterPanel);
    filterPanel.setLayout(layout);

    // This is the vertical gap between the link row and the combo row; it becomes 5 only on the
    // path that builds the install button.
    int gap = 0;
    if(AppMode.bcc()) {
      // The button is built only when no project is given, so a chooser bound to a project never
      // shows it.
      if(project == null) {
        gap = 5;
        if (AppUtils.isAlwaysTrueM()) {
          installButton = new ResourceButton("Install/Update Boards", (Resource) null);
          // The base tab is looked up once here; a click runs the BOARD_STORE action handler if
          // one exists and does nothing otherwise.
          final PlanAheadBaseTab planAhead = UiActions.getStatusBar().getBaseTab();
          installButton.addActionListener(e -> {
            ActionHandler h = planAhead.getActionHandler(CommandId.BOARD_STORE);
            if (h != null)
              h.execute();
          });
        } else {
          installButton = new ResourceButton("Update Board Repositories", Strings2.BoardChooser_UPDATE_BOARD_REPOSITORIES);
          // After showDialog, update() reruns so that the combos and table reflect the board
          // repositories as they are then.
          installButton.addActionListener(e -> {
            BoardRepositoryDialog rd = new BoardRepositoryDialog(BoardChooser.this, null);
            rd.showDialog();
            update();
          });
        }
      }
    }

    // @formatter:off
    layout.setHorizontalGroup(layout
        .createSequentialGroup()
        .addComponent(vendorLabel)
        .addComponent(vendorCombo)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(nameLabel)
        .addComponent(nameCombo)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(revLabel)
        .addComponent(revisionCombo));
    layout.setVerticalGroup(layout
        .createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(vendorLabel)
        .addComponent(vendorCombo)
        .addComponent(nameLabel)
        .addComponent(nameCombo)
        .addComponent(revLabel)
        .addComponent(revisionCombo));
    // @formatter:on

    ResetAction resetAction = new ResetAction(this);
    HyperlinkButton resetButton = new HyperlinkButton("Reset All Filters", resetAction, Strings2.BoardChooser_RESET_ALL_FILTERS);

    JPanel boardFiltersPanel = new JPanel(new BorderLayout(0, gap));
    boardFiltersPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 30, 0));
    JPanel resetActionPanel = new JPanel(new BorderLayout());
    resetActionPanel.add(resetButton, BorderLayout.WEST);
    if(AppMode.bcc()) {
      if(installButton != null) {
        resetActionPanel.add(installButton, BorderLayout.EAST);
      }
    }
    boardFiltersPanel.add(resetActionPanel, BorderLayout.NORTH);
    boardFiltersPanel.add(filterPanel, BorderLayout.CENTER);

    return boardFiltersPanel;
  }
  
  BoardTable getBoardTable() {
    return boardTable;
  }

  // ---------------------------------------------------------------------------------------------
  // The choice of the board, as the project dialogs take it

  /** The board that the dialog applied, or null until it applies one. */
  private Board appliedBoard;

  /** Takes the selected board as the choice, and keeps the quick filter's text in its history. */
  public void applySelection() {
    // Freezes the board selected at this moment, so later table selection changes don't alter it.
    // If getSelectedBoard gives null, getSelection keeps following the live selection.
    appliedBoard = getSelectedBoard();
    commitQuickFilter();
  }

  /** The chosen board: the one applied, else the one selected now. */
  public Object getSelection() {
    return (appliedBoard != null) ? appliedBoard : getSelectedBoard();
  }

  /** Shows or hides the bar of the vendor, name and revision filters. */
  public void setFilterEnabled(boolean enabled) {
    filterBar.setVisible(enabled);
  }

  /** Shows or hides the quick filter field above the table. */
  public void setSearchVisible(boolean visible) {
    quickFilter.setFilterVisible(visible);
  }

  /** Shows or hides the table of the boards, with its quick filter. */
  public void setChooserVisible(boolean visible) {
    quickFilter.setVisible(visible);
  }
}
