/*
 * Declares the read side of a table display spec. Text fields (title, icon, data type name, html)
 * each come as a String and as its UTF-8 ByteString, the layout comes as a nested message, and the
 * rest are flags, counts and two enums, TreeType and ExpandMode. Every field has a has/get pair,
 * so a reader can tell a field left unset from one set to its default value.
 */
package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by TableSpec and TableSpecBuilder. For each optional field, the has method tells whether it was
 * set; the getter returns the field's default when it was not.
 */
public interface TableSpecOrBuilder extends MessageOrBuilder {

    /**
     * Only hasTitle separates an unset title from one set to the default, because getTitle returns
     * the default in both cases.
     */
    boolean hasTitle();

    String getTitle();

    ByteString getTitleBytes();

    boolean hasIcon();

    String getIcon();

    ByteString getIconBytes();

    boolean hasDataTypeName();

    String getDataTypeName();

    ByteString getDataTypeNameBytes();

    boolean hasType();

    TreeType getType();

    boolean hasHtml();

    String getHtml();

    ByteString getHtmlBytes();

    boolean hasLayout();

    TableDefinition getLayout();

    TableLayoutOrBuilder getLayoutOrBuilder();

    boolean hasVisibleRowCount();

    int getVisibleRowCount();

    boolean hasIsExpandable();

    boolean getIsExpandable();

    /**
     * As with every boolean here, getCompact returns the field default when unset, so check
     * hasCompact before treating its value as a deliberate choice.
     */
    boolean hasCompact();

    boolean getCompact();

    boolean hasDoubleClickEnabled();

    boolean getDoubleClickEnabled();

    boolean hasExpandAllAllowed();

    boolean getExpandAllAllowed();

    boolean hasExportCollapsedRowsToExcel();

    boolean getExportCollapsedRowsToExcel();

    boolean hasSelectable();

    boolean getSelectable();

    boolean hasRefreshOnShow();

    boolean getRefreshOnShow();

    boolean hasHideHorizontalScrollBar();

    boolean getHideHorizontalScrollBar();

    boolean hasHideVerticalScrollBar();

    boolean getHideVerticalScrollBar();

    boolean hasMultiSelect();

    boolean getMultiSelect();

    boolean hasShowRowHeaders();

    boolean getShowRowHeaders();

    boolean hasSelectParentRowWhenCollapsing();

    boolean getSelectParentRowWhenCollapsing();

    boolean hasShowLeafNodeTreeLines();

    boolean getShowLeafNodeTreeLines();

    boolean hasShowRootHandles();

    boolean getShowRootHandles();

    boolean hasShowTreeLines();

    boolean getShowTreeLines();

    boolean hasSortable();

    boolean getSortable();

    boolean hasExpandMode();

    ExpandMode getExpandMode();

    boolean hasAlwaysCalculateCellRect();

    boolean getAlwaysCalculateCellRect();

    boolean hasCompareCurrentSelection();

    boolean getCompareCurrentSelection();

    /**
     * Delays, margins and sizes are plain ints that read as their field default when unset, so
     * hasDragExpandDelay is the only sign a delay was given.
     */
    boolean hasDragExpandDelay();

    int getDragExpandDelay();

    boolean hasIndent();

    int getIndent();

    boolean hasLeftMargin();

    int getLeftMargin();

    boolean hasRespectRenderPreferredHeight();

    boolean getRespectRenderPreferredHeight();

    boolean hasTooltipMaxLength();

    int getTooltipMaxLength();

}
