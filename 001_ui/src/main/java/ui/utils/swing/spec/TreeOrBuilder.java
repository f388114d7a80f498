/*
 * Read-only accessors for a tree view definition message in protobuf style, shared by the message
 * and its builder. It covers the tree's selection, sorting, node type, table model and layout. It
 * also covers its title, icon, tooltip, sizes, delays and expand mode, plus many display and
 * behavior flags, nested selection and node renderers, and a repeated labels field. Optional
 * fields have a has* flag beside their getter. Plain boolean is* flags have none, so false and
 * unset read the same.
 */
package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface TreeOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasDefaultSelection();
  
  public abstract TypedColumn getSelectionMode();
  
  public abstract SortMode getSortMode();
  
  /**
   * The flag paired here with getNodeType.
   */
  public abstract boolean hasType();
  
  public abstract NodeType getNodeType();
  
  public abstract boolean hasModel();
  
  /**
   * Check hasModel first, since the getter alone does not show whether a model was set.
   */
  public abstract TableDefinition getModel();
  
  /**
   * Returns an OrBuilder view of the layout rather than a built message.
   */
  public abstract TableLayoutOrBuilder getRenderer();
  
  public abstract boolean hasTitle();
  
  public abstract String getTitle();
  
  /**
   * Same value as getTitle, returned as the raw ByteString; the icon and tooltip byte getters
   * follow the same pattern.
   */
  public abstract ByteString getTitleBytes();
  
  public abstract boolean hasIcon();
  
  public abstract String getIcon();
  
  public abstract ByteString getIconBytes();
  
  public abstract boolean hasTooltip();
  
  public abstract String getTooltip();
  
  public abstract ByteString getTooltipBytes();
  
  /**
   * Each int setting from here to getDragExpandDelay has a has* flag, because an int getter cannot
   * show whether the value was set or defaulted.
   */
  public abstract boolean hasLeftMargin();
  
  public abstract int getLeftMargin();
  
  public abstract boolean hasIndent();
  
  public abstract int getIndent();
  
  public abstract boolean hasRowHeight();
  
  public abstract int getRowHeight();
  
  public abstract boolean hasDragExpandDelay();
  
  public abstract int getDragExpandDelay();
  
  public abstract boolean hasExpandMode();
  
  /**
   * Check hasExpandMode first; the value is one of the ExpandMode constants.
   */
  public abstract ExpandMode getExpandMode();
  
  /**
   * Flags from here onward have no has* partner, so an unset flag reads like false.
   */
  public abstract boolean isShowRoot();
  
  public abstract boolean isShowGrid();
  
  public abstract boolean isRowSelectable();
  
  public abstract boolean isEditable();
  
  public abstract boolean isSortable();
  
  public abstract boolean hasExpandOnClick();
  
  public abstract boolean hasIsExpandable();
  
  /**
   * Paired with hasIsExpandable, unlike most boolean flags here.
   */
  public abstract boolean getIsExpandable();
  
  public abstract boolean isAutoResize();
  
  public abstract boolean isScrollable();
  
  public abstract boolean isHeaderVisible();
  
  public abstract boolean isFooterVisible();
  
  public abstract boolean isMultiSelect();
  
  public abstract boolean isContinuous();
  
  public abstract boolean isDraggable();
  
  public abstract boolean isDroppable();
  
  public abstract boolean isRootVisible();
  
  public abstract boolean isStriped();
  
  public abstract boolean isFilterable();
  
  public abstract boolean isCollapsibleRoot();
  
  public abstract boolean isSearchableTree();
  
  public abstract boolean isReorderable();
  
  public abstract boolean isResizableColumns();
  
  public abstract boolean isDoubleClickExpand();
  
  public abstract boolean isSelectionWrap();
  
  public abstract boolean isCheckable();
  
  public abstract boolean isHeaderBold();
  
  public abstract boolean isAlternatingRows();
  
  public abstract boolean isKeyboardNav();
  
  public abstract boolean isLazyLoad();
  
  public abstract boolean isCompact();
  
  public abstract boolean isBorderless();
  
  public abstract boolean isShowIcons();
  
  public abstract boolean isShowCounts();
  
  public abstract boolean isLeafFirst();
  
  public abstract boolean isAutoExpand();
  
  public abstract boolean isAnimated();
  
  public abstract boolean isSortedByDefault();
  
  public abstract boolean isWrapText();
  
  /**
   * Has no has* partner, so an unset value cannot be told from a set default.
   */
  public abstract int getVisibleRowCount();
  
  public abstract boolean hasMaxDepth();
  
  /**
   * Meaningful only when hasMaxDepth is true.
   */
  public abstract int getMaxDepth();
  
  public abstract boolean hasChildFilter();
  
  public abstract SelectionModel getSelectionModel();
  
  public abstract NodeRenderer getNodeRenderer();
  
  /**
   * The minimum and maximum row heights, scroll speed and auto-scroll delay each pair a has* flag
   * with an int getter.
   */
  public abstract boolean hasMinRowHeight();
  
  public abstract int getMinRowHeight();
  
  public abstract boolean hasMaxRowHeight();
  
  public abstract int getMaxRowHeight();
  
  public abstract boolean hasScrollSpeed();
  
  public abstract int getScrollSpeed();
  
  public abstract boolean hasAutoScrollDelay();
  
  public abstract int getAutoScrollDelay();
  
  /**
   * The labels list, count and indexed getters read one repeated field; an index passed to the
   * indexed getters must be below getLabelsCount().
   */
  public abstract List<String> getLabelsList();
  
  public abstract int getLabelsCount();
  
  public abstract String getLabels(int paramInt);
  
  public abstract ByteString getLabelsBytes(int paramInt);
}
