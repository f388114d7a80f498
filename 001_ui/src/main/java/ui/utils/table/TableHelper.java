/*
 * Static helpers for Swing and JIDE grid tables, falling into a few groups that share code paths.
 * Sizing helpers measure header and cell renderer preferred widths through getHeaderWidth,
 * getContentWidth, getCellPreferredWidth and getMaxCellWidth, then apply them with setColumnWidth
 * or TableColumn.setPreferredWidth, sampling only some rows on large tables. Lookup helpers turn
 * each row into strings through getRowValues, so findRow, findExactRow and findRowContaining all
 * apply its null and placeholder rules. Methods named OnEdt, or taking a wait flag, run their work
 * through SwingUtilities.invokeAndWait when called off the event dispatch thread, and those that
 * return a value pass it back through a local list. Other groups build truncated-cell tooltips,
 * decorate hovered editable cells, manage column filters and hiding, and test tree-node ancestry.
 */
package ui.utils.table;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.filter.Filter;
import com.jidesoft.grid.AbstractSpanTableModel;
import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.CellSpanTable;
import com.jidesoft.grid.CellStyleTable;
import com.jidesoft.grid.ColumnIdentifierTableModel;
import com.jidesoft.grid.DefaultTableColumnWidthKeeper;
import com.jidesoft.grid.DefaultTableModelWrapper;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.FilterableTableHeaderCellDecorator;
import com.jidesoft.grid.HeaderLineWrapModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.JideTable;
import com.jidesoft.grid.Node;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableHeader;
import com.jidesoft.grid.SpanModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableColumnWidthKeeper;
import com.jidesoft.grid.TableHeaderCellDecorator;
import com.jidesoft.grid.TableHeaderPopupMenuCustomizer;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.grid.TreeExpandablePanel;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.hssf.HssfTableUtils;
import com.jidesoft.plaf.DelegateTableHeaderUI;
import com.jidesoft.swing.StyledLabel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.utils.ColumnOptions;
import ui.utils.Formats;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.color.Colors;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.actions.table.TreeRow;
import ui.utils.widgets.table.renderers.NumberRenderer;

/**
 * Simple utilities for Tables
 */
public class TableHelper {

  public static final String SKIP_TIP_SCRUB_KEY = "skip_tip_scrub";

  /**
   * Under the look-and-feel reported by LookAndFeelManager.isSynthetica, the alternate colour
   * comes from Colors; otherwise a fixed light grey of (240, 240, 240) is used. The value is
   * evaluated once, when the class loads.
   */
  public static final Color DEFAULT_STRIPE_COLOR = LookAndFeelManager.isSynthetica()
                                                    ? Colors.getAlternateRowColor()
                                                    : new Color(240, 240, 240);

  /**
   * Values that StringUtils2.isValid rejects are treated as null before comparing. Two rejected
   * values therefore compare equal, and a rejected value never equals a valid one. Otherwise the
   * first value's equals decides.
   */
  public static boolean equals(Object firstNull, Object secondNull) {
    Object first = StringUtils2.isValid(firstNull) ? firstNull : null;
    Object second = StringUtils2.isValid(secondNull) ? secondNull : null;
    return (first == null) ? (second == null) : first.equals(second);
  }

  /**
   * A single instance is shared by every table given this model; its behaviour is defined in
   * NoSelectionModel.
   */
  public static final ListSelectionModel NO_SELECTION_MODEL = new NoSelectionModel();

  /**
   * Apply alternating row stripe colors to a table.
   */
  public static void applyRowStripes(CellStyleTable table) {
      // The window colours must be applied first, because the stripe pair reads
      // table.getBackground() afterwards, so the first stripe is the preference background.
      applyWindowColors(table);
      // Under the isSynthetica look-and-feel both entries of the pair are that same background;
      // elsewhere the second entry is DEFAULT_STRIPE_COLOR.
      final Color bg = LookAndFeelManager.isSynthetica() ? table.getBackground() : DEFAULT_STRIPE_COLOR;
      table.setTableStyleProvider(new RowStripeTableStyleProvider(new Color[] { table.getBackground(), bg }));
  }

    /**
     * Copies the WINDOW_BACKGROUND and WINDOW_FOREGROUND colours from the shared Preferences
     * instance onto the table only, not onto its renderers or its header.
     */
    public static void applyWindowColors(final JTable table) {
        Preferences p = Preferences.getInstance();
        Color fg = p.getColor(ColorKey.WINDOW_FOREGROUND);

        table.setBackground(p.getColor(ColorKey.WINDOW_BACKGROUND));
        table.setForeground(fg);
    }

  /** Width left for the label text once the tree indent, insets and icon are taken off. */
  public static int availableLabelWidth(
          TreeTable treeTable,
          TreeRow row,
          JLabel label,
          int width) {

      // Each tree level, plus one for the level itself, takes one indent. Example: width 300,
      // level 2 and indent 16 give 300 - 48 = 252; left and right insets of 2 leave 248; a
      // 16-pixel icon with a 4-pixel gap leaves 228.
      int available = width - (row.getLevel() + 1) * treeTable.getIndent();
      if (label.getInsets() != null) {
          available -= label.getInsets().left + label.getInsets().right;
      }
      // A horizontal text position of 0 is SwingConstants.CENTER, where the text sits above or
      // below the icon, so in that case the icon takes no width from the text.
      if (label.getIcon() != null && label.getHorizontalTextPosition() != 0) {
          available -= label.getIcon().getIconWidth() + label.getIconTextGap();
      }
      return Math.min(width, available);
  }

  public static final String INPUT_MODIFIER_KEYS_PROPERTY = "PlanAhead.inputModifierKeys";

  public static final Border TOP_LEFT_BORDER = BorderFactory.createCompoundBorder(
      ui.utils.swing.SwingUtils.createMatteBorder(1, 1, 0, 0, Color.BLACK),
      ui.utils.swing.SwingUtils.createEmptyBorder(1, 1, 1, 1));
  public static final Border RIGHT_LINE_BORDER = ui.utils.swing.SwingUtils.createMatteBorder(0, 0, 0, 1, Color.BLACK);
  public static final Border BOTTOM_RIGHT_BORDER = ui.utils.swing.SwingUtils.createMatteBorder(0, 0, 1, 1,
      Color.BLACK);

  /**
   * Unwraps the table's model through any wrapper layers and casts the innermost model. A
   * ClassCastException follows when that model is not of modelClass.
   */
  public static <T extends TableModel> T getActualModelOf(JTable table, Class<T> modelClass) {
    return modelClass.cast(TableModelWrapperUtils.getActualTableModel(table.getModel()));
  }

  public static TableModel getActualTableModel(JTable table) {
    return TableModelWrapperUtils.getActualTableModel(table.getModel());
  }

  public static int toActualRow(JTable table, int row) {
    // There are two steps. The view row goes through the table's sorter to an index in
    // table.getModel(), and TableModelWrapperUtils then maps that index down through the wrapper
    // models to the innermost model's row.
    int modelRow = table.convertRowIndexToModel(row);
    return TableModelWrapperUtils.getActualRowAt(table.getModel(), modelRow);
  }

  public static int toActualColumn(JTable table, int column) {
    // The same two-step mapping for columns: view order to model index, then down through the
    // wrapper models to the innermost model's column.
    int modelColumn = table.convertColumnIndexToModel(column);
    return TableModelWrapperUtils.getActualColumnAt(table.getModel(), modelColumn);
  }

  public static TableColumn findTableColumn(JTable table, int modelColumn) {
    // Looks in whichever table TableColumnChooser reports as holding the model column, and falls
    // back to this table when it reports none.
    JTable actualTable = TableColumnChooser.getActualTable(table, modelColumn);
    if (actualTable == null) {
      actualTable = table;
    }
    TableColumnModel columnModel = actualTable.getColumnModel();
    int columnIndex = TableColumnChooser.getColumnIndex(columnModel, modelColumn);
    // An index of -1 means the column is not in that column model. The column stored as a client
    // property on this table is returned instead, and that is null when none was stored.
    if (columnIndex != -1) {
      return columnModel.getColumn(columnIndex);
    }
    // Hidden columns are kept as client properties keyed by their identifier
    return (TableColumn) table.getClientProperty("TableColumnIdentifier:"
        + getColumnIdentifier(actualTable, modelColumn));
  }

  public static String getColumnHeaderText(JTable table, int modelColumn) {
    TableColumn column = findTableColumn(table, modelColumn);
    if (column == null) {
      return null;
    }
    // Only String header values are returned; any other header object, or a column that cannot be
    // found, yields null.
    Object headerValue = column.getHeaderValue();
    return headerValue instanceof String ? headerValue.toString() : null;
  }

  public static int getHeaderHeight(JTable table) {
    JTableHeader tableHeader = table.getTableHeader();
    // Uses the header's preferred height rather than its current height, so the value is
    // meaningful before layout. A table without a header gives 0.
    return tableHeader != null ? (int) tableHeader.getPreferredSize().getHeight() : 0;
  }

  /** The preferred height of a header component (a toolbar or filter strip); 0 for none. */
  public static int getHeaderHeight(javax.swing.JComponent header) {
    // A table passed here is measured by its header, not by its own size. Null or hidden
    // components count as 0.
    if (header instanceof JTable) {
      return getHeaderHeight((JTable) header);
    }
    return header != null && header.isVisible() ? (int) header.getPreferredSize().getHeight() : 0;
  }

  public static String getColumnIdentifier(JTable table, int column) {
    TableModel model = table.getModel();
    String columnIdentifier;
    // Identifiers from a ColumnIdentifierTableModel are cast to String, so a non-String identifier
    // throws ClassCastException. Other models fall back to the column name. The index is in the
    // table model's column coordinates.
    if (model instanceof ColumnIdentifierTableModel) {
      columnIdentifier = (String) ((ColumnIdentifierTableModel) model).getColumnIdentifier(column);
    } else {
      columnIdentifier = model.getColumnName(column);
    }
    return columnIdentifier;
  }

  public static int getColumnIndex(JTable table, String identifier) {
    // Delegates to the header's column model and returns a view index. A DefaultTableColumnModel
    // throws IllegalArgumentException when no column has the identifier.
    return table.getTableHeader().getColumnModel().getColumnIndex(identifier);
  }

  public static void hideColumns(JTable table, int[] columns) {
    // Each ColumnHidingMenuCustomizer installed on the header popup is told about the columns
    // before TableColumnChooser hides them. A table without an installer just has the columns
    // hidden.
    TableHeaderPopupMenuInstaller installer = TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(table);
    if (installer != null) {
      for (TableHeaderPopupMenuCustomizer customizer : installer.getTableHeaderPopupMenuCustomizers()) {
        if (customizer instanceof ColumnHidingMenuCustomizer) {
          ((ColumnHidingMenuCustomizer) customizer).onColumnsHidden(columns);
        }
      }
    }
    TableColumnChooser.hideColumns(table, columns);
  }

  /**
   * Scans table.getModel(), so the returned index is a model row, not a view row; convert it
   * before selecting or scrolling a sorted or filtered table. Each cell is matched by its
   * toString(). Null cells never match, and an invalid value returns -1 at once.
   */
  public static int findRowByValue(JTable table, String value, int column) {
    if (!StringUtils2.isValid(value)) {
      return -1;
    }
    TableModel model = table.getModel();
    for (int row = 0; row < model.getRowCount(); row++) {
      Object valueAt = model.getValueAt(row, column);
      if (valueAt != null) {
        if (valueAt instanceof String && valueAt.equals(value)) {
          return row;
        }
        if (valueAt.toString().equals(value)) {
          return row;
        }
      }
    }
    return -1;
  }

  public static void scrollToRow(JTable table, int row) {
    scrollToCell(table, row, 0);
  }

  public static void scrollToCell(JTable table, int row, int column) {
    // Scrolling happens only when the table's direct parent is a JViewport; otherwise the call
    // does nothing. The cell rectangle includes the intercell spacing.
    if (!(table.getParent() instanceof JViewport)) {
      return;
    }
    ui.utils.swing.SwingUtils.scrollToVisible((JViewport) table.getParent(), table.getCellRect(row, column, true));
  }

  public static void scrollToCellSync(JTable table, int row, int column, boolean wait) {
    // With wait false, or on the event dispatch thread, the scroll runs on the calling thread;
    // otherwise the caller blocks until the EDT has scrolled. Exceptions from invokeAndWait,
    // including interruption, are swallowed, so a failed scroll goes unreported.
    if (!wait || SwingUtilities.isEventDispatchThread()) {
      scrollToCell(table, row, column);
      return;
    }
    try {
      SwingUtilities.invokeAndWait(() -> scrollToCell(table, row, column));
    } catch (Exception e) {}
  }

  public static void scrollTableRectToVisible(JTable table, Rectangle rectangle, boolean wait) {
    // Follows the same thread rule as scrollToCellSync, but scrolls an arbitrary rectangle given
    // in table coordinates.
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      try {
        SwingUtilities.invokeAndWait(() -> table.scrollRectToVisible(rectangle));
      } catch (Exception e) {}
      return;
    }
    table.scrollRectToVisible(rectangle);
  }

  public static void scrollHeaderRectToVisible(JTableHeader header, Rectangle rectangle, boolean wait) {
    // The header version of the method above; the rectangle is in header coordinates.
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      try {
        SwingUtilities.invokeAndWait(() -> header.scrollRectToVisible(rectangle));
      } catch (Exception e) {}
      return;
    }
    header.scrollRectToVisible(rectangle);
  }

  public static void fitColumnToContent(JTable table, int column) {
    // Fits the column to its header and content, capped at a scaled 500 pixels, but never narrows
    // it: the larger of the current width and the fitted width wins. Example: a current width of
    // 180 and a fitted width of 120 keep 180; a fitted width of 260 sets 260.
    int fitted = getFittedColumnWidth(table, column, ui.utils.swing.SwingUtils.scale(500.0F));
    TableColumn tableColumn = table.getColumnModel().getColumn(column);
    setColumnWidth(table, column, Math.max(tableColumn == null ? 0 : tableColumn.getWidth(), fitted));
  }

  public static void refreshWrappersFlag(JTable table, boolean flag) {
    refreshWrappers(table);
  }

  public static void refreshWrappers(JTable table) {
    // Runs decorateComponents on the table, which constructs a TableDecorator on it.
    decorateComponents(table);
  }

  /** Gives the table the defaults of the project's tables; the same as refreshWrappers. */
  public static void installDefaults(JTable table) {
    refreshWrappers(table);
  }

  /** Registers the table for the defaults of the project's tables; the same as refreshWrappers. */
  public static void register(JTable table) {
    refreshWrappers(table);
  }

  public static void packColumns(JTable table, int column, int maxWidth) {
    TableColumnModel columnModel = table.getColumnModel();
    TableModel model = table.getModel();
    // A column of -1 packs every column whose model class is not Icon, so icon columns keep their
    // widths; any other value packs that one view column. Each width is the fitted width, capped
    // at maxWidth, plus getColumnPadding(), which returns 0.
    if (column == -1) {
      for (int i = 0; i < columnModel.getColumnCount(); i++) {
        TableColumn tableColumn = columnModel.getColumn(i);
        if (tableColumn != null && model.getColumnClass(tableColumn.getModelIndex()) != Icon.class) {
          setColumnWidth(table, i, getFittedColumnWidth(table, i, maxWidth) + getColumnPadding());
        }
      }
    } else {
      setColumnWidth(table, column, getFittedColumnWidth(table, column, maxWidth) + getColumnPadding());
    }
  }

  public static void setColumnWidth(JTable table, int column, int width) {
    TableColumnModel columnModel = table.getColumnModel();
    // Out-of-range view indices are ignored. Only the preferred width is set, and the table's
    // resize mode decides the width actually shown.
    if (column >= 0 && column < columnModel.getColumnCount()) {
      TableColumn tableColumn = columnModel.getColumn(column);
      if (tableColumn != null) {
        tableColumn.setPreferredWidth(width);
      }
    }
  }

  public static void packAllColumnsAndRows(JTable table) {
    TableModel model = table.getModel();
    int columnCount = table.getColumnModel().getColumnCount();
    int rowCount = model.getRowCount();
    int rowHeight = 0;
    // Each column becomes as wide as the wider of its header and its widest cell. The whole table
    // gets one row height: the tallest cell seen in any column.
    for (int column = 0; column < columnCount; column++) {
      int headerWidth = 0;
      int cellWidth = 0;
      TableColumn tableColumn = table.getColumnModel().getColumn(column);
      // A null or failing header renderer leaves the header width at 0, because the exception is
      // swallowed.
      try {
        headerWidth = tableColumn.getHeaderRenderer()
            .getTableCellRendererComponent(null, tableColumn.getHeaderValue(), false, false, 0, 0)
            .getPreferredSize().width;
      } catch (Exception e) {}
      for (int row = 0; row < rowCount; row++) {
        Object valueAt = model.getValueAt(row, column);
        Component rendererComponent = table.getDefaultRenderer(model.getColumnClass(column))
            .getTableCellRendererComponent(table, valueAt, false, false, 0, column);
        if (rendererComponent != null) {
          Dimension preferredSize = rendererComponent.getPreferredSize();
          cellWidth = Math.max(preferredSize.width, cellWidth);
          rowHeight = Math.max(preferredSize.height, rowHeight);
        }
      }
      tableColumn.setPreferredWidth(Math.max(headerWidth, cellWidth));
    }
    // A height of 0 means no renderer component was produced, for example in an empty table, so
    // the current row height is kept.
    if (rowHeight > 0) {
      table.setRowHeight(rowHeight);
    }
  }

  private static void sizeIconColumns(JTable table, boolean withMargin) {
    int margin = withMargin ? 8 : 0;
    TableColumnModel columnModel = table.getColumnModel();
    TableModel model = table.getModel();
    for (int i = 0; i < columnModel.getColumnCount(); i++) {
      TableColumn column = columnModel.getColumn(i);
      // Icon columns are pinned to the icon size plus a scaled 11-pixel padding and an optional
      // 8-pixel margin, for both the preferred and the maximum width. The minimum allows only a
      // scaled 8 pixels of padding, so the column can be narrowed slightly but never widened.
      if (column != null && model.getColumnClass(column.getModelIndex()) == Icon.class) {
        column.getCellRenderer();
        column.setPreferredWidth(ui.icons.AppIcon.getIconSize() + getIconColumnPadding() + margin);
        column.setMaxWidth(ui.icons.AppIcon.getIconSize() + getIconColumnPadding() + margin);
        column.setMinWidth(ui.icons.AppIcon.getIconSize() + ui.utils.swing.SwingUtils.scale(8.0F) + margin);
      }
    }
  }

  public static int getFittedColumnWidth(JTable table, int column, int maxWidth) {
    // Takes the larger of the header and content widths, caps it at maxWidth, then adds a scaled 2
    // pixels. Example: header 80, content 120 and maxWidth 500 give 120 plus the scaled 2. A
    // column past the column model makes both parts -1.
    return Math.min(Math.max(getHeaderWidth(table, column), getContentWidth(table, column)), maxWidth)
        + ui.utils.swing.SwingUtils.scale(2.0F);
  }

  private static int getHeaderWidth(JTable table, int column) {
    JTableHeader tableHeader = table.getTableHeader();
    // Returns -1 for a column past the column model. The header's default renderer is used even
    // when the column has a header renderer of its own.
    if (column >= table.getColumnModel().getColumnCount()) {
      return -1;
    }
    TableColumn tableColumn = table.getColumnModel().getColumn(column);
    Object headerValue = tableColumn == null ? null : tableColumn.getHeaderValue();
    Component rendererComponent = tableHeader.getDefaultRenderer()
        .getTableCellRendererComponent(table, headerValue, false, false, 0, 0);
    // For a two-line header the label is measured with only the wider of its two lines, because
    // the header is shown wrapped. The character at the wrap point belongs to neither line.
    if (isTwoLineHeader(table, column)) {
      // Measure the wider of the two header lines
      String text = headerValue != null ? headerValue.toString() : "";
      if (rendererComponent instanceof JLabel) {
        int wrapIndex = StringUtils2.indexOfWrapPoint(text);
        if (wrapIndex > 0) {
          String firstLine = text.substring(0, wrapIndex);
          String secondLine = text.substring(wrapIndex + 1, text.length());
          ((JLabel) rendererComponent).setText(firstLine);
          int width = rendererComponent.getPreferredSize().width;
          ((JLabel) rendererComponent).setText(secondLine);
          // The first line is measured, then the second line is set. The first line is put back
          // only when it was wider, so the label ends up holding the wider line.
          if (width > rendererComponent.getPreferredSize().width) {
            ((JLabel) rendererComponent).setText(firstLine);
          }
        }
      }
    }
    int width = rendererComponent == null ? 0 : rendererComponent.getPreferredSize().width;
    // Sortable tables on Linux get 5 extra pixels, and every header then gets the scaled 7-pixel
    // header padding.
    if (table instanceof SortableTable && AppEnvironment.isLinux()) {
      width += 5;
    }
    return width + getHeaderPadding();
  }

  public static int getContentWidth(JTable table, int column) {
    // Samples at most the first 100 view rows, so cells further down never widen the column. Cells
    // spanning more than one column are skipped because their width is shared. Returns -1 for a
    // column past the column model.
    if (column >= table.getColumnModel().getColumnCount()) {
      return -1;
    }
    int width = 0;
    int rowCount = table.getRowCount();
    if (rowCount > 100) {
      rowCount = 100;
    }
    for (int row = 0; row < rowCount; row++) {
      CellSpan cellSpanAt;
      if (!(table instanceof CellSpanTable)
          || (cellSpanAt = ((CellSpanTable) table).getCellSpanAt(row, column)) == null
          || cellSpanAt.getColumnSpan() <= 1) {
        width = Math.max(width, getCellPreferredWidth(table, row, column, true));
      }
    }
    return width + getColumnPadding();
  }

  public static int getCellPreferredWidth(JTable table, int row, int column, boolean withSpacing) {
    TableCellRenderer cellRenderer = table.getCellRenderer(row, column);
    // Uses prepareRenderer so the component is configured exactly as it is painted, then measures
    // it. A null component ends in the NullPointerException path and returns 0. For a JideTable
    // the component is released in the finally block whether or not measuring succeeded.
    Component component = table.prepareRenderer(cellRenderer, row, column);
    int width = 0;
    try {
      width = component.getPreferredSize().width;
      if (withSpacing) {
        width += table.getIntercellSpacing().width;
      }
    } catch (NullPointerException e) {
      return width;
    } finally {
      if (table instanceof JideTable) {
        ((JideTable) table).releaseRendererComponent(cellRenderer, row, column, component);
      }
    }
    return width;
  }

  public static void fitAllColumns(JTable table) {
    // Tables without a header are left alone. Any exception stops the loop silently, so the
    // columns after a failing one keep their widths. Each column gets a 1-pixel margin on both
    // sides.
    if (table.getTableHeader() == null) {
      return;
    }
    try {
      TableColumnModel columnModel = table.getColumnModel();
      for (int i = 0; i < columnModel.getColumnCount(); i++) {
        packColumn(i, 1, table);
      }
    } catch (Exception e) {}
  }

  public static void packColumn(int column, int margin, JTable table) {
    TableColumn tableColumn = table.getColumnModel().getColumn(column);
    TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
    // The column's own header renderer wins over the header's default renderer; with neither, the
    // width stays unchanged.
    if (headerRenderer == null) {
      headerRenderer = table.getTableHeader().getDefaultRenderer();
    }
    if (headerRenderer == null) {
      return;
    }
    // The starting width is the larger of that renderer's width and getHeaderWidth.
    // getMaxCellWidth raises it to the widest cell, 2 × margin is added, and the result is capped
    // at a scaled 500. Example: header 90, widest cell 140 and margin 1 give 142.
    int width = getMaxCellWidth(Math.max(headerRenderer.getTableCellRendererComponent(table,
        tableColumn.getHeaderValue(), false, false, 0, 0).getPreferredSize().width, getHeaderWidth(table, column)),
        table, headerRenderer, column) + 2 * margin;
    tableColumn.setPreferredWidth(Math.min(ui.utils.swing.SwingUtils.scaleInt(500), width));
  }

  private static int getMaxCellWidth(int width, JTable table, TableCellRenderer renderer, int column) {
    AbstractSpanTableModel spanModel = null;
    // Spans are checked only when the innermost model is an AbstractSpanTableModel with spans
    // switched on; a cell spanning several columns is then skipped.
    TableModel actualTableModel = TableModelWrapperUtils.getActualTableModel(table.getModel());
    if (actualTableModel instanceof AbstractSpanTableModel
        && ((AbstractSpanTableModel) actualTableModel).isCellSpanOn()) {
      spanModel = (AbstractSpanTableModel) actualTableModel;
    }
    // Large tables: only the first and last 500 rows are measured
    int skipAt = -1;
    int skipCount = 0;
    int rowCount = table.getRowCount();
    if (rowCount > 1000) {
      skipAt = 500;
      skipCount = rowCount - 1000;
    }
    for (int row = 0; row < rowCount; row++) {
      if (row == skipAt) {
        row += skipCount;
      }
      CellSpan cellSpanAt;
      if (spanModel == null || (cellSpanAt = spanModel.getCellSpanAt(row, column)) == null
          || cellSpanAt.getColumnSpan() <= 1) {
        Component rendererComponent = table.getCellRenderer(row, column)
            .getTableCellRendererComponent(table, table.getValueAt(row, column), false, false, row, column);
        if (rendererComponent != null) {
          width = Math.max(width, rendererComponent.getPreferredSize().width);
        }
      }
    }
    return width;
  }

  public static void changeSelection(JTable table, int row, int column, boolean wait) {
    // With toggle and extend both false, the selection is replaced by this single cell, and JTable
    // scrolls to it when autoscrolls is on. The thread rule is the same as in scrollToCellSync.
    if (!wait || SwingUtilities.isEventDispatchThread()) {
      table.changeSelection(row, column, false, false);
      return;
    }
    try {
      SwingUtilities.invokeAndWait(() -> table.changeSelection(row, column, false, false));
    } catch (Exception e) {}
  }

  public static void stopEditing(JTable table, boolean wait) {
    // Call this only while a cell is being edited, because getCellEditor() returns null otherwise.
    // The thread rule is the same as in scrollToCellSync.
    if (!wait || SwingUtilities.isEventDispatchThread()) {
      table.getCellEditor().stopCellEditing();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(() -> table.getCellEditor().stopCellEditing());
    } catch (Exception e) {}
  }

  public static void selectFirstRow(JTable table) {
    // Replaces the selection with view row 0. On an empty table setRowSelectionInterval throws
    // IllegalArgumentException.
    table.setRowSelectionInterval(0, 0);
  }

  public static int getColumnPadding() {
    // This padding is added to content widths. Because it is 0, only the header and icon paddings
    // widen columns.
    return 0;
  }

  private static int getIconColumnPadding() {
    return ui.utils.swing.SwingUtils.scale(11.0F);
  }

  public static int getHeaderPadding() {
    return ui.utils.swing.SwingUtils.scale(7.0F);
  }

  public static void fitRowHeights(JTable table) {
    // Each row gets its own height: the tallest renderer preferred height among its cells. Every
    // cell is rendered, so the cost grows with rows × columns.
    for (int row = 0; row < table.getRowCount(); row++) {
      int height = 0;
      for (int column = 0; column < table.getColumnCount(); column++) {
        height = Math.max(table.getCellRenderer(row, column)
            .getTableCellRendererComponent(table, table.getValueAt(row, column), false, false, row, column)
            .getPreferredSize().height, height);
      }
      table.setRowHeight(row, height);
    }
  }

  public static void fitColumn(JTable table, int column, int margin) {
    // Requires a DefaultTableColumnModel; any other column model causes a ClassCastException. The
    // header and every row are measured without sampling, and both the preferred and the current
    // width are set to the widest value plus 2 × margin.
    TableColumn tableColumn = ((DefaultTableColumnModel) table.getColumnModel()).getColumn(column);
    TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
    if (headerRenderer == null) {
      headerRenderer = table.getTableHeader().getDefaultRenderer();
    }
    int width = headerRenderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(), false, false, 0, 0)
        .getPreferredSize().width;
    for (int row = 0; row < table.getRowCount(); row++) {
      Component rendererComponent = table.getCellRenderer(row, column)
          .getTableCellRendererComponent(table, table.getValueAt(row, column), false, false, row, column);
      if (rendererComponent != null) {
        width = Math.max(width, rendererComponent.getPreferredSize().width);
      }
    }
    int newWidth = width + 2 * margin;
    tableColumn.setPreferredWidth(newWidth);
    tableColumn.setWidth(newWidth);
  }

  private static boolean isTwoLineHeader(JTable table, int column) {
    TableModel actualModel;
    // Walks down the DefaultTableModelWrapper chain and tests each wrapped model; the outermost
    // model is only unwrapped, never tested. Returns true when some level is a HeaderLineWrapModel
    // allowing exactly two rows for the column.
    for (TableModel model = table.getModel(); model instanceof DefaultTableModelWrapper; model = actualModel) {
      actualModel = ((DefaultTableModelWrapper) model).getActualModel();
      if (actualModel instanceof HeaderLineWrapModel
          && ((HeaderLineWrapModel) actualModel).getMaximumRows(column) == 2) {
        return true;
      }
      // Stopping at a null actual model, or at a wrapper that returns itself, ends the walk
      // instead of looping forever.
      if (actualModel == null || actualModel == model) {
        break;
      }
    }
    return false;
  }

  public static boolean isCellTruncated(JTable table, int row, int column) {
    TableModel model = table.getModel();
    // Cells that a SpanModel reports as spanning are never counted as truncated.
    if (model instanceof SpanModel && ((SpanModel) model).getCellSpanAt(row, column) != null) {
      return false;
    }
    Rectangle cellRect = table.getCellRect(row, column, false);
    int width = cellRect.width;
    // A cell counts as truncated when its rendered preferred width exceeds its rectangle, or when
    // the viewport cuts it off on the left or the right. A table outside a viewport is judged by
    // width alone.
    if (getCellPreferredWidth(table, row, column, false) > width) {
      return true;
    }
    JViewport viewport = ui.utils.swing.SwingUtils.getViewport(table);
    if (viewport == null) {
      return false;
    }
    Rectangle viewRect = viewport.getViewRect();
    return viewRect.x > cellRect.x || viewRect.x + viewRect.width < cellRect.x + cellRect.width;
  }

  public static String getTruncatedCellTip(JTable table, MouseEvent event) {
    // Uses right-hand truncation for the tip text.
    return getTruncatedCellTipWith(table, event, ColumnOptions.RIGHT);
  }

  public static String getTruncatedCellTipWith(JTable table, MouseEvent event, ColumnOptions truncation) {
    Point cell = pointToCell(table, event.getPoint());
    boolean textTruncated = isTruncatedAt(table, event);
    // Tip text is produced only when the cell is wider than it shows or its NumberRenderer text
    // contains an ellipsis; otherwise the result is null.
    if (cell != null && (isCellTruncated(table, cell.y, cell.x) || textTruncated)) {
      Component component = table.prepareRenderer(table.getCellRenderer(cell.y, cell.x), cell.y, cell.x);
      String text = null;
      // A line-wrapped StyledLabel that shows all of its lines needs no tip.
      if (component instanceof StyledLabel && ((StyledLabel) component).isLineWrap()
          && !((StyledLabel) component).isTruncated()) {
        return null;
      }
      if (component instanceof JLabel) {
        // The raw value is used for NumberRenderer-truncated text, because the label itself
        // already holds the shortened text with "...".
        if (textTruncated) {
          Object valueAt = table.getValueAt(cell.y, cell.x);
          text = valueAt != null ? valueAt.toString() : null;
        } else {
          text = ((JLabel) component).getText();
        }
      } else if (component instanceof JComboBox) {
        Object selectedItem = ((JComboBox) component).getSelectedItem();
        text = selectedItem != null ? selectedItem.toString() : null;
      } else {
        Object valueAt = table.getValueAt(cell.y, cell.x);
        if (valueAt != null) {
          text = valueAt.toString();
        }
      }
      if (text != null && StringUtils2.isValid(text)) {
        FontMetrics fontMetrics = table.getFontMetrics(table.getFont());
        Dimension screenSize = ui.utils.swing.SwingUtils.getScreenSize();
        if (screenSize == null) {
          return null;
        }
        // Keep the tip within the space between the cell and the screen edge
        int width = screenSize.width;
        Rectangle cellRect = table.getCellRect(cell.y, cell.x, true);
        Point locationOnScreen = table.getLocationOnScreen();
        if (locationOnScreen != null) {
          int cellX = locationOnScreen.x + cellRect.x;
          if (cellX < screenSize.width) {
            width = screenSize.width - cellX;
          }
        }
        // The measured text width is padded by 10% on Linux and by 20% elsewhere before it is
        // compared.
        int textWidth = (int) (StringUtils2.stringWidth(text, fontMetrics) * (AppEnvironment.isLinux() ? 1.1 : 1.2));
        if (textWidth > width) {
          // The kept characters are in proportion to the available space. Example: 80 characters
          // measuring 800 pixels with 400 available keep 80 × 400 / 800 = 40 characters, and right
          // truncation appends "...". A negative product falls back to width.
          int maxChars = text.length() * width / textWidth;
          if (maxChars < 0) {
            maxChars = width;
          }
          // DEFAULT truncation matches none of these branches, so the text is returned at full
          // length.
          if (truncation == ColumnOptions.LEFT) {
            text = StringUtils2.truncateLeft(fontMetrics, maxChars, text, "...");
          } else if (truncation == ColumnOptions.RIGHT) {
            text = text.substring(0, maxChars) + "...";
          } else if (truncation == ColumnOptions.MIDDLE) {
            text = StringUtils2.truncateMiddle(fontMetrics, maxChars, text, "...");
          }
        }
        return text;
      }
      return null;
    }
    return null;
  }

  public static boolean hasTruncatingRenderer(JTable table, int row, int column) {
    // Only NumberRenderer cells shorten their own text; isTextTruncated relies on this check
    // before it casts.
    return table.getCellRenderer(row, column) instanceof NumberRenderer;
  }

  public static boolean isTruncatedAt(JTable table, MouseEvent event) {
    Point cell = pointToCell(table, event.getPoint());
    return cell != null && isTextTruncated(table, cell.y, cell.x);
  }

  public static boolean isTextTruncated(JTable table, int row, int column) {
    // Only MIDDLE and LEFT truncation are detected, by looking for "..." in the rendered label
    // text; RIGHT and DEFAULT truncation always report false here.
    if (!hasTruncatingRenderer(table, row, column)) {
      return false;
    }
    NumberRenderer cellRenderer = (NumberRenderer) table.getCellRenderer(row, column);
    if (cellRenderer.getTruncation() == ColumnOptions.MIDDLE || cellRenderer.getTruncation() == ColumnOptions.LEFT) {
      Component component = table.prepareRenderer(cellRenderer, row, column);
      if (component instanceof JLabel) {
        return ((JLabel) component).getText().contains("...");
      }
    }
    return false;
  }

  public static Point getToolTipLocation(JTable table, MouseEvent event) {
    // A location is given only when getTruncatedCellTip produces text and the cell itself is
    // clipped; otherwise the result is null.
    if (getTruncatedCellTip(table, event) == null) {
      return null;
    }
    Point cell = pointToCell(table, event.getPoint());
    if (cell != null && isCellTruncated(table, cell.y, cell.x)) {
      Rectangle cellRect = table.getCellRect(cell.y, cell.x, true);
      if (cellRect != null) {
        Point location = cellRect.getLocation();
        JViewport viewport = ui.utils.swing.SwingUtils.getViewport(table);
        if (viewport == null) {
          return null;
        }
        // The tip goes at the cell's top-left corner. Its x is moved right to the viewport's left
        // edge, so a cell scrolled partly off the left shows its tip in view.
        location.x = Math.max(location.x, viewport.getViewRect().x);
        return location;
      }
    }
    return null;
  }

  public static JToolTip styleToolTip(JTable table, JToolTip tip) {
    // Gives the tip the table's foreground and background colours through SwingUtils.applyColors
    // and returns that call's result.
    return ui.utils.swing.SwingUtils.applyColors(tip, table.getForeground(), table.getBackground());
  }

  public static void adjustFontSize(int amount, Container container) {
    // Increases every descendant's font by the amount, and refits each table found with
    // fitAllColumns so its columns follow the new text size.
    for (Component component : ui.utils.swing.SwingUtils.getDescendants(container)) {
      ui.utils.swing.SwingUtils.increaseFont(component, amount);
      if (component instanceof JTable) {
        fitAllColumns((JTable) component);
      }
    }
  }

  public static void resetFontSize(int amount, Container container) {
    // Decreases each descendant's font by the amount and refits tables the same way adjustFontSize
    // does.
    for (Component component : ui.utils.swing.SwingUtils.getDescendants(container)) {
      ui.utils.swing.SwingUtils.decreaseFont(component, amount);
      if (component instanceof JTable) {
        fitAllColumns((JTable) component);
      }
    }
  }

  public static Action createExportAction(Component parent, SortableTable table) {
    Action action = new ShowDialogAction("Export to Spreadsheet...", parent, table);
    action.putValue("ShortDescription", "Export");
    action.putValue("LongDescription",
        ui.resources.bundle.Messages.get(ui.resources.MessageKey.HTableUtils_EXPORT_TO_SPREADSHEET));
    // The enabled state is set once here from the table's current row count, so an empty table
    // gives a disabled action.
    action.setEnabled(table.getRowCount() > 0);
    return action;
  }

  /** Returns the cell under the point as (column, row), or null. */
  public static Point pointToCell(JTable table, Point point) {
    int rowAtPoint = table.rowAtPoint(point);
    int columnAtPoint = table.columnAtPoint(point);
    if (rowAtPoint >= 0 && columnAtPoint >= 0) {
      return new Point(columnAtPoint, rowAtPoint);
    }
    return null;
  }

  public static void leftAlignHeader(JTable table) {
    TableCellRenderer defaultRenderer = table.getTableHeader().getDefaultRenderer();
    // Runs only when the look-and-feel does not keep its own header alignment and the default
    // header renderer is itself a JLabel. The label is left-aligned, then wrapped in a
    // LeftAlignedHeaderRenderer that becomes the new default.
    if (!LookAndFeelManager.usesDefaultHeaderAlignment() && defaultRenderer instanceof JLabel) {
      JLabel label = (JLabel) defaultRenderer;
      label.setHorizontalAlignment(SwingConstants.LEFT);
      table.getTableHeader().setDefaultRenderer(new LeftAlignedHeaderRenderer(defaultRenderer, label));
    }
  }

  public static void alignValue(Component component, Object value) {
    // Number and NumericValue values are right-aligned, and Icon and AppIcon values are centred.
    // Any other value leaves the label's alignment untouched.
    if (component instanceof JLabel) {
      if (!(value instanceof Number) && !(value instanceof ui.data.common.values.NumericValue)) {
        if (value instanceof Icon || value instanceof ui.icons.AppIcon) {
          ((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
        }
      } else {
        ((JLabel) component).setHorizontalAlignment(SwingConstants.RIGHT);
      }
    }
  }

  static void trackHoverCell(HoverTable table, AWTEvent event) {
    // Records the mouse point for every mouse event. The hover cell is kept as (column, row), and
    // both are -1 after the mouse leaves the table.
    if (event instanceof MouseEvent) {
      Point point = ((MouseEvent) event).getPoint();
      table.setMousePoint(point);
      // Mouse exit clears the hover cell
      int row = event.getID() == MouseEvent.MOUSE_EXITED ? -1 : table.rowAtPoint(point);
      int column = event.getID() == MouseEvent.MOUSE_EXITED ? -1 : table.columnAtPoint(point);
      Point hoverCell = table.getHoverCell();
      // A missing hover cell is first set to (-1, -1). A new Point is stored only when the cell
      // changes, so moves within one cell do not call setHoverCell again.
      if (hoverCell == null) {
        table.setHoverCell(hoverCell = new Point(-1, -1));
      }
      if (row != hoverCell.y || column != hoverCell.x) {
        table.setHoverCell(new Point(column, row));
      }
    }
  }

  public static Component decorateEditableCell(HoverTable table, Component component, int row, int column) {
    assert component != null;
    // With cell borders enabled, the bordered variant decides. Otherwise only the editable cell
    // under the mouse is styled: white background, black text and a 1-pixel line in the table's
    // foreground colour.
    if (AppEnvironment.useCellBorders()) {
      return decorateEditableCellBordered(table, component, row, column);
    }
    if (isHoverCellEditable(table, row, column)) {
      Component target = component;
      // For a TreeExpandablePanel the inner renderer is styled, but the panel itself is still
      // returned.
      if (target instanceof TreeExpandablePanel) {
        Component actualRenderer = ((TreeExpandablePanel) target).getActualRenderer();
        assert actualRenderer != null;
        target = actualRenderer;
      }
      target.setBackground(Color.white);
      target.setForeground(Color.black);
      if (target instanceof JComponent) {
        ((JComponent) target).setBorder(ui.utils.swing.SwingUtils.createLineBorder(table.getForeground(), 1));
      }
    }
    return component;
  }

  public static Component decorateEditableCellBordered(HoverTable table, Component component, int row, int column) {
    // Styles cells that are editable or hovered; a hovered cell is always editable.
    boolean editable = table != null && table.isCellEditable(row, column);
    boolean selected = table != null && table.isRowSelected(row);
    boolean hovered = isHoverCellEditable(table, row, column);
    if (editable || hovered) {
      Component target = component;
      if (target instanceof TreeExpandablePanel) {
        Component actualRenderer = ((TreeExpandablePanel) target).getActualRenderer();
        assert actualRenderer != null;
        target = actualRenderer;
      }
      if (target instanceof JComponent) {
        if (hovered) {
          target.setBackground(Color.white);
          target.setForeground(Color.black);
        }
        // Unselected cells get a faint grey line with alpha 64. A hovered cell also gets a white
        // background and black text, and its border is then replaced by the foreground line. The
        // hover border wins because it is set last, and selected cells that are not hovered keep
        // their border.
        if (!selected) {
          ((JComponent) target)
              .setBorder(ui.utils.swing.SwingUtils.createLineBorder(new Color(128, 128, 128, 64), 1));
        }
        if (hovered && table != null) {
          ((JComponent) target).setBorder(ui.utils.swing.SwingUtils.createLineBorder(table.getForeground(), 1));
        }
      }
    }
    return component;
  }

  public static boolean isHoverCellEditable(HoverTable table, int row, int column) {
    // The table must be non-null, which is asserted. The result is true only when the hover cell
    // is exactly this (column, row) and that cell is editable.
    assert table != null;
    Point hoverCell = table.getHoverCell();
    return hoverCell != null && hoverCell.x == column && hoverCell.y == row && table.isCellEditable(row, column);
  }

  public static String getAlignedText(JTable table, String text, Rectangle bounds, Insets insets,
      ColumnOptions truncation) {
    // Only truncation options other than DEFAULT and RIGHT clip the text; those two return it
    // unchanged. Clipping needs the table's Graphics for font metrics, so a table without Graphics
    // also gets the text back unchanged.
    if (truncation != ColumnOptions.DEFAULT && truncation != ColumnOptions.RIGHT) {
      if (table.getGraphics() == null) {
        return text;
      }
      return StringUtils2.clipText(table.getGraphics().getFontMetrics(), text, bounds, insets, truncation);
    }
    return text;
  }

  public static ColumnOptions[] getColumnAlignments(JTable table) {
    TableColumnModel columnModel = table.getColumnModel();
    int columnCount = columnModel.getColumnCount();
    // Holds one entry per view column. Columns without a NumberRenderer get null. The array pairs
    // with setColumnAlignments for saving and restoring truncation.
    ColumnOptions[] truncations = new ColumnOptions[columnCount];
    for (int i = 0; i < columnCount; i++) {
      TableColumn column = columnModel.getColumn(i);
      if (column != null) {
        TableCellRenderer cellRenderer = column.getCellRenderer();
        if (cellRenderer instanceof NumberRenderer) {
          truncations[i] = ((NumberRenderer) cellRenderer).getTruncation();
        }
      }
    }
    return truncations;
  }

  public static void setColumnAlignments(JTable table, ColumnOptions[] truncations) {
    TableColumnModel columnModel = table.getColumnModel();
    int columnCount = columnModel.getColumnCount();
    // The array must have one entry per view column; this is checked only when assertions are on.
    // Entries for columns without a NumberRenderer are ignored.
    assert columnCount == truncations.length;
    for (int i = 0; i < columnCount; i++) {
      TableColumn column = columnModel.getColumn(i);
      if (column != null) {
        TableCellRenderer cellRenderer = column.getCellRenderer();
        if (cellRenderer instanceof NumberRenderer) {
          ((NumberRenderer) cellRenderer).setTruncation(truncations[i]);
        }
      }
    }
  }

  public static void setTruncation(JTable table, Object[] identifiers, ColumnOptions truncation) {
    TableColumnModel columnModel = table.getColumnModel();
    for (Object identifier : identifiers) {
      // Every identifier must exist, because DefaultTableColumnModel.getColumnIndex throws
      // IllegalArgumentException for an unknown one, which ends the loop.
      TableColumn column = columnModel.getColumn(columnModel.getColumnIndex(identifier));
      if (column != null) {
        TableCellRenderer cellRenderer = column.getCellRenderer();
        if (cellRenderer instanceof NumberRenderer) {
          ((NumberRenderer) cellRenderer).setTruncation(truncation);
        }
      }
    }
  }

  public static void scrollRowIntoViewWithNeighbors(JTable table, int row) {
    // Uses the nearest JViewport ancestor; a table outside any viewport is left as it is.
    JViewport viewport = ui.utils.swing.SwingUtils.getAncestor(table, JViewport.class);
    if (viewport == null) {
      return;
    }
    scrollRowIntoViewport(table, row, viewport);
  }

  /** Scrolls so that the row and the rows directly above and below it are visible. */
  public static void scrollRowIntoViewport(JTable table, int row, JViewport viewport) {
    // Rows outside 0 to rowCount - 1 are ignored.
    if (row >= 0 && row < table.getRowCount()) {
      Rectangle viewRect = viewport.getViewRect();
      Rectangle cellRect = table.getCellRect(row, 0, true);
      Rectangle previousRect = null;
      Rectangle nextRect = null;
      if (row < table.getModel().getRowCount() - 1) {
        nextRect = table.getCellRect(row + 1, 0, true);
      }
      if (row > 0) {
        previousRect = table.getCellRect(row - 1, 0, true);
      }
      // The rectangle runs from the previous row's top to the next row's bottom, or to the row's
      // own edge at the table's ends. It keeps the current horizontal view, so there is no
      // sideways scroll. Example: rows 20 pixels high and row 5 give y 80 to 140.
      int top = (int) cellRect.getMinY();
      int bottom = (int) cellRect.getMaxY();
      int x = viewRect.x;
      int right = viewRect.x + viewRect.width;
      if (previousRect != null) {
        top = (int) previousRect.getMinY();
      }
      if (nextRect != null) {
        bottom = (int) nextRect.getMaxY();
      }
      table.scrollRectToVisible(new Rectangle(x, top, right - x, bottom - top));
      return;
    }
  }

  public static boolean scrollToSelectedRow(JTable table) {
    Rectangle visibleRect = table.getVisibleRect();
    int firstVisible = table.rowAtPoint(visibleRect.getLocation());
    int lastVisible = table.rowAtPoint(new Point(0, visibleRect.y + visibleRect.height - 1));
    int[] selectedRows = table.getSelectedRows();
    // Prefers the selected rows in the visible range, then those above it, then those below it.
    // The method scrolls to the last row of the first non-empty group and returns false without
    // scrolling when all three groups are empty.
    List list = ui.utils.collections.IntArrays.intersect(selectedRows,
        ui.utils.collections.IntArrays.range(firstVisible, lastVisible));
    if (list.isEmpty()) {
      list = ui.utils.collections.IntArrays.intersect(selectedRows,
          ui.utils.collections.IntArrays.range(0, firstVisible));
    }
    if (list.isEmpty()) {
      list = ui.utils.collections.IntArrays.intersect(selectedRows,
          ui.utils.collections.IntArrays.range(lastVisible, table.getRowCount() - 1));
    }
    if (!list.isEmpty()) {
      table.scrollRectToVisible(table.getCellRect((Integer) list.get(list.size() - 1), 0, true));
      return true;
    }
    return false;
  }

  public static ArrayList<String> getRowValues(JTable table, int row, boolean normalize) {
    ArrayList list = new ArrayList<>(table.getColumnCount());
    for (int column = 0; column < table.getColumnCount(); column++) {
      Object valueAt = table.getValueAt(row, column);
      // Produces one string per view column. A null value becomes an empty string, text containing
      // "java.lang.String" becomes "<unknown>", and any other text is optionally passed through
      // StringUtils2.normalize. The find methods compare against these strings, so they see the
      // same substitutions.
      if (valueAt == null) {
        list.add("");
      } else {
        String text = valueAt.toString();
        if (text.contains("java.lang.String")) {
          list.add("<unknown>");
        } else if (normalize) {
          list.add(StringUtils2.normalize(text));
        } else {
          list.add(text);
        }
      }
    }
    return list;
  }

  public static String getCellText(JTable table, int row, int column) {
    // Applies the same rules as getRowValues to a single cell, without normalizing.
    Object valueAt = table.getValueAt(row, column);
    if (valueAt == null) {
      return "";
    }
    String text = valueAt.toString();
    if (text.contains("java.lang.String")) {
      return "<unknown>";
    }
    return text;
  }

  public static ArrayList<String> getColumnValues(JTable table, int column) {
    ArrayList list = new ArrayList<>(table.getRowCount());
    for (int row = 0; row < table.getRowCount(); row++) {
      list.add(getCellText(table, row, column));
    }
    return list;
  }

  public static ArrayList<ArrayList<String>> getAllRowValues(JTable table) {
    ArrayList list = new ArrayList<>();
    for (int row = 0; row < table.getRowCount(); row++) {
      list.add(getRowValues(table, row, false));
    }
    return list;
  }

  public static String getRowAsCsv(JTable table, int row) {
    // Joins the cells with commas as they are, which gives the same result as getRowText with ",".
    ArrayList list = getRowValues(table, row, false);
    StringBuilder builder = new StringBuilder(30);
    for (int i = 0; i < list.size(); i++) {
      builder.append((String) list.get(i));
      if (i + 1 < list.size()) {
        builder.append(",");
      }
    }
    return builder.toString();
  }

  public static String getRowText(JTable table, int row, String separator) {
    ArrayList list = getRowValues(table, row, false);
    StringBuilder builder = new StringBuilder(30);
    for (int i = 0; i < list.size(); i++) {
      builder.append((String) list.get(i));
      if (i + 1 < list.size()) {
        builder.append(separator);
      }
    }
    return builder.toString();
  }

  public static int getFirstVisibleRow(JTable table) {
    // Uses the viewport's view position when there is a viewport, and the table's visible
    // rectangle otherwise. The result is -1 when that point lies below the last row.
    JViewport viewport = ui.utils.swing.SwingUtils.findViewport(table, true);
    if (viewport != null) {
      return table.rowAtPoint(viewport.getViewPosition());
    }
    return table.rowAtPoint(table.getVisibleRect().getLocation());
  }

  public static int getLastVisibleRow(JTable table) {
    // First visible row plus visible count minus one, never below 0. Example: a first row of 10
    // with 12 visible rows gives 21.
    return Math.max(0, getFirstVisibleRow(table) + getVisibleRowCount(table) - 1);
  }

  public static int getVisibleRowCount(JTable table) {
    JViewport viewport = ui.utils.swing.SwingUtils.findViewport(table, true);
    if (viewport != null) {
      // The count is the extent height divided by the table's row height, rounded down, so a
      // partly shown last row is not counted. Example: 250 pixels at 20 per row gives 12.
      return viewport.getExtentSize().height / table.getRowHeight();
    }
    Rectangle visibleRect = table.getVisibleRect();
    int firstRow = table.rowAtPoint(visibleRect.getLocation());
    visibleRect.translate(0, visibleRect.height);
    return table.rowAtPoint(visibleRect.getLocation()) - firstRow;
  }

  public static Rectangle getVisibleRect(JTable table, boolean wait) {
    // Off the EDT with wait set, the rectangle is read on the EDT and passed back through a list,
    // because the lambda cannot assign to a local. The result is null if invokeAndWait fails.
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      ArrayList list = new ArrayList<>();
      try {
        SwingUtilities.invokeAndWait(() -> {
          Rectangle visibleRect = table.getVisibleRect();
          if (visibleRect != null) {
            list.add(visibleRect);
          }
        });
      } catch (Exception e) {}
      return list.isEmpty() ? null : (Rectangle) list.get(0);
    }
    return table.getVisibleRect();
  }

  /**
   * Finds the row whose cells start with the given values: first exactly, then with normalized values,
   * then by the first four values and finally by the share of matching cells.
   */
  public static int findRow(JTable table, ArrayList<String> values, boolean collectAll, float matchPercent,
      int preferredRow) {
    // The stages run in order and the first that finds a row wins. Only when matchPercent is below
    // 100 does the final scoring stage run. Null or empty values give -1.
    if (values != null && !values.isEmpty()) {
      int size = values.size();
      ArrayList matches = new ArrayList<>();
      for (int row = 0; row < table.getRowCount(); row++) {
        ArrayList rowValues = getRowValues(table, row, false);
        int i = 0;
        // A row matches when it agrees with the values at every position they share. A row longer
        // than the values matches once the values run out, and a shorter row matches when all of
        // its cells agree. Example: values [a, b, c] match rows [a, b] and [a, b, c, d], but not
        // [a, x, c]. A row with no columns never matches.
        while (i < rowValues.size()) {
          String text = (String) rowValues.get(i);
          if (i >= size) {
            // Without collectAll the first matching row is returned. With collectAll every match
            // is gathered for the choice below.
            if (!collectAll) {
              return row;
            }
            matches.add(Integer.valueOf(row));
            break;
          }
          if (!values.get(i).equals(text)) {
            break;
          }
          if (i + 1 != rowValues.size()) {
            i++;
            continue;
          }
          if (!collectAll) {
            return row;
          }
          matches.add(Integer.valueOf(row));
          break;
        }
      }
      if (!matches.isEmpty()) {
        // With several matches and a preferredRow, the match that Formats.closestTo picks for that
        // row is returned, and test mode logs the duplicates. Otherwise the first, lowest-numbered
        // match is returned.
        if (matches.size() != 1 && preferredRow != -1) {
          if (AppEnvironment.isTestMode()) {
            ui.frmwork.str.robot.RobotLog.message("Multiple/Duplicate rows: " + StringUtils2.toDisplayString(values));
          }
          return Formats.closestTo(matches, preferredRow);
        }
        return (Integer) matches.get(0);
      }
      // matches is still empty here, so the normalized pass starts fresh. Both sides are
      // normalized: the values through normalizeAll and the rows through getRowValues(..., true).
      List normalizedValues = StringUtils2.normalizeAll(values);
      for (int row = 0; row < table.getRowCount(); row++) {
        ArrayList rowValues = getRowValues(table, row, true);
        int i = 0;
        while (i < rowValues.size()) {
          String text = (String) rowValues.get(i);
          if (i >= size) {
            if (!collectAll) {
              return row;
            }
            matches.add(Integer.valueOf(row));
            break;
          }
          if (!((String) normalizedValues.get(i)).equals(text)) {
            break;
          }
          if (i + 1 != rowValues.size()) {
            i++;
            continue;
          }
          if (!collectAll) {
            return row;
          }
          matches.add(Integer.valueOf(row));
          break;
        }
      }
      if (!matches.isEmpty()) {
        if (matches.size() != 1 && preferredRow != -1) {
          if (AppEnvironment.isTestMode()) {
            ui.frmwork.str.robot.RobotLog.message("Multiple/Duplicate rows: " + StringUtils2.toDisplayString(values));
          }
          return Formats.closestTo(matches, preferredRow);
        }
        return (Integer) matches.get(0);
      }
      if (values.size() > 4) {
        ArrayList firstValues = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
          firstValues.add((String) values.get(i));
        }
        // The recursive call passes exactly four values and matchPercent 100, so it runs only the
        // exact and normalized stages and cannot recurse again.
        int found = findRow(table, firstValues, false, 100.0F, preferredRow);
        if (found != -1) {
          return found;
        }
      }
      // A matchPercent of 100 means exact matching only, so the scoring stage is skipped.
      if (matchPercent == 100.0F) {
        return -1;
      }
      // The scoring stage counts equal cells position by position, and a mismatch in the first
      // cell drops the row at once.
      for (int row = 0; row < table.getRowCount(); row++) {
        int matchCount = 0;
        ArrayList rowValues = getRowValues(table, row, false);
        for (int i = 0; i < rowValues.size(); i++) {
          String text = (String) rowValues.get(i);
          // The row has more cells than values; its remaining cells are not compared.
          if (i >= size) {
            break;
          }
          String expected = values.get(i);
          // Paths are compared by their file names
          if (ui.utils.files.PathHelper.getSegmentCount(expected) > 2
              && ui.utils.files.PathHelper.getSegmentCount(text) > 2) {
            String expectedFileName = ui.utils.files.PathHelper.getFileName(expected);
            String fileName = ui.utils.files.PathHelper.getFileName(text);
            // The file names replace the full strings only when both file names are valid.
            // Otherwise the full strings are compared.
            if (StringUtils2.isValid(expectedFileName) && StringUtils2.isValid(fileName)) {
              expected = expectedFileName;
              text = fileName;
            }
          }
          if (expected.equals(text)) {
            matchCount++;
          } else if (i == 0) {
            break;
          }
          if (i + 1 == rowValues.size()) {
            break;
          }
        }
        // A row wins when Formats.percentOf of its matches over the number of values exceeds
        // matchPercent. With fewer than three values the threshold is 100 instead.
        if (Formats.percentOf(matchCount, size) > (size < 3 ? 100.0F : matchPercent)) {
          return row;
        }
      }
      return -1;
    }
    return -1;
  }

  public static int findExactRow(JTable table, ArrayList<String> values) {
    if (values != null && !values.isEmpty()) {
      int size = values.size();
      // Unlike findRow, a row longer than the values does not match here, because the break at i
      // >= size returns nothing. A row is found only when the loop reaches its last cell with
      // every cell equal. Example: values [a, b, c] match [a, b] and [a, b, c], but not [a, b, c,
      // d].
      for (int row = 0; row < table.getRowCount(); row++) {
        ArrayList rowValues = getRowValues(table, row, false);
        for (int i = 0; i < rowValues.size(); i++) {
          String text = (String) rowValues.get(i);
          if (i >= size || !values.get(i).equals(text)) {
            break;
          }
          if (i + 1 == rowValues.size()) {
            return row;
          }
        }
      }
      return -1;
    }
    return -1;
  }

  public static int findBestRow(JTable table, ArrayList<String> values, float matchPercent, int preferredRow,
      boolean wait) {
    // Off the EDT with wait set, both searches run inside one invokeAndWait, and a failure returns
    // -1.
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      ArrayList result = new ArrayList<>();
      try {
        SwingUtilities.invokeAndWait(() -> {
          if (matchPercent < 100.0F) {
            int found = findRow(table, values, true, 100.0F, preferredRow);
            if (found != -1) {
              result.add(Integer.valueOf(found));
            }
          }
          if (result.isEmpty()) {
            result.add(Integer.valueOf(findRow(table, values, false, matchPercent, preferredRow)));
          }
        });
      } catch (Exception e) {}
      return result.isEmpty() ? -1 : ((Integer) result.get(0)).intValue();
    }
    // Below 100, an exact-only search over every match runs first, so an exactly matching row is
    // preferred to a scored one. The scoring search runs only when that finds nothing, and at 100
    // a single exact search runs.
    if (matchPercent < 100.0F) {
      int found = findRow(table, values, true, 100.0F, preferredRow);
      if (found != -1) {
        return found;
      }
    }
    return findRow(table, values, false, matchPercent, preferredRow);
  }

  public static int findExactRowOnEdt(JTable table, ArrayList<String> values, boolean wait) {
    // The result comes back through a list, as in getVisibleRect, and -1 is returned if
    // invokeAndWait fails.
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      ArrayList result = new ArrayList<>();
      try {
        SwingUtilities.invokeAndWait(() -> result.add(Integer.valueOf(findExactRow(table, values))));
      } catch (Exception e) {}
      return result.isEmpty() ? -1 : ((Integer) result.get(0)).intValue();
    }
    return findExactRow(table, values);
  }

  public static int findRowContainingOnEdt(JTable table, String value, boolean wait) {
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      ArrayList result = new ArrayList<>();
      try {
        SwingUtilities.invokeAndWait(() -> result.add(Integer.valueOf(findRowContaining(table, value))));
      } catch (Exception e) {}
      return result.isEmpty() ? -1 : ((Integer) result.get(0)).intValue();
    }
    return findRowContaining(table, value);
  }

  public static int findRowContaining(JTable table, String value) {
    // Matches a whole cell equal to the value in any column, using getRowValues strings, not a
    // substring search. Invalid values give -1.
    if (!StringUtils2.isValid(value)) {
      return -1;
    }
    for (int row = 0; row < table.getRowCount(); row++) {
      ArrayList rowValues = getRowValues(table, row, false);
      for (int i = 0; i < rowValues.size(); i++) {
        if (((String) rowValues.get(i)).equals(value)) {
          return row;
        }
      }
    }
    return -1;
  }

  public static int findColumnInRow(JTable table, int row, String value) {
    // Compares the toString() of each view column's value. Null cells never match, and a null
    // value matches nothing.
    for (int column = 0; column < table.getColumnCount(); column++) {
      Object valueAt = table.getValueAt(row, column);
      if (valueAt != null && valueAt.toString().equals(value)) {
        return column;
      }
    }
    return -1;
  }

  public static int findColumnInRowOnEdt(JTable table, int row, String value, boolean wait) {
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      ArrayList result = new ArrayList<>();
      try {
        SwingUtilities.invokeAndWait(() -> result.add(Integer.valueOf(findColumnInRow(table, row, value))));
      } catch (Exception e) {}
      return result.isEmpty() ? -1 : ((Integer) result.get(0)).intValue();
    }
    return findColumnInRow(table, row, value);
  }

  public static int findColumnByHeader(JTable table, String header) {
    // Header values are compared by toString(), so a column with a null header value throws
    // NullPointerException. The search uses the header's column model and returns a view index.
    TableColumnModel columnModel = table.getTableHeader().getColumnModel();
    for (int i = 0; i < columnModel.getColumnCount(); i++) {
      if (columnModel.getColumn(i).getHeaderValue().toString().equals(header)) {
        return i;
      }
    }
    return -1;
  }

  public static int findColumnByHeaderOnEdt(JTable table, String header, boolean wait) {
    // Runs findColumnByHeader on the EDT when needed; a failed invokeAndWait gives -1.
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      ArrayList result = new ArrayList<>();
      try {
        SwingUtilities.invokeAndWait(() -> result.add(Integer.valueOf(findColumnByHeader(table, header))));
      } catch (Exception e) {}
      return result.isEmpty() ? -1 : ((Integer) result.get(0)).intValue();
    }
    return findColumnByHeader(table, header);
  }

  public static Rectangle getHeaderRect(JTable table, int column) {
    return table.getTableHeader().getHeaderRect(column);
  }

  public static Rectangle getHeaderRectOnEdt(JTable table, int column, boolean wait) {
    // Runs getHeaderRect on the EDT when needed; a null rectangle or a failed invokeAndWait gives
    // null.
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      ArrayList result = new ArrayList<>();
      try {
        SwingUtilities.invokeAndWait(() -> {
          Rectangle rectangle = getHeaderRect(table, column);
          if (rectangle != null) {
            result.add(rectangle);
          }
        });
      } catch (Exception e) {}
      return result.isEmpty() ? null : (Rectangle) result.get(0);
    }
    return getHeaderRect(table, column);
  }

  public static boolean isRowVisible(JTable table, int row) {
    // A table outside a viewport always counts as visible.
    if (!(table.getParent() instanceof JViewport)) {
      return true;
    }
    JViewport parent = (JViewport) table.getParent();
    // Only the row's top edge is tested, inclusively at both ends, so a row whose top lies exactly
    // on the view's bottom edge still counts as visible.
    int y = table.getCellRect(row, 0, true).y;
    return y >= parent.getViewPosition().y && y <= parent.getViewPosition().y + parent.getExtentSize().height;
  }

  public static Rectangle getCellRect(JTable table, int row, int column, boolean includeSpacing,
      boolean belowHeader) {
    Rectangle cellRect = table.getCellRect(row, column, includeSpacing);
    // With belowHeader set, y is shifted down by the header's preferred height while x and size
    // stay the same. Example: a row at y 60 under a 24-pixel header gives 84.
    if (belowHeader) {
      Dimension preferredSize = table.getTableHeader().getPreferredSize();
      cellRect.y = (int) (cellRect.y + preferredSize.getHeight());
    }
    return cellRect;
  }

  public static Rectangle getCellRectOnEdt(JTable table, int row, int column, boolean includeSpacing,
      boolean belowHeader, boolean wait) {
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      ArrayList result = new ArrayList<>();
      try {
        SwingUtilities.invokeAndWait(() -> {
          Rectangle rectangle = getCellRect(table, row, column, includeSpacing, belowHeader);
          if (rectangle != null) {
            result.add(rectangle);
          }
        });
      } catch (Exception e) {}
      return result.isEmpty() ? null : (Rectangle) result.get(0);
    }
    return getCellRect(table, row, column, includeSpacing, belowHeader);
  }

  public static boolean isRowSelectedOnEdt(JTable table, int row, boolean wait) {
    // A failed invokeAndWait reports false.
    if (wait && !SwingUtilities.isEventDispatchThread()) {
      ArrayList result = new ArrayList<>();
      try {
        SwingUtilities.invokeAndWait(() -> result.add(Boolean.valueOf(table.isRowSelected(row))));
      } catch (Exception e) {}
      return result.isEmpty() ? false : ((Boolean) result.get(0)).booleanValue();
    }
    return table.isRowSelected(row);
  }

  public static void selectRowOnEdt(JTable table, int row, boolean wait) {
    // Replaces the selection with the single row. The thread rule is the same as in
    // scrollToCellSync.
    if (!wait || SwingUtilities.isEventDispatchThread()) {
      table.setRowSelectionInterval(row, row);
      return;
    }
    try {
      SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(row, row));
    } catch (Exception e) {}
  }

  public static void setVisibleRowCount(JTable table, int rows) {
    // Keeps the current preferred viewport width and sets the height to rows × row height, without
    // the header. Example: 10 rows at 20 pixels give 200.
    table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredScrollableViewportSize().width,
        getRowsHeight(table, rows, false)));
  }

  public static int getRowsHeight(JTable table, int rows, boolean withHeader) {
    int headerHeight = 0;
    if (withHeader) {
      headerHeight = getHeaderHeight(table);
    }
    // Assumes every row has the table's default row height, so heights set per row with
    // setRowHeight(row, h) are not reflected.
    return rows * table.getRowHeight() + headerHeight;
  }

  public static boolean isRowExpanded(TreeTable treeTable, int row) {
    return treeTable.isRowExpanded(row);
  }

  /** True when the ancestor is the node itself or one of its parents. */
  public static boolean isDescendantOf(Node node, Node ancestor) {
    // A null node throws NullPointerException, and a null ancestor returns false. The walk
    // compares nodes by identity up the getParent chain until it reaches a null parent. Example:
    // with c's parent b and b's parent a, isDescendantOf(c, a) is true and isDescendantOf(a, c) is
    // false.
    Object current = node;
    if (current == null) {
      throw new NullPointerException("node is null");
    }
    if (ancestor == null) {
      return false;
    }
    Expandable parent;
    do {
      if (current == ancestor) {
        return true;
      }
      parent = ((Node) current).getParent();
      current = parent;
    } while (parent != null);
    return false;
  }

  public static boolean isAncestorOf(Node node, Node descendant) {
    // Swaps the arguments of isDescendantOf, so a node also counts as its own ancestor.
    if (node == null) {
      throw new NullPointerException("node is null");
    }
    if (descendant == null) {
      return false;
    }
    return isDescendantOf(descendant, node);
  }

  public static boolean confirmHideColumn(JTable table, TableColumn column) {
    // Only filtered columns need confirmation. Any answer other than Yes (0) cancels the hide; Yes
    // removes the column's filters first and returns true. A null or unfiltered column is allowed
    // at once.
    if (column != null && isColumnFiltered(table, column.getModelIndex())) {
      if (CustomOptionPane.showConfirmDialog(table,
          "Filtered columns can't be hidden. Do you want to unfilter this column and hide it?",
          "Hiding Filtered Column", JOptionPane.YES_NO_OPTION) != 0) {
        return false;
      }
      removeColumnFilters(table, column);
    }
    return true;
  }

  public static void removeColumnFilters(JTable table, TableColumn column) {
    // Does nothing unless the header is an AutoFilterTableHeader with auto-filtering on. Every
    // filter on the column's model index is removed, then a single refresh() applies the change.
    if (table != null && column != null) {
      JTableHeader tableHeader = table.getTableHeader();
      if (tableHeader instanceof AutoFilterTableHeader
          && ((AutoFilterTableHeader) tableHeader).isAutoFilterEnabled()) {
        AutoFilterTableHeader header = (AutoFilterTableHeader) tableHeader;
        IFilterableTableModel filterableTableModel = header.getFilterableTableModel();
        if (filterableTableModel != null) {
          Filter[] filters = filterableTableModel.getFilters(column.getModelIndex());
          if (filters != null && filters.length > 0) {
            IFilterableTableModel currentModel = header.getFilterableTableModel();
            if (currentModel != null) {
              for (Filter filter : filters) {
                currentModel.removeFilter(column.getModelIndex(), filter);
              }
            }
            header.getFilterableTableModel().refresh();
          }
        }
      }
    }
  }

  public static HssfTableUtils.CellValueConverter createCellValueConverter() {
    // Each call returns a new CellValueConverter for use with HssfTableUtils.
    return new CellValueConverter();
  }

  public static boolean isColumnFiltered(JTable table, int modelColumn) {
    JTableHeader tableHeader = table.getTableHeader();
    // Only enabled filters count, so a disabled filter left on the column does not make it
    // filtered.
    if (tableHeader instanceof AutoFilterTableHeader && ((AutoFilterTableHeader) tableHeader).isAutoFilterEnabled()) {
      Filter[] filters = ((AutoFilterTableHeader) tableHeader).getFilterableTableModel().getFilters(modelColumn);
      for (Filter filter : filters) {
        if (filter.isEnabled()) {
          return true;
        }
      }
    }
    return false;
  }

  public static void installHeaderPopupMenu(JTable table) {
    // Reuses the installer already on the table or creates a new one, then adds a new
    // HeaderMenuCustomizer; each call adds another customizer.
    TableHeaderPopupMenuInstaller installer = TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(table);
    if (installer == null) {
      installer = new TableHeaderPopupMenuInstaller(table);
    }
    installer.addTableHeaderPopupMenuCustomizer(new HeaderMenuCustomizer());
  }

  /** Blank values become null, and all nulls but the last one are removed. */
  public static Object[] removeBlankEntries(Object[] values) {
    // An empty array is returned as it is; otherwise a new array is returned. Example: [a, "",
    // null, b, ""] becomes [a, b, null]. The scan runs backwards, so the null that is kept is the
    // one nearest the end.
    if (values.length == 0) {
      return values;
    }
    List list = new ArrayList<>(Arrays.asList(values));
    boolean nullKept = false;
    for (int i = list.size() - 1; i >= 0; i--) {
      Object value = list.get(i);
      if (value != null && "".equals(value.toString())) {
        value = null;
        list.set(i, null);
      }
      if (value == null) {
        if (nullKept) {
          list.remove(i);
        } else {
          nullKept = true;
        }
      }
    }
    return list.toArray();
  }

  /**
   * Under this context the static block below registers a FilterDoubleConverter for Double, so
   * Double conversions requested with this context use that converter. Registration happens once,
   * when the class loads.
   */
  static final ConverterContext COLUMN_FILTER_DOUBLE_CONTEXT = new ConverterContext("columnFilterDoubleContext");

  static {
    FilterDoubleConverter converter = new FilterDoubleConverter();
    ObjectConverterManager.registerConverter(Double.class, converter, COLUMN_FILTER_DOUBLE_CONTEXT);
  }

  public static void autoFitColumnsDefault(JTable table) {
    // Measures at most the first 200 rows.
    autoFitColumnsLimited(table, 200);
  }

  public static void autoFitColumnsLimited(JTable table, int maxRows) {
    int rowCount = table.getRowCount();
    // Any negative maxRows measures every row.
    if (maxRows > -1 && maxRows < rowCount) {
      rowCount = maxRows;
    }
    for (int column = 0; column < table.getColumnCount(); column++) {
      int width = getHeaderPreferredWidth(table, column);
      for (int row = 0; row < rowCount; row++) {
        // Cells the CellSpanTable places in any span are skipped.
        if (!(table instanceof CellSpanTable) || ((CellSpanTable) table).getCellSpanAt(row, column) == null) {
          width = Math.max(width,
              table.prepareRenderer(table.getCellRenderer(row, column), row, column).getPreferredSize().width);
        }
      }
      // Twice the intercell spacing is added, and the width is applied only when it exceeds the
      // current width, so columns never shrink here.
      int newWidth = width + table.getIntercellSpacing().width * 2;
      TableColumn tableColumn = table.getColumnModel().getColumn(column);
      if (newWidth > tableColumn.getWidth()) {
        tableColumn.setPreferredWidth(newWidth);
      }
    }
  }

  public static int getHeaderPreferredWidth(JTable table, int column) {
    int width = -1;
    JTableHeader tableHeader = table.getTableHeader();
    if (tableHeader != null) {
      // A DelegateTableHeaderUI that has a delegate answers directly. Without a header the result
      // is -1.
      if (tableHeader.getUI() instanceof DelegateTableHeaderUI
          && ((DelegateTableHeaderUI) tableHeader.getUI()).getHeaderUIDelegate() != null) {
        width = ((DelegateTableHeaderUI) tableHeader.getUI()).getHeaderUIDelegate().getPreferredWidth(column);
      } else {
        TableColumn tableColumn = table.getColumnModel().getColumn(column);
        TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
        if (headerRenderer == null) {
          headerRenderer = tableHeader.getDefaultRenderer();
        }
        if (headerRenderer != null) {
          // The width is the header renderer's width plus the intercell spacing, plus the left and
          // right insets of each header cell decorator.
          width = Math.max(width,
              headerRenderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(), false, false,
                  -1, column).getPreferredSize().width + table.getIntercellSpacing().width);
          if (tableHeader instanceof SortableTableHeader) {
            // While a filterable decorator reports its insets, the header carries a {column,
            // column} client property naming the column. The finally block clears it after each
            // decorator, so it never outlives the call.
            for (TableHeaderCellDecorator decorator : ((SortableTableHeader) tableHeader).getCellDecorators()) {
              if (decorator instanceof FilterableTableHeaderCellDecorator) {
                tableHeader.putClientProperty("TableHeaderUIDelegate.filterCellDecoratorProperties",
                    new int[]{column, column});
              }
              try {
                Insets insets = decorator.getInsets(null, tableHeader, column, tableHeader.getHeaderRect(column));
                if (insets != null) {
                  width += insets.left + insets.right;
                }
              } finally {
                tableHeader.putClientProperty("TableHeaderUIDelegate.filterCellDecoratorProperties", null);
              }
            }
          }
        }
      }
    }
    return width;
  }

  public static TableColumn getColumnByIdentifier(JTable table, String identifier) {
    TableColumn column = null;
    TableColumnModel model = table != null ? table.getColumnModel() : null;
    if (model != null) {
      // Unknown identifiers, a null table or a bad index give null instead of throwing.
      try {
        int columnIndex = model.getColumnIndex(identifier);
        try {
          column = model.getColumn(columnIndex);
        } catch (ArrayIndexOutOfBoundsException e) {}
      } catch (IllegalArgumentException e) {}
    }
    return column;
  }

  /** The column at the view index, or null; the same as getColumnAt. */
  public static TableColumn getColumn(JTable table, int index) {
    return getColumnAt(table, index);
  }

  public static TableColumn getColumnAt(JTable table, int index) {
    TableColumn column = null;
    TableColumnModel model = table != null ? table.getColumnModel() : null;
    if (model != null) {
      // A negative or too-large view index gives null.
      try {
        column = model.getColumn(index);
      } catch (ArrayIndexOutOfBoundsException e) {}
    }
    return column;
  }

  /** Resizes all columns while measuring at most maxRows rows; a negative limit measures all rows. */
  public static int[] autoResizeColumns(JTable table, int[] minWidths, int[] maxWidths, boolean considerHeader,
      boolean keepWidths, boolean lastColumnFill, boolean fitViewport, int maxRows) {
    // A negative maxRows means every row is measured.
    if (maxRows < 0) {
      maxRows = Integer.MAX_VALUE;
    }
    TableModel model = null;
    int[] hiddenColumns = null;
    int[] selectedRows = table.getSelectedRows();
    // When rows must be limited, the model and the hidden columns are saved first, and the real
    // model is replaced by a RowLimitedTableModel during the measurement.
    if (maxRows < table.getRowCount()) {
      model = table.getModel();
      hiddenColumns = TableColumnChooser.getAllHiddenColumns(table);
      table.setModel(new RowLimitedTableModel(model, maxRows));
    }
    int[] widths = TableUtils.autoResizeAllColumns(table, minWidths, maxWidths, considerHeader, keepWidths,
        lastColumnFill, fitViewport);
    // Putting the real model back can rebuild the table's columns. The measured widths are
    // therefore saved before and restored after, and the previously hidden columns are hidden
    // again.
    if (model != null) {
      TableColumnWidthKeeper keeper = new DefaultTableColumnWidthKeeper();
      Object savedWidths = keeper.saveTableColumnWidth(table);
      table.setModel(model);
      keeper.restoreTableColumnWidth(table, savedWidths);
      if (hiddenColumns != null) {
        TableColumnChooser.hideColumns(table, hiddenColumns);
      }
    }
    // Re-adds the selection captured at the start, which replacing the model clears.
    for (int row : selectedRows) {
      table.addRowSelectionInterval(row, row);
    }
    return widths;
  }

  public static void decorateComponentsExcept(Component component, Collection<?> excluded) {
    // A component is skipped, together with everything inside it, when the excluded collection
    // holds it or its exact class. Each JTable gets a new TableDecorator and its children are not
    // visited; other containers are searched recursively.
    if (!(excluded != null && (excluded.contains(component) || excluded.contains(component.getClass())))) {
      if (component instanceof JTable) {
        JTable table = (JTable) component;
        new TableDecorator(table);
      } else if (component instanceof Container) {
        Component[] components = ((Container) component).getComponents();
        for (Component child : components) {
          decorateComponentsExcept(child, excluded);
        }
      }
    }
  }

  public static void decorateComponents(Component component) {
    decorateComponentsExcept(component, null);
  }

  /** Gives line-wrapping columns the width left over by the other columns. */
  public static void fitStretchColumns(Container container, TableColumnModel model) {
    if (container == null) {
      return;
    }
    int width = container.getWidth();
    int columnCount = model.getColumnCount();
    int[] preferredWidths = new int[columnCount];
    int[] wrapFlags = new int[columnCount];
    int fixedWidth = 0;
    // The first pass totals the preferred widths of the columns that do not wrap and marks each
    // wrapping column with 1.
    for (int i = 0; i < columnCount; i++) {
      TableColumn column = model.getColumn(i);
      int preferredWidth = column.getPreferredWidth();
      preferredWidths[i] = preferredWidth;
      if (isLineWrapColumn(column)) {
        wrapFlags[i] = 1;
      } else {
        wrapFlags[i] = 0;
        fixedWidth += preferredWidth;
      }
    }
    int remaining = width - fixedWidth;
    // Each wrapping column gets the larger of two widths: the space left after the later wrapping
    // columns' preferred widths, and an even share of the remaining space. It also gets at least
    // 150 pixels. Example: a container of 1,000 with fixed columns of 200 and 300, and wrapping
    // columns preferring 100 and 150, leaves 500. The first wrapping column gets max(500 - 150,
    // 500 / 2) = 350, and the second gets 150.
    for (int i = 0; i < columnCount; i++) {
      TableColumn column = model.getColumn(i);
      if (wrapFlags[i] == 1) {
        int wrapColumnsLeft = sumFrom(wrapFlags, i);
        int share = remaining > 0 ? remaining / wrapColumnsLeft : 0;
        // When nothing remains, every wrapping column gets the 150-pixel minimum, so the columns
        // together can be wider than the container.
        int newWidth = Math.max(Math.max(remaining - sumFlaggedFrom(preferredWidths, wrapFlags, i + 1), share),
            getMinWrapColumnWidth());
        column.setPreferredWidth(newWidth);
        remaining -= newWidth;
      }
    }
  }

  private static boolean isLineWrapColumn(TableColumn column) {
    // A column wraps only when its cell renderer is itself a StyledLabel with line wrap on.
    return column.getCellRenderer() instanceof StyledLabel && ((StyledLabel) column.getCellRenderer()).isLineWrap();
  }

  private static int sumFrom(int[] values, int start) {
    // The flags are 0 or 1, so this counts the wrapping columns from start onwards.
    if (start >= values.length) {
      return 0;
    }
    int sum = 0;
    for (int i = start; i < values.length; i++) {
      sum += values[i];
    }
    return sum;
  }

  private static int sumFlaggedFrom(int[] values, int[] flags, int start) {
    // Sums only the flagged entries from start. A start past the end, or arrays of different
    // lengths, give 0.
    if (start < values.length && start < flags.length && values.length == flags.length) {
      int sum = 0;
      for (int i = start; i < values.length; i++) {
        sum += flags[i] == 1 ? values[i] : 0;
      }
      return sum;
    }
    return 0;
  }

  private static int getMinWrapColumnWidth() {
    return 150;
  }

}
