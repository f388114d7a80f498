/*
 * Holds the settings of one table as an immutable protocol buffer message with 31 optional fields:
 * four texts, two enums, a nested TableDefinition layout, five int32 numbers and nineteen view
 * flags. Each field has a presence bit in bitField0_ that the stream constructor sets when the
 * field is read. The has-methods, writeTo, getSerializedSize, equals and hashCode all consult
 * those bits, so a field set to its default value differs from one never set. Reading goes from
 * PARSER into the private stream constructor, and writing goes through writeTo, with
 * getSerializedSize giving the byte length ahead of time. Changes are made on a TableSpecBuilder
 * from toBuilder or newBuilder, and getRootRow wraps the layout's top-level rows under one parent
 * row.
 */
package ui.utils.swing.spec;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * One table of a report: its layout (columns and rows) and the display settings the tree table view applies.
 */
public final class TableSpec extends LayoutMessage implements TableSpecOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * One presence bit per field: field n uses bit 1 << (n - 1), from 0x00000001 for title (field
     * 1) to 0x40000000 for tooltipMaxLength (field 31). Only 0x80000000 is left free in this int.
     */
    int bitField0_;
    /**
     * The private constructor sets the text fields to empty strings, so a parsed message that
     * lacks one returns an empty string rather than null.
     */
    String title;
    String icon;
    String dataTypeName;
    /**
     * Enum values are kept as raw numbers; getType maps this one to a TreeType constant. The
     * private constructor starts it at 100.
     */
    int type;
    String html;
    /**
     * May be null; getLayout and getLayoutOrBuilder return TableDefinition's default instance in
     * that case.
     */
    TableDefinition layout;
    /**
     * The int fields are read and written as int32 varints and start at 0.
     */
    int visibleRowCount;
    boolean isExpandable;
    boolean compact;
    boolean doubleClickEnabled;
    boolean expandAllAllowed;
    boolean exportCollapsedRowsToExcel;
    boolean selectable;
    boolean refreshOnShow;
    boolean hideHorizontalScrollBar;
    boolean hideVerticalScrollBar;
    boolean multiSelect;
    boolean showRowHeaders;
    boolean selectParentRowWhenCollapsing;
    boolean showLeafNodeTreeLines;
    boolean showRootHandles;
    boolean showTreeLines;
    boolean sortable;
    /**
     * Raw ExpandMode number, mapped to a constant by getExpandMode; it also starts at 100.
     */
    int expandMode;
    boolean alwaysCalculateCellRect;
    boolean compareCurrentSelection;
    int dragExpandDelay;
    int indent;
    int leftMargin;
    boolean respectRenderPreferredHeight;
    int tooltipMaxLength;

    TableSpec(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to its starting value. DEFAULT_INSTANCE uses it, and so does parsing as its
     * first step, so fields absent from the input keep these values while their presence bits stay
     * clear.
     */
    private TableSpec() {
        title = "";
        icon = "";
        dataTypeName = "";
        type = 100;
        html = "";
        visibleRowCount = 0;
        isExpandable = false;
        compact = false;
        doubleClickEnabled = false;
        expandAllAllowed = false;
        exportCollapsedRowsToExcel = false;
        selectable = false;
        refreshOnShow = false;
        hideHorizontalScrollBar = false;
        hideVerticalScrollBar = false;
        multiSelect = false;
        showRowHeaders = false;
        selectParentRowWhenCollapsing = false;
        showLeafNodeTreeLines = false;
        showRootHandles = false;
        showTreeLines = false;
        sortable = false;
        expandMode = 100;
        alwaysCalculateCellRect = false;
        compareCurrentSelection = false;
        dragExpandDelay = 0;
        indent = 0;
        leftMargin = 0;
        respectRenderPreferredHeight = false;
        tooltipMaxLength = 0;
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private TableSpec(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The defaults are set before any tag is read, so only fields present in the input change.
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type. Length-delimited fields (wire type 2)
                // give 10, 18, 26, 42 and 50 for fields 1, 2, 3, 5 and 6; varint fields (wire type
                // 0) give the rest, e.g. field 4 is 4 << 3 = 32 and field 31 is 31 << 3 = 248. A
                // tag of 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // For scalar fields a later occurrence of the same field number overwrites
                        // the earlier value; the presence bit stays set.
                        bitField0_ |= 0x00000001;
                        title = input.readString();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        icon = input.readString();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        dataTypeName = input.readString();
                        break;
                    }
                    case 32: {
                        // A number with no TreeType constant is not stored: it goes into the
                        // unknown fields under number 4, and the presence bit stays clear. hasType
                        // is then false, but writeTo still re-emits the number from the unknown
                        // fields.
                        int rawValue = input.readEnum();
                        if (TreeType.forNumber(rawValue) == null) {
                            unknownFields.mergeVarintField(4, rawValue);
                        } else {
                            bitField0_ |= 0x00000008;
                            type = rawValue;
                        }
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        html = input.readString();
                        break;
                    }
                    case 50: {
                        // a field that appears twice is merged, as the wire format asks
                        TableLayoutBuilder subBuilder = null;
                        // If a layout was already read, the new one is merged into it: set fields
                        // in the later copy overwrite, and its rows are appended to the earlier
                        // rows.
                        if ((bitField0_ & 0x00000020) != 0) {
                            subBuilder = layout.toBuilder();
                        }
                        layout = input.readMessage(TableDefinition.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(layout);
                            layout = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000020;
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        // readInt32 accepts negative values; they arrive as ten-byte varints.
                        visibleRowCount = input.readInt32();
                        break;
                    }
                    case 64: {
                        bitField0_ |= 0x00000080;
                        isExpandable = input.readBool();
                        break;
                    }
                    case 72: {
                        bitField0_ |= 0x00000100;
                        compact = input.readBool();
                        break;
                    }
                    case 80: {
                        bitField0_ |= 0x00000200;
                        doubleClickEnabled = input.readBool();
                        break;
                    }
                    case 88: {
                        bitField0_ |= 0x00000400;
                        expandAllAllowed = input.readBool();
                        break;
                    }
                    case 96: {
                        bitField0_ |= 0x00000800;
                        exportCollapsedRowsToExcel = input.readBool();
                        break;
                    }
                    case 104: {
                        bitField0_ |= 0x00001000;
                        selectable = input.readBool();
                        break;
                    }
                    case 112: {
                        bitField0_ |= 0x00002000;
                        refreshOnShow = input.readBool();
                        break;
                    }
                    case 120: {
                        bitField0_ |= 0x00004000;
                        hideHorizontalScrollBar = input.readBool();
                        break;
                    }
                    case 128: {
                        bitField0_ |= 0x00008000;
                        hideVerticalScrollBar = input.readBool();
                        break;
                    }
                    case 136: {
                        bitField0_ |= 0x00010000;
                        multiSelect = input.readBool();
                        break;
                    }
                    case 144: {
                        bitField0_ |= 0x00020000;
                        showRowHeaders = input.readBool();
                        break;
                    }
                    case 152: {
                        bitField0_ |= 0x00040000;
                        selectParentRowWhenCollapsing = input.readBool();
                        break;
                    }
                    case 160: {
                        bitField0_ |= 0x00080000;
                        showLeafNodeTreeLines = input.readBool();
                        break;
                    }
                    case 168: {
                        bitField0_ |= 0x00100000;
                        showRootHandles = input.readBool();
                        break;
                    }
                    case 176: {
                        bitField0_ |= 0x00200000;
                        showTreeLines = input.readBool();
                        break;
                    }
                    case 184: {
                        bitField0_ |= 0x00400000;
                        sortable = input.readBool();
                        break;
                    }
                    case 192: {
                        int rawValue = input.readEnum();
                        // Same handling as field 4: a number with no ExpandMode constant is kept
                        // as unknown field 24, and hasExpandMode stays false.
                        if (ExpandMode.forNumber(rawValue) == null) {
                            unknownFields.mergeVarintField(24, rawValue);
                        } else {
                            bitField0_ |= 0x00800000;
                            expandMode = rawValue;
                        }
                        break;
                    }
                    case 200: {
                        bitField0_ |= 0x01000000;
                        alwaysCalculateCellRect = input.readBool();
                        break;
                    }
                    case 208: {
                        bitField0_ |= 0x02000000;
                        compareCurrentSelection = input.readBool();
                        break;
                    }
                    case 216: {
                        bitField0_ |= 0x04000000;
                        dragExpandDelay = input.readInt32();
                        break;
                    }
                    case 224: {
                        bitField0_ |= 0x08000000;
                        indent = input.readInt32();
                        break;
                    }
                    case 232: {
                        bitField0_ |= 0x10000000;
                        leftMargin = input.readInt32();
                        break;
                    }
                    case 240: {
                        bitField0_ |= 0x20000000;
                        respectRenderPreferredHeight = input.readBool();
                        break;
                    }
                    case 248: {
                        bitField0_ |= 0x40000000;
                        tooltipMaxLength = input.readInt32();
                        break;
                    }
                    default: {
                        // Any other tag, including one for a field number above 31, is stored in
                        // unknownFields; a false return ends the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message to the error, so a caller can see what was parsed
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so an unfinished message still carries the unknown
            // fields collected so far.
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.tableSpecDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.tableSpecFieldAccessorTable.ensureFieldAccessorsInitialized(TableSpec.class, TableSpecBuilder.class);
    }

    @Override
    public boolean hasTitle() {
        // Reports presence, not value: a title set explicitly to the empty string still gives true
        // here.
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public ByteString getTitleBytes() {
        // Encodes the string to UTF-8 on each call, producing a new ByteString every time.
        return ByteString.copyFromUtf8(title);
    }

    @Override
    public boolean hasIcon() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public ByteString getIconBytes() {
        return ByteString.copyFromUtf8(icon);
    }

    @Override
    public boolean hasDataTypeName() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public String getDataTypeName() {
        return dataTypeName;
    }

    @Override
    public ByteString getDataTypeNameBytes() {
        return ByteString.copyFromUtf8(dataTypeName);
    }

    @Override
    public boolean hasType() {
        return (bitField0_ & 0x00000008) != 0;
    }

    @Override
    public TreeType getType() {
        TreeType result = TreeType.forNumber(type);
        // A stored number that matches no TreeType constant is reported as FLAT_TABLE_TYPE.
        return result == null ? TreeType.FLAT_TABLE_TYPE : result;
    }

    @Override
    public boolean hasHtml() {
        return (bitField0_ & 0x00000010) != 0;
    }

    @Override
    public String getHtml() {
        return html;
    }

    @Override
    public ByteString getHtmlBytes() {
        return ByteString.copyFromUtf8(html);
    }

    @Override
    public boolean hasLayout() {
        return (bitField0_ & 0x00000020) != 0;
    }

    @Override
    public TableDefinition getLayout() {
        // An unset layout reads as the default TableDefinition, which has no header and no rows.
        return layout == null ? TableDefinition.getDefaultInstance() : layout;
    }

    @Override
    public TableLayoutOrBuilder getLayoutOrBuilder() {
        return layout == null ? TableDefinition.getDefaultInstance() : layout;
    }

    @Override
    public boolean hasVisibleRowCount() {
        return (bitField0_ & 0x00000040) != 0;
    }

    @Override
    public int getVisibleRowCount() {
        // Returns 0 when unset; hasVisibleRowCount tells an unset count from an explicit 0.
        return visibleRowCount;
    }

    @Override
    public boolean hasIsExpandable() {
        return (bitField0_ & 0x00000080) != 0;
    }

    @Override
    public boolean getIsExpandable() {
        // Returns false when unset, since the private constructor starts every flag false;
        // hasIsExpandable tells the two apart. The same holds for each boolean getter below.
        return isExpandable;
    }

    @Override
    public boolean hasCompact() {
        return (bitField0_ & 0x00000100) != 0;
    }

    @Override
    public boolean getCompact() {
        return compact;
    }

    @Override
    public boolean hasDoubleClickEnabled() {
        return (bitField0_ & 0x00000200) != 0;
    }

    @Override
    public boolean getDoubleClickEnabled() {
        return doubleClickEnabled;
    }

    @Override
    public boolean hasExpandAllAllowed() {
        return (bitField0_ & 0x00000400) != 0;
    }

    @Override
    public boolean getExpandAllAllowed() {
        return expandAllAllowed;
    }

    @Override
    public boolean hasExportCollapsedRowsToExcel() {
        return (bitField0_ & 0x00000800) != 0;
    }

    @Override
    public boolean getExportCollapsedRowsToExcel() {
        return exportCollapsedRowsToExcel;
    }

    @Override
    public boolean hasSelectable() {
        return (bitField0_ & 0x00001000) != 0;
    }

    @Override
    public boolean getSelectable() {
        return selectable;
    }

    @Override
    public boolean hasRefreshOnShow() {
        return (bitField0_ & 0x00002000) != 0;
    }

    @Override
    public boolean getRefreshOnShow() {
        return refreshOnShow;
    }

    @Override
    public boolean hasHideHorizontalScrollBar() {
        return (bitField0_ & 0x00004000) != 0;
    }

    @Override
    public boolean getHideHorizontalScrollBar() {
        return hideHorizontalScrollBar;
    }

    @Override
    public boolean hasHideVerticalScrollBar() {
        return (bitField0_ & 0x00008000) != 0;
    }

    @Override
    public boolean getHideVerticalScrollBar() {
        return hideVerticalScrollBar;
    }

    @Override
    public boolean hasMultiSelect() {
        return (bitField0_ & 0x00010000) != 0;
    }

    @Override
    public boolean getMultiSelect() {
        return multiSelect;
    }

    @Override
    public boolean hasShowRowHeaders() {
        return (bitField0_ & 0x00020000) != 0;
    }

    @Override
    public boolean getShowRowHeaders() {
        return showRowHeaders;
    }

    @Override
    public boolean hasSelectParentRowWhenCollapsing() {
        return (bitField0_ & 0x00040000) != 0;
    }

    @Override
    public boolean getSelectParentRowWhenCollapsing() {
        return selectParentRowWhenCollapsing;
    }

    @Override
    public boolean hasShowLeafNodeTreeLines() {
        return (bitField0_ & 0x00080000) != 0;
    }

    @Override
    public boolean getShowLeafNodeTreeLines() {
        return showLeafNodeTreeLines;
    }

    @Override
    public boolean hasShowRootHandles() {
        return (bitField0_ & 0x00100000) != 0;
    }

    @Override
    public boolean getShowRootHandles() {
        return showRootHandles;
    }

    @Override
    public boolean hasShowTreeLines() {
        return (bitField0_ & 0x00200000) != 0;
    }

    @Override
    public boolean getShowTreeLines() {
        return showTreeLines;
    }

    @Override
    public boolean hasSortable() {
        return (bitField0_ & 0x00400000) != 0;
    }

    @Override
    public boolean getSortable() {
        return sortable;
    }

    @Override
    public boolean hasExpandMode() {
        return (bitField0_ & 0x00800000) != 0;
    }

    @Override
    public ExpandMode getExpandMode() {
        ExpandMode result = ExpandMode.forNumber(expandMode);
        // A stored number that matches no ExpandMode constant is reported as COLLAPSE_ALL.
        return result == null ? ExpandMode.COLLAPSE_ALL : result;
    }

    @Override
    public boolean hasAlwaysCalculateCellRect() {
        return (bitField0_ & 0x01000000) != 0;
    }

    @Override
    public boolean getAlwaysCalculateCellRect() {
        return alwaysCalculateCellRect;
    }

    @Override
    public boolean hasCompareCurrentSelection() {
        return (bitField0_ & 0x02000000) != 0;
    }

    @Override
    public boolean getCompareCurrentSelection() {
        return compareCurrentSelection;
    }

    @Override
    public boolean hasDragExpandDelay() {
        return (bitField0_ & 0x04000000) != 0;
    }

    @Override
    public int getDragExpandDelay() {
        // Returns 0 when unset, like the other int getters below; the value is handed back as
        // stored, with no range check.
        return dragExpandDelay;
    }

    @Override
    public boolean hasIndent() {
        return (bitField0_ & 0x08000000) != 0;
    }

    @Override
    public int getIndent() {
        return indent;
    }

    @Override
    public boolean hasLeftMargin() {
        return (bitField0_ & 0x10000000) != 0;
    }

    @Override
    public int getLeftMargin() {
        return leftMargin;
    }

    @Override
    public boolean hasRespectRenderPreferredHeight() {
        return (bitField0_ & 0x20000000) != 0;
    }

    @Override
    public boolean getRespectRenderPreferredHeight() {
        return respectRenderPreferredHeight;
    }

    @Override
    public boolean hasTooltipMaxLength() {
        return (bitField0_ & 0x40000000) != 0;
    }

    @Override
    public int getTooltipMaxLength() {
        return tooltipMaxLength;
    }

    public TableDefinition getTableDefinition() {
        // Same value as getLayout, including the default instance when no layout is set.
        return getLayout();
    }

    public boolean isExpandable() {
        // Returns the flag value only; presence is lost, so unset and false look the same.
        return getIsExpandable();
    }

    public boolean isCompact() {
        return getCompact();
    }

    /**
     * The invisible root of the table's rows: its children are the top-level rows of the layout.
     */
    public RowData getRootRow() {
        // Builds a new RowData on each call, whose children are the layout's top-level rows in
        // order. Without a layout the default TableDefinition has no rows, so the root has no
        // children.
        return RowData.newBuilder().addAllChild(getLayout().getRowList()).build();
    }

    /**
     * No field is required, so every message is initialized.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending number order and only when their presence bit is set, so
        // a flag set explicitly to false is still written while an unset flag takes no bytes.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, title);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, icon);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, dataTypeName);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            // Writes the stored number as it is, with no check against the TreeType constants.
            output.writeEnum(4, type);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(5, html);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            // getLayout is used rather than the field, so a null layout with its bit set writes
            // the default TableDefinition.
            output.writeMessage(6, getLayout());
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeInt32(7, visibleRowCount);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeBool(8, isExpandable);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeBool(9, compact);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeBool(10, doubleClickEnabled);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeBool(11, expandAllAllowed);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeBool(12, exportCollapsedRowsToExcel);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeBool(13, selectable);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            output.writeBool(14, refreshOnShow);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            output.writeBool(15, hideHorizontalScrollBar);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            output.writeBool(16, hideVerticalScrollBar);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            output.writeBool(17, multiSelect);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            output.writeBool(18, showRowHeaders);
        }
        if ((bitField0_ & 0x00040000) != 0) {
            output.writeBool(19, selectParentRowWhenCollapsing);
        }
        if ((bitField0_ & 0x00080000) != 0) {
            output.writeBool(20, showLeafNodeTreeLines);
        }
        if ((bitField0_ & 0x00100000) != 0) {
            output.writeBool(21, showRootHandles);
        }
        if ((bitField0_ & 0x00200000) != 0) {
            output.writeBool(22, showTreeLines);
        }
        if ((bitField0_ & 0x00400000) != 0) {
            output.writeBool(23, sortable);
        }
        if ((bitField0_ & 0x00800000) != 0) {
            // Like field 4, the raw ExpandMode number is written as stored.
            output.writeEnum(24, expandMode);
        }
        if ((bitField0_ & 0x01000000) != 0) {
            output.writeBool(25, alwaysCalculateCellRect);
        }
        if ((bitField0_ & 0x02000000) != 0) {
            output.writeBool(26, compareCurrentSelection);
        }
        if ((bitField0_ & 0x04000000) != 0) {
            output.writeInt32(27, dragExpandDelay);
        }
        if ((bitField0_ & 0x08000000) != 0) {
            output.writeInt32(28, indent);
        }
        if ((bitField0_ & 0x10000000) != 0) {
            output.writeInt32(29, leftMargin);
        }
        if ((bitField0_ & 0x20000000) != 0) {
            output.writeBool(30, respectRenderPreferredHeight);
        }
        if ((bitField0_ & 0x40000000) != 0) {
            output.writeInt32(31, tooltipMaxLength);
        }
        // Unknown fields, including enum numbers that matched no constant, come last. They survive
        // a read-write round trip, but after the known fields rather than in their first position.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 marks the size as not yet computed; the message is immutable, so the first result is
        // cached in memoizedSize.
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputStream.computeStringSize(1, title);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputStream.computeStringSize(2, icon);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputStream.computeStringSize(3, dataTypeName);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            // Each entry is tag bytes plus value bytes. Field 4's tag is 32, under 128, so it
            // takes one byte, and a value of 100 also fits in one varint byte, giving 2 bytes.
            size += CodedOutputStream.computeEnumSize(4, type);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputStream.computeStringSize(5, html);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputStream.computeMessageSize(6, getLayout());
        }
        if ((bitField0_ & 0x00000040) != 0) {
            // A negative int32 is sign-extended to ten varint bytes, so a count of -1 here costs 1
            // tag byte plus 10, i.e. 11 bytes.
            size += CodedOutputStream.computeInt32Size(7, visibleRowCount);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputStream.computeBoolSize(8, isExpandable);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputStream.computeBoolSize(9, compact);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputStream.computeBoolSize(10, doubleClickEnabled);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputStream.computeBoolSize(11, expandAllAllowed);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputStream.computeBoolSize(12, exportCollapsedRowsToExcel);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputStream.computeBoolSize(13, selectable);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size += CodedOutputStream.computeBoolSize(14, refreshOnShow);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            // From field 16 up the tag needs two bytes: 15 << 3 = 120 fits in one varint byte but
            // 16 << 3 = 128 does not, so this bool costs 3 bytes against 2 for field 15.
            size += CodedOutputStream.computeBoolSize(15, hideHorizontalScrollBar);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            size += CodedOutputStream.computeBoolSize(16, hideVerticalScrollBar);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            size += CodedOutputStream.computeBoolSize(17, multiSelect);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            size += CodedOutputStream.computeBoolSize(18, showRowHeaders);
        }
        if ((bitField0_ & 0x00040000) != 0) {
            size += CodedOutputStream.computeBoolSize(19, selectParentRowWhenCollapsing);
        }
        if ((bitField0_ & 0x00080000) != 0) {
            size += CodedOutputStream.computeBoolSize(20, showLeafNodeTreeLines);
        }
        if ((bitField0_ & 0x00100000) != 0) {
            size += CodedOutputStream.computeBoolSize(21, showRootHandles);
        }
        if ((bitField0_ & 0x00200000) != 0) {
            size += CodedOutputStream.computeBoolSize(22, showTreeLines);
        }
        if ((bitField0_ & 0x00400000) != 0) {
            size += CodedOutputStream.computeBoolSize(23, sortable);
        }
        if ((bitField0_ & 0x00800000) != 0) {
            size += CodedOutputStream.computeEnumSize(24, expandMode);
        }
        if ((bitField0_ & 0x01000000) != 0) {
            size += CodedOutputStream.computeBoolSize(25, alwaysCalculateCellRect);
        }
        if ((bitField0_ & 0x02000000) != 0) {
            size += CodedOutputStream.computeBoolSize(26, compareCurrentSelection);
        }
        if ((bitField0_ & 0x04000000) != 0) {
            size += CodedOutputStream.computeInt32Size(27, dragExpandDelay);
        }
        if ((bitField0_ & 0x08000000) != 0) {
            size += CodedOutputStream.computeInt32Size(28, indent);
        }
        if ((bitField0_ & 0x10000000) != 0) {
            size += CodedOutputStream.computeInt32Size(29, leftMargin);
        }
        if ((bitField0_ & 0x20000000) != 0) {
            size += CodedOutputStream.computeBoolSize(30, respectRenderPreferredHeight);
        }
        if ((bitField0_ & 0x40000000) != 0) {
            size += CodedOutputStream.computeInt32Size(31, tooltipMaxLength);
        }
        // Unknown fields add their own encoded length, matching what writeTo emits after the known
        // fields.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TableSpec)) {
            // Objects of another type are handed to the superclass comparison.
            return super.equals(obj);
        }
        TableSpec other = (TableSpec) obj;

        // Each field is checked for presence first and then for value, so an unset title and a
        // title set to the empty string make the messages unequal.
        if (hasTitle() != other.hasTitle()) {
            return false;
        }
        if (hasTitle() && !getTitle().equals(other.getTitle())) {
            return false;
        }
        if (hasIcon() != other.hasIcon()) {
            return false;
        }
        if (hasIcon() && !getIcon().equals(other.getIcon())) {
            return false;
        }
        if (hasDataTypeName() != other.hasDataTypeName()) {
            return false;
        }
        if (hasDataTypeName() && !getDataTypeName().equals(other.getDataTypeName())) {
            return false;
        }
        if (hasType() != other.hasType()) {
            return false;
        }
        // Enum fields are compared by raw number, not by the mapped constant, so two unknown
        // numbers that both read as FLAT_TABLE_TYPE still differ.
        if (hasType() && type != other.type) {
            return false;
        }
        if (hasHtml() != other.hasHtml()) {
            return false;
        }
        if (hasHtml() && !getHtml().equals(other.getHtml())) {
            return false;
        }
        if (hasLayout() != other.hasLayout()) {
            return false;
        }
        // Compares the layouts with TableDefinition.equals, which checks header, rows and unknown
        // fields.
        if (hasLayout() && !getLayout().equals(other.getLayout())) {
            return false;
        }
        if (hasVisibleRowCount() != other.hasVisibleRowCount()) {
            return false;
        }
        if (hasVisibleRowCount() && getVisibleRowCount() != other.getVisibleRowCount()) {
            return false;
        }
        if (hasIsExpandable() != other.hasIsExpandable()) {
            return false;
        }
        if (hasIsExpandable() && getIsExpandable() != other.getIsExpandable()) {
            return false;
        }
        if (hasCompact() != other.hasCompact()) {
            return false;
        }
        if (hasCompact() && getCompact() != other.getCompact()) {
            return false;
        }
        if (hasDoubleClickEnabled() != other.hasDoubleClickEnabled()) {
            return false;
        }
        if (hasDoubleClickEnabled() && getDoubleClickEnabled() != other.getDoubleClickEnabled()) {
            return false;
        }
        if (hasExpandAllAllowed() != other.hasExpandAllAllowed()) {
            return false;
        }
        if (hasExpandAllAllowed() && getExpandAllAllowed() != other.getExpandAllAllowed()) {
            return false;
        }
        if (hasExportCollapsedRowsToExcel() != other.hasExportCollapsedRowsToExcel()) {
            return false;
        }
        if (hasExportCollapsedRowsToExcel() && getExportCollapsedRowsToExcel() != other.getExportCollapsedRowsToExcel()) {
            return false;
        }
        if (hasSelectable() != other.hasSelectable()) {
            return false;
        }
        if (hasSelectable() && getSelectable() != other.getSelectable()) {
            return false;
        }
        if (hasRefreshOnShow() != other.hasRefreshOnShow()) {
            return false;
        }
        if (hasRefreshOnShow() && getRefreshOnShow() != other.getRefreshOnShow()) {
            return false;
        }
        if (hasHideHorizontalScrollBar() != other.hasHideHorizontalScrollBar()) {
            return false;
        }
        if (hasHideHorizontalScrollBar() && getHideHorizontalScrollBar() != other.getHideHorizontalScrollBar()) {
            return false;
        }
        if (hasHideVerticalScrollBar() != other.hasHideVerticalScrollBar()) {
            return false;
        }
        if (hasHideVerticalScrollBar() && getHideVerticalScrollBar() != other.getHideVerticalScrollBar()) {
            return false;
        }
        if (hasMultiSelect() != other.hasMultiSelect()) {
            return false;
        }
        if (hasMultiSelect() && getMultiSelect() != other.getMultiSelect()) {
            return false;
        }
        if (hasShowRowHeaders() != other.hasShowRowHeaders()) {
            return false;
        }
        if (hasShowRowHeaders() && getShowRowHeaders() != other.getShowRowHeaders()) {
            return false;
        }
        if (hasSelectParentRowWhenCollapsing() != other.hasSelectParentRowWhenCollapsing()) {
            return false;
        }
        if (hasSelectParentRowWhenCollapsing() && getSelectParentRowWhenCollapsing() != other.getSelectParentRowWhenCollapsing()) {
            return false;
        }
        if (hasShowLeafNodeTreeLines() != other.hasShowLeafNodeTreeLines()) {
            return false;
        }
        if (hasShowLeafNodeTreeLines() && getShowLeafNodeTreeLines() != other.getShowLeafNodeTreeLines()) {
            return false;
        }
        if (hasShowRootHandles() != other.hasShowRootHandles()) {
            return false;
        }
        if (hasShowRootHandles() && getShowRootHandles() != other.getShowRootHandles()) {
            return false;
        }
        if (hasShowTreeLines() != other.hasShowTreeLines()) {
            return false;
        }
        if (hasShowTreeLines() && getShowTreeLines() != other.getShowTreeLines()) {
            return false;
        }
        if (hasSortable() != other.hasSortable()) {
            return false;
        }
        if (hasSortable() && getSortable() != other.getSortable()) {
            return false;
        }
        if (hasExpandMode() != other.hasExpandMode()) {
            return false;
        }
        // As with field 4, the raw ExpandMode numbers are compared.
        if (hasExpandMode() && expandMode != other.expandMode) {
            return false;
        }
        if (hasAlwaysCalculateCellRect() != other.hasAlwaysCalculateCellRect()) {
            return false;
        }
        if (hasAlwaysCalculateCellRect() && getAlwaysCalculateCellRect() != other.getAlwaysCalculateCellRect()) {
            return false;
        }
        if (hasCompareCurrentSelection() != other.hasCompareCurrentSelection()) {
            return false;
        }
        if (hasCompareCurrentSelection() && getCompareCurrentSelection() != other.getCompareCurrentSelection()) {
            return false;
        }
        if (hasDragExpandDelay() != other.hasDragExpandDelay()) {
            return false;
        }
        if (hasDragExpandDelay() && getDragExpandDelay() != other.getDragExpandDelay()) {
            return false;
        }
        if (hasIndent() != other.hasIndent()) {
            return false;
        }
        if (hasIndent() && getIndent() != other.getIndent()) {
            return false;
        }
        if (hasLeftMargin() != other.hasLeftMargin()) {
            return false;
        }
        if (hasLeftMargin() && getLeftMargin() != other.getLeftMargin()) {
            return false;
        }
        if (hasRespectRenderPreferredHeight() != other.hasRespectRenderPreferredHeight()) {
            return false;
        }
        if (hasRespectRenderPreferredHeight() && getRespectRenderPreferredHeight() != other.getRespectRenderPreferredHeight()) {
            return false;
        }
        if (hasTooltipMaxLength() != other.hasTooltipMaxLength()) {
            return false;
        }
        if (hasTooltipMaxLength() && getTooltipMaxLength() != other.getTooltipMaxLength()) {
            return false;
        }
        // Unknown fields take part too, so two messages that differ only in an enum number that
        // matched no constant are unequal.
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed, so a hash that happens to be 0 is recomputed on
        // each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // The descriptor is mixed in first, so a TableSpec and another message type with matching
        // field values still hash differently.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasTitle()) {
            // Mixing in the field number before the value keeps equal values in different fields
            // from hashing alike; only fields whose presence bit is set contribute, in step with
            // equals.
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getTitle().hashCode();
        }
        if (hasIcon()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getIcon().hashCode();
        }
        if (hasDataTypeName()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getDataTypeName().hashCode();
        }
        if (hasType()) {
            hash = (37 * hash) + 4;
            // The raw enum number is added directly, as equals compares raw numbers.
            hash = (53 * hash) + type;
        }
        if (hasHtml()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getHtml().hashCode();
        }
        if (hasLayout()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getLayout().hashCode();
        }
        if (hasVisibleRowCount()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getVisibleRowCount();
        }
        if (hasIsExpandable()) {
            hash = (37 * hash) + 8;
            // Internal.hashBoolean gives 1231 for true and 1237 for false, the same as
            // Boolean.hashCode.
            hash = (53 * hash) + Internal.hashBoolean(getIsExpandable());
        }
        if (hasCompact()) {
            hash = (37 * hash) + 9;
            hash = (53 * hash) + Internal.hashBoolean(getCompact());
        }
        if (hasDoubleClickEnabled()) {
            hash = (37 * hash) + 10;
            hash = (53 * hash) + Internal.hashBoolean(getDoubleClickEnabled());
        }
        if (hasExpandAllAllowed()) {
            hash = (37 * hash) + 11;
            hash = (53 * hash) + Internal.hashBoolean(getExpandAllAllowed());
        }
        if (hasExportCollapsedRowsToExcel()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + Internal.hashBoolean(getExportCollapsedRowsToExcel());
        }
        if (hasSelectable()) {
            hash = (37 * hash) + 13;
            hash = (53 * hash) + Internal.hashBoolean(getSelectable());
        }
        if (hasRefreshOnShow()) {
            hash = (37 * hash) + 14;
            hash = (53 * hash) + Internal.hashBoolean(getRefreshOnShow());
        }
        if (hasHideHorizontalScrollBar()) {
            hash = (37 * hash) + 15;
            hash = (53 * hash) + Internal.hashBoolean(getHideHorizontalScrollBar());
        }
        if (hasHideVerticalScrollBar()) {
            hash = (37 * hash) + 16;
            hash = (53 * hash) + Internal.hashBoolean(getHideVerticalScrollBar());
        }
        if (hasMultiSelect()) {
            hash = (37 * hash) + 17;
            hash = (53 * hash) + Internal.hashBoolean(getMultiSelect());
        }
        if (hasShowRowHeaders()) {
            hash = (37 * hash) + 18;
            hash = (53 * hash) + Internal.hashBoolean(getShowRowHeaders());
        }
        if (hasSelectParentRowWhenCollapsing()) {
            hash = (37 * hash) + 19;
            hash = (53 * hash) + Internal.hashBoolean(getSelectParentRowWhenCollapsing());
        }
        if (hasShowLeafNodeTreeLines()) {
            hash = (37 * hash) + 20;
            hash = (53 * hash) + Internal.hashBoolean(getShowLeafNodeTreeLines());
        }
        if (hasShowRootHandles()) {
            hash = (37 * hash) + 21;
            hash = (53 * hash) + Internal.hashBoolean(getShowRootHandles());
        }
        if (hasShowTreeLines()) {
            hash = (37 * hash) + 22;
            hash = (53 * hash) + Internal.hashBoolean(getShowTreeLines());
        }
        if (hasSortable()) {
            hash = (37 * hash) + 23;
            hash = (53 * hash) + Internal.hashBoolean(getSortable());
        }
        if (hasExpandMode()) {
            hash = (37 * hash) + 24;
            hash = (53 * hash) + expandMode;
        }
        if (hasAlwaysCalculateCellRect()) {
            hash = (37 * hash) + 25;
            hash = (53 * hash) + Internal.hashBoolean(getAlwaysCalculateCellRect());
        }
        if (hasCompareCurrentSelection()) {
            hash = (37 * hash) + 26;
            hash = (53 * hash) + Internal.hashBoolean(getCompareCurrentSelection());
        }
        if (hasDragExpandDelay()) {
            hash = (37 * hash) + 27;
            hash = (53 * hash) + getDragExpandDelay();
        }
        if (hasIndent()) {
            hash = (37 * hash) + 28;
            hash = (53 * hash) + getIndent();
        }
        if (hasLeftMargin()) {
            hash = (37 * hash) + 29;
            hash = (53 * hash) + getLeftMargin();
        }
        if (hasRespectRenderPreferredHeight()) {
            hash = (37 * hash) + 30;
            hash = (53 * hash) + Internal.hashBoolean(getRespectRenderPreferredHeight());
        }
        if (hasTooltipMaxLength()) {
            hash = (37 * hash) + 31;
            // The int fields contribute their plain value, so 0 and an unset field differ only
            // through the field number mixed in just above.
            hash = (53 * hash) + getTooltipMaxLength();
        }
        // Unknown fields are hashed last, in step with their place in equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public TableSpecBuilder newBuilderForType() {
        return newBuilder();
    }

    public static TableSpecBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static TableSpecBuilder newBuilder(TableSpec prototype) {
        // Copies the prototype's set fields and unknown fields into a fresh builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public TableSpecBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder; any other message
        // is merged into a new one.
        return this == DEFAULT_INSTANCE ? new TableSpecBuilder() : new TableSpecBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected TableSpecBuilder newBuilderForType(BuilderParent parent) {
        // The parent's markDirty is passed as the callback the builder calls on each change.
        return new TableSpecBuilder(parent::markDirty);
    }

    /**
     * Shared by getDefaultInstance, getDefaultInstanceForType and the builder factories; it comes
     * from the private constructor, so every presence bit is clear.
     */
    private static final TableSpec DEFAULT_INSTANCE = new TableSpec();

    public static TableSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<TableSpec> PARSER = new AbstractParser<TableSpec>() {
        @Override
        public TableSpec parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse builds a new message through the stream constructor; AbstractParser's
            // non-partial methods add an isInitialized check, which always passes here.
            return new TableSpec(input, extensionRegistry);
        }
    };

    public static Parser<TableSpec> parser() {
        // Returns the same shared PARSER as getParserForType.
        return PARSER;
    }

    @Override
    public Parser<TableSpec> getParserForType() {
        return PARSER;
    }

    @Override
    public TableSpec getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
