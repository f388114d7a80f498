/*
 * Collects the settings of a table spec message and turns them into an immutable TableSpec. The
 * settings are strings, a nested table layout, two enum choices, several int counts and a long run
 * of boolean switches. Each field is kept as a private value plus one presence bit in bitField0_:
 * setters set the bit and call onChanged, clear methods reset both, and buildPartial copies every
 * value but only the set bits into the result. Input arrives through setters or by merging a
 * TableSpec, a generic Message or a protobuf byte stream, and a merge only overwrites fields whose
 * bit is set in the source. The nested layout lives either in a plain field or, once a nested
 * builder is requested, inside a SingleFieldBuilderV3, and every layout method first checks which
 * of the two is active.
 */
package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for TableSpec messages. Bit i of bitField0_ marks field i (in declaration order) as set, or for a
 * repeated field, its list as a private mutable copy.
 */
public final class TableSpecBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<TableSpecBuilder> implements
        TableSpecOrBuilder {
    /**
     * Static access to the descriptor that this builder shares with TableSpec;
     * getDescriptorForType returns the same object to callers that hold an instance.
     */
    public static final Descriptor getDescriptor() {
        return LayoutProto.tableSpecDescriptor;
    }

    /**
     * Supplies the reflective accessor table. ensureFieldAccessorsInitialized binds TableSpec and
     * this builder class to the descriptor's fields, so generic protobuf code can read and write
     * them by field name.
     */
    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.tableSpecFieldAccessorTable.ensureFieldAccessorsInitialized(TableSpec.class, TableSpecBuilder.class);
    }

    /**
     * Package-private, so builders are created only from code in this package; a builder made here
     * has no parent to report changes to.
     */
    TableSpecBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Builder nested under an enclosing message builder; handing the parent to super lets the base
     * class pass change notices from onChanged up to it.
     */
    TableSpecBuilder(LayoutMessage.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When the message class asks for field builders up front, the layout field builder is created
     * now instead of on the first getLayoutBuilder call. Otherwise layout stays in the plain field
     * until a nested builder is needed.
     */
    private void maybeForceBuilderInitialization() {
        if (TableSpec.alwaysUseFieldBuilders) {
            getLayoutFieldBuilder();
        }
    }

    @Override
    public TableSpecBuilder clear() {
        // The base class resets its own state first, including unknown fields, before the fields
        // below are reset.
        super.clear();
        // Each field goes back to the value of its initializer and loses its presence bit, so
        // after clear every hasX method returns false.
        title = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        icon = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        dataTypeName = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        // 100 matches the initializer of type, so a cleared builder and a new one hold the same
        // stored number.
        type = 100;
        bitField0_ = (bitField0_ & ~0x00000008);
        html = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        // An existing nested layout builder is cleared in place rather than dropped, so a
        // TableLayoutBuilder handed out earlier by getLayoutBuilder stays attached to this
        // builder.
        if (layoutBuilder == null) {
            layout = null;
        } else {
            layoutBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        visibleRowCount = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        isExpandable = false;
        bitField0_ = (bitField0_ & ~0x00000080);
        compact = false;
        bitField0_ = (bitField0_ & ~0x00000100);
        doubleClickEnabled = false;
        bitField0_ = (bitField0_ & ~0x00000200);
        expandAllAllowed = false;
        bitField0_ = (bitField0_ & ~0x00000400);
        exportCollapsedRowsToExcel = false;
        bitField0_ = (bitField0_ & ~0x00000800);
        selectable = false;
        bitField0_ = (bitField0_ & ~0x00001000);
        refreshOnShow = false;
        bitField0_ = (bitField0_ & ~0x00002000);
        hideHorizontalScrollBar = false;
        bitField0_ = (bitField0_ & ~0x00004000);
        hideVerticalScrollBar = false;
        bitField0_ = (bitField0_ & ~0x00008000);
        multiSelect = false;
        bitField0_ = (bitField0_ & ~0x00010000);
        showRowHeaders = false;
        bitField0_ = (bitField0_ & ~0x00020000);
        selectParentRowWhenCollapsing = false;
        bitField0_ = (bitField0_ & ~0x00040000);
        showLeafNodeTreeLines = false;
        bitField0_ = (bitField0_ & ~0x00080000);
        showRootHandles = false;
        bitField0_ = (bitField0_ & ~0x00100000);
        showTreeLines = false;
        bitField0_ = (bitField0_ & ~0x00200000);
        sortable = false;
        bitField0_ = (bitField0_ & ~0x00400000);
        expandMode = 100;
        bitField0_ = (bitField0_ & ~0x00800000);
        alwaysCalculateCellRect = false;
        bitField0_ = (bitField0_ & ~0x01000000);
        compareCurrentSelection = false;
        bitField0_ = (bitField0_ & ~0x02000000);
        dragExpandDelay = 0;
        bitField0_ = (bitField0_ & ~0x04000000);
        indent = 0;
        bitField0_ = (bitField0_ & ~0x08000000);
        leftMargin = 0;
        bitField0_ = (bitField0_ & ~0x10000000);
        respectRenderPreferredHeight = false;
        bitField0_ = (bitField0_ & ~0x20000000);
        tooltipMaxLength = 0;
        // 0x40000000 is bit 30, the last of the 31 bits in use; one more field would need bit 31,
        // which is the sign bit of the int.
        bitField0_ = (bitField0_ & ~0x40000000);
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return LayoutProto.tableSpecDescriptor;
    }

    @Override
    public TableSpec getDefaultInstanceForType() {
        return TableSpec.getDefaultInstance();
    }

    @Override
    public TableSpec build() {
        // Builds through buildPartial and then throws if the result reports itself uninitialized.
        // The builder's own isInitialized always returns true and checks no field.
        TableSpec result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public TableSpec buildPartial() {
        // The message is built from this builder. Every field's value is copied whether or not it
        // is set, but a presence bit is copied only if it is set here, so an unset field arrives
        // with its default value and hasX false.
        TableSpec result = new TableSpec(this);
        // Read once into a local, so every check below sees the same bits.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.title = title;
        if ((from_bitField0_ & 0x00000001) != 0) {
            to_bitField0_ |= 0x00000001;
        }
        result.icon = icon;
        if ((from_bitField0_ & 0x00000002) != 0) {
            to_bitField0_ |= 0x00000002;
        }
        result.dataTypeName = dataTypeName;
        if ((from_bitField0_ & 0x00000004) != 0) {
            to_bitField0_ |= 0x00000004;
        }
        result.type = type;
        if ((from_bitField0_ & 0x00000008) != 0) {
            to_bitField0_ |= 0x00000008;
        }
        result.html = html;
        if ((from_bitField0_ & 0x00000010) != 0) {
            to_bitField0_ |= 0x00000010;
        }
        // In builder mode the layout is built from the nested builder now. Otherwise the plain
        // field is passed on, which is null if layout was never set or was cleared.
        if (layoutBuilder == null) {
            result.layout = layout;
        } else {
            result.layout = layoutBuilder.build();
        }
        if ((from_bitField0_ & 0x00000020) != 0) {
            to_bitField0_ |= 0x00000020;
        }
        result.visibleRowCount = visibleRowCount;
        if ((from_bitField0_ & 0x00000040) != 0) {
            to_bitField0_ |= 0x00000040;
        }
        result.isExpandable = isExpandable;
        if ((from_bitField0_ & 0x00000080) != 0) {
            to_bitField0_ |= 0x00000080;
        }
        result.compact = compact;
        if ((from_bitField0_ & 0x00000100) != 0) {
            to_bitField0_ |= 0x00000100;
        }
        result.doubleClickEnabled = doubleClickEnabled;
        if ((from_bitField0_ & 0x00000200) != 0) {
            to_bitField0_ |= 0x00000200;
        }
        result.expandAllAllowed = expandAllAllowed;
        if ((from_bitField0_ & 0x00000400) != 0) {
            to_bitField0_ |= 0x00000400;
        }
        result.exportCollapsedRowsToExcel = exportCollapsedRowsToExcel;
        if ((from_bitField0_ & 0x00000800) != 0) {
            to_bitField0_ |= 0x00000800;
        }
        result.selectable = selectable;
        if ((from_bitField0_ & 0x00001000) != 0) {
            to_bitField0_ |= 0x00001000;
        }
        result.refreshOnShow = refreshOnShow;
        if ((from_bitField0_ & 0x00002000) != 0) {
            to_bitField0_ |= 0x00002000;
        }
        result.hideHorizontalScrollBar = hideHorizontalScrollBar;
        if ((from_bitField0_ & 0x00004000) != 0) {
            to_bitField0_ |= 0x00004000;
        }
        result.hideVerticalScrollBar = hideVerticalScrollBar;
        if ((from_bitField0_ & 0x00008000) != 0) {
            to_bitField0_ |= 0x00008000;
        }
        result.multiSelect = multiSelect;
        if ((from_bitField0_ & 0x00010000) != 0) {
            to_bitField0_ |= 0x00010000;
        }
        result.showRowHeaders = showRowHeaders;
        if ((from_bitField0_ & 0x00020000) != 0) {
            to_bitField0_ |= 0x00020000;
        }
        result.selectParentRowWhenCollapsing = selectParentRowWhenCollapsing;
        if ((from_bitField0_ & 0x00040000) != 0) {
            to_bitField0_ |= 0x00040000;
        }
        result.showLeafNodeTreeLines = showLeafNodeTreeLines;
        if ((from_bitField0_ & 0x00080000) != 0) {
            to_bitField0_ |= 0x00080000;
        }
        result.showRootHandles = showRootHandles;
        if ((from_bitField0_ & 0x00100000) != 0) {
            to_bitField0_ |= 0x00100000;
        }
        result.showTreeLines = showTreeLines;
        if ((from_bitField0_ & 0x00200000) != 0) {
            to_bitField0_ |= 0x00200000;
        }
        result.sortable = sortable;
        if ((from_bitField0_ & 0x00400000) != 0) {
            to_bitField0_ |= 0x00400000;
        }
        result.expandMode = expandMode;
        if ((from_bitField0_ & 0x00800000) != 0) {
            to_bitField0_ |= 0x00800000;
        }
        result.alwaysCalculateCellRect = alwaysCalculateCellRect;
        if ((from_bitField0_ & 0x01000000) != 0) {
            to_bitField0_ |= 0x01000000;
        }
        result.compareCurrentSelection = compareCurrentSelection;
        if ((from_bitField0_ & 0x02000000) != 0) {
            to_bitField0_ |= 0x02000000;
        }
        result.dragExpandDelay = dragExpandDelay;
        if ((from_bitField0_ & 0x04000000) != 0) {
            to_bitField0_ |= 0x04000000;
        }
        result.indent = indent;
        if ((from_bitField0_ & 0x08000000) != 0) {
            to_bitField0_ |= 0x08000000;
        }
        result.leftMargin = leftMargin;
        if ((from_bitField0_ & 0x10000000) != 0) {
            to_bitField0_ |= 0x10000000;
        }
        result.respectRenderPreferredHeight = respectRenderPreferredHeight;
        if ((from_bitField0_ & 0x20000000) != 0) {
            to_bitField0_ |= 0x20000000;
        }
        result.tooltipMaxLength = tooltipMaxLength;
        if ((from_bitField0_ & 0x40000000) != 0) {
            to_bitField0_ |= 0x40000000;
        }
        // Bits map one to one between builder and message. For example, bits 0x1 and 0x40 set here
        // give 0x41 in the result.
        result.bitField0_ = to_bitField0_;
        // Tells the base class that a message has been built from the current state.
        onBuilt();
        return result;
    }

    @Override
    public TableSpecBuilder clone() {
        return super.clone();
    }

    @Override
    public TableSpecBuilder mergeFrom(com.google.protobuf.Message other) {
        // A TableSpec goes to the typed merge below, which uses the direct accessors. Any other
        // message type falls back to the base class's descriptor-driven merge.
        if (other instanceof TableSpec) {
            return mergeFrom((TableSpec) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Set fields of other overwrite ours, unset ones leave this builder alone, and repeated fields are
     * appended.
     */
    public TableSpecBuilder mergeFrom(TableSpec other) {
        // Identity comparison with the shared default instance. That instance has no field set, so
        // the merge returns at once without calling onChanged.
        if (other == TableSpec.getDefaultInstance()) {
            return this;
        }
        // Each field is copied through its setter, which also sets the presence bit here. For
        // example, merging a message that has only compact=false set turns hasCompact true on this
        // builder, even if compact was unset before.
        if (other.hasTitle()) {
            setTitle(other.getTitle());
        }
        if (other.hasIcon()) {
            setIcon(other.getIcon());
        }
        if (other.hasDataTypeName()) {
            setDataTypeName(other.getDataTypeName());
        }
        if (other.hasType()) {
            setType(other.getType());
        }
        if (other.hasHtml()) {
            setHtml(other.getHtml());
        }
        // The layout is merged field by field into any layout already held here; it does not
        // replace it.
        if (other.hasLayout()) {
            mergeLayout(other.getLayout());
        }
        if (other.hasVisibleRowCount()) {
            setVisibleRowCount(other.getVisibleRowCount());
        }
        if (other.hasIsExpandable()) {
            setIsExpandable(other.getIsExpandable());
        }
        if (other.hasCompact()) {
            setCompact(other.getCompact());
        }
        if (other.hasDoubleClickEnabled()) {
            setDoubleClickEnabled(other.getDoubleClickEnabled());
        }
        if (other.hasExpandAllAllowed()) {
            setExpandAllAllowed(other.getExpandAllAllowed());
        }
        if (other.hasExportCollapsedRowsToExcel()) {
            setExportCollapsedRowsToExcel(other.getExportCollapsedRowsToExcel());
        }
        if (other.hasSelectable()) {
            setSelectable(other.getSelectable());
        }
        if (other.hasRefreshOnShow()) {
            setRefreshOnShow(other.getRefreshOnShow());
        }
        if (other.hasHideHorizontalScrollBar()) {
            setHideHorizontalScrollBar(other.getHideHorizontalScrollBar());
        }
        if (other.hasHideVerticalScrollBar()) {
            setHideVerticalScrollBar(other.getHideVerticalScrollBar());
        }
        if (other.hasMultiSelect()) {
            setMultiSelect(other.getMultiSelect());
        }
        if (other.hasShowRowHeaders()) {
            setShowRowHeaders(other.getShowRowHeaders());
        }
        if (other.hasSelectParentRowWhenCollapsing()) {
            setSelectParentRowWhenCollapsing(other.getSelectParentRowWhenCollapsing());
        }
        if (other.hasShowLeafNodeTreeLines()) {
            setShowLeafNodeTreeLines(other.getShowLeafNodeTreeLines());
        }
        if (other.hasShowRootHandles()) {
            setShowRootHandles(other.getShowRootHandles());
        }
        if (other.hasShowTreeLines()) {
            setShowTreeLines(other.getShowTreeLines());
        }
        if (other.hasSortable()) {
            setSortable(other.getSortable());
        }
        if (other.hasExpandMode()) {
            setExpandMode(other.getExpandMode());
        }
        if (other.hasAlwaysCalculateCellRect()) {
            setAlwaysCalculateCellRect(other.getAlwaysCalculateCellRect());
        }
        if (other.hasCompareCurrentSelection()) {
            setCompareCurrentSelection(other.getCompareCurrentSelection());
        }
        if (other.hasDragExpandDelay()) {
            setDragExpandDelay(other.getDragExpandDelay());
        }
        if (other.hasIndent()) {
            setIndent(other.getIndent());
        }
        if (other.hasLeftMargin()) {
            setLeftMargin(other.getLeftMargin());
        }
        if (other.hasRespectRenderPreferredHeight()) {
            setRespectRenderPreferredHeight(other.getRespectRenderPreferredHeight());
        }
        if (other.hasTooltipMaxLength()) {
            setTooltipMaxLength(other.getTooltipMaxLength());
        }
        // Unknown fields from other are folded in after the known ones, and onChanged fires once
        // more at the end.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Always reports true, with no check of any field.
        return true;
    }

    @Override
    public TableSpecBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Starts as null so the finally block can tell whether parsing produced any message at
        // all.
        TableSpec parsedMessage = null;
        try {
            parsedMessage = TableSpec.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure the partly decoded message is kept for the finally block. The
            // exception is then rethrown through unwrapIOException, which yields the underlying
            // IOException where one caused the failure.
            parsedMessage = (TableSpec) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            // The merge runs in finally, so fields decoded before a failure are applied to this
            // builder before the exception leaves the method. A caller that catches the exception
            // is left with a partly merged builder.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence bits for all 31 fields, bit i for the i-th field in the order used by clear and
     * buildPartial. A field that holds its default value without its bit counts as unset.
     */
    private int bitField0_;

    /**
     * Starts as the empty string, and setTitle rejects null.
     */
    private String title = "";
    @Override
    public boolean hasTitle() {
        return (bitField0_ & 0x00000001) != 0;
    }
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Encodes the string to UTF-8 on each call; nothing is cached, so repeated calls build new
     * ByteString objects.
     */
    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(title);
    }

    /**
     * Decodes the bytes as UTF-8 and goes through setTitle, so the presence bit is set the same
     * way. A null argument fails at the toStringUtf8 call.
     */
    public TableSpecBuilder setTitleBytes(ByteString value) {
        return setTitle(value.toStringUtf8());
    }

    /**
     * Null is rejected before the bit or the value changes, so a failed call leaves the builder as
     * it was.
     */
    public TableSpecBuilder setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        title = value;
        onChanged();
        return this;
    }

    /**
     * Afterwards getTitle returns the empty string and hasTitle returns false. setTitle("") would
     * give the same value but hasTitle true.
     */
    public TableSpecBuilder clearTitle() {
        bitField0_ = (bitField0_ & ~0x00000001);
        title = "";
        onChanged();
        return this;
    }

    /**
     * Same scheme as title, with presence bit 0x2.
     */
    private String icon = "";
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

    public TableSpecBuilder setIconBytes(ByteString value) {
        return setIcon(value.toStringUtf8());
    }

    /**
     * Throws on null before anything changes, as setTitle does.
     */
    public TableSpecBuilder setIcon(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        icon = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearIcon() {
        bitField0_ = (bitField0_ & ~0x00000002);
        icon = "";
        onChanged();
        return this;
    }

    /**
     * Same scheme as title, with presence bit 0x4.
     */
    private String dataTypeName = "";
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

    public TableSpecBuilder setDataTypeNameBytes(ByteString value) {
        return setDataTypeName(value.toStringUtf8());
    }

    /**
     * Throws on null before anything changes; an empty string is accepted and still marks the
     * field as set.
     */
    public TableSpecBuilder setDataTypeName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        dataTypeName = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearDataTypeName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        dataTypeName = "";
        onChanged();
        return this;
    }

    /**
     * Kept as the enum's number rather than as a TreeType constant; getType decodes it on every
     * call.
     */
    private int type = 100;
    @Override
    public boolean hasType() {
        return (bitField0_ & 0x00000008) != 0;
    }
    @Override
    public TreeType getType() {
        // forNumber returns null for a number that has no constant. In that case FLAT_TABLE_TYPE
        // is returned, so callers never receive null.
        TreeType result = TreeType.forNumber(type);
        return result == null ? TreeType.FLAT_TABLE_TYPE : result;
    }

    public TableSpecBuilder setType(TreeType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        // Stores the number and not the constant, matching how the field is kept and copied by
        // buildPartial.
        type = value.getNumber();
        onChanged();
        return this;
    }

    public TableSpecBuilder clearType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Back to the same stored number as the initializer, with the presence bit cleared.
        type = 100;
        onChanged();
        return this;
    }

    /**
     * Same scheme as title, with presence bit 0x10.
     */
    private String html = "";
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

    public TableSpecBuilder setHtmlBytes(ByteString value) {
        return setHtml(value.toStringUtf8());
    }

    /**
     * Throws on null before anything changes.
     */
    public TableSpecBuilder setHtml(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        html = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearHtml() {
        bitField0_ = (bitField0_ & ~0x00000010);
        html = "";
        onChanged();
        return this;
    }

    /**
     * Holds the layout only while layoutBuilder is null. Once getLayoutFieldBuilder runs, this is
     * set to null and the nested builder holds the value. It is also null while the layout is
     * unset, so readers substitute the default instance.
     */
    private TableDefinition layout;
    private com.google.protobuf.SingleFieldBuilderV3<
            TableDefinition, TableLayoutBuilder, TableLayoutOrBuilder> layoutBuilder;
    @Override
    public boolean hasLayout() {
        return (bitField0_ & 0x00000020) != 0;
    }
    @Override
    public TableDefinition getLayout() {
        // Never returns null. With no nested builder, an unset layout reads as TableDefinition's
        // default instance; with one, the builder's current message is returned.
        if (layoutBuilder == null) {
            return layout == null ? TableDefinition.getDefaultInstance() : layout;
        } else {
            return layoutBuilder.getMessage();
        }
    }

    public TableSpecBuilder setLayout(TableDefinition value) {
        // The null check here covers the plain path; in builder mode the value goes to the nested
        // builder's setMessage. Either way the presence bit is set after the value is stored.
        if (layoutBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            layout = value;
            onChanged();
        } else {
            layoutBuilder.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    public TableSpecBuilder setLayout(TableLayoutBuilder builderForValue) {
        if (layoutBuilder == null) {
            // builderForValue is built at the time of the call, so later edits to that builder do
            // not reach this one.
            layout = builderForValue.build();
            onChanged();
        } else {
            layoutBuilder.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    public TableSpecBuilder mergeLayout(TableDefinition value) {
        if (layoutBuilder == null) {
            // Merges only when a real layout is already present: the bit is set, the field is not
            // null and it is not the shared default instance. Otherwise the incoming value
            // replaces it; for example, on a fresh builder mergeLayout(x) just stores x.
            if (((bitField0_ & 0x00000020) != 0) && layout != null && layout != TableDefinition.getDefaultInstance()) {
                // Combines the two through a temporary builder and buildPartial, so the merged
                // layout is not checked for initialization.
                layout = TableDefinition.newBuilder(layout).mergeFrom(value).buildPartial();
            } else {
                layout = value;
            }
            onChanged();
        } else {
            // In builder mode the nested builder does the merge itself; the presence bit below is
            // set on both paths.
            layoutBuilder.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    public TableSpecBuilder clearLayout() {
        // In builder mode the nested builder is emptied in place, so getLayout afterwards returns
        // its cleared message rather than the plain default instance.
        if (layoutBuilder == null) {
            layout = null;
            onChanged();
        } else {
            layoutBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public TableLayoutBuilder getLayoutBuilder() {
        // Asking for the nested builder marks layout as present even if the caller never edits it.
        // It also switches this builder into builder mode for layout, and nothing in this code
        // switches it back.
        bitField0_ |= 0x00000020;
        onChanged();
        return getLayoutFieldBuilder().getBuilder();
    }
    @Override
    public TableLayoutOrBuilder getLayoutOrBuilder() {
        // Read-only view. Unlike getLayoutBuilder, it neither sets the presence bit nor creates
        // the nested builder.
        if (layoutBuilder != null) {
            return layoutBuilder.getMessageOrBuilder();
        } else {
            return layout == null ? TableDefinition.getDefaultInstance() : layout;
        }
    }

    private com.google.protobuf.SingleFieldBuilderV3<
            TableDefinition, TableLayoutBuilder, TableLayoutOrBuilder> getLayoutFieldBuilder() {
        // Creates the nested builder on first use. It is seeded with the current layout (the
        // default instance when unset), with this builder as the parent for change notices and
        // with the current clean flag. layout is then nulled so only one copy exists.
        if (layoutBuilder == null) {
            layoutBuilder = new com.google.protobuf.SingleFieldBuilderV3<
                    TableDefinition, TableLayoutBuilder, TableLayoutOrBuilder>(getLayout(), getParentForChildren(), isClean());
            layout = null;
        }
        return layoutBuilder;
    }

    /**
     * Plain int with no range check: negative values are stored as given, and 0 is also the
     * default.
     */
    private int visibleRowCount = 0;
    @Override
    public boolean hasVisibleRowCount() {
        return (bitField0_ & 0x00000040) != 0;
    }
    @Override
    public int getVisibleRowCount() {
        return visibleRowCount;
    }

    public TableSpecBuilder setVisibleRowCount(int value) {
        // The bit is set even for 0. So setVisibleRowCount(0) makes hasVisibleRowCount true, while
        // a cleared builder reports false, although both getters return 0.
        bitField0_ |= 0x00000040;
        visibleRowCount = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearVisibleRowCount() {
        bitField0_ = (bitField0_ & ~0x00000040);
        visibleRowCount = 0;
        onChanged();
        return this;
    }

    /**
     * The boolean fields from here on share one pattern: a value plus one presence bit. An
     * explicit false therefore differs from unset only through the hasX method, for example
     * hasIsExpandable.
     */
    private boolean isExpandable = false;
    @Override
    public boolean hasIsExpandable() {
        return (bitField0_ & 0x00000080) != 0;
    }
    @Override
    public boolean getIsExpandable() {
        return isExpandable;
    }

    public TableSpecBuilder setIsExpandable(boolean value) {
        bitField0_ |= 0x00000080;
        isExpandable = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearIsExpandable() {
        bitField0_ = (bitField0_ & ~0x00000080);
        isExpandable = false;
        onChanged();
        return this;
    }

    private boolean compact = false;
    @Override
    public boolean hasCompact() {
        return (bitField0_ & 0x00000100) != 0;
    }
    @Override
    public boolean getCompact() {
        return compact;
    }

    /**
     * Setting false still sets bit 0x100, so a merge from the built message will carry the
     * explicit false across.
     */
    public TableSpecBuilder setCompact(boolean value) {
        bitField0_ |= 0x00000100;
        compact = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearCompact() {
        bitField0_ = (bitField0_ & ~0x00000100);
        compact = false;
        onChanged();
        return this;
    }

    private boolean doubleClickEnabled = false;
    @Override
    public boolean hasDoubleClickEnabled() {
        return (bitField0_ & 0x00000200) != 0;
    }
    @Override
    public boolean getDoubleClickEnabled() {
        return doubleClickEnabled;
    }

    public TableSpecBuilder setDoubleClickEnabled(boolean value) {
        bitField0_ |= 0x00000200;
        doubleClickEnabled = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearDoubleClickEnabled() {
        bitField0_ = (bitField0_ & ~0x00000200);
        doubleClickEnabled = false;
        onChanged();
        return this;
    }

    private boolean expandAllAllowed = false;
    @Override
    public boolean hasExpandAllAllowed() {
        return (bitField0_ & 0x00000400) != 0;
    }
    @Override
    public boolean getExpandAllAllowed() {
        return expandAllAllowed;
    }

    public TableSpecBuilder setExpandAllAllowed(boolean value) {
        bitField0_ |= 0x00000400;
        expandAllAllowed = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearExpandAllAllowed() {
        bitField0_ = (bitField0_ & ~0x00000400);
        expandAllAllowed = false;
        onChanged();
        return this;
    }

    /**
     * Same pattern as the other booleans, with presence bit 0x800.
     */
    private boolean exportCollapsedRowsToExcel = false;
    @Override
    public boolean hasExportCollapsedRowsToExcel() {
        return (bitField0_ & 0x00000800) != 0;
    }
    @Override
    public boolean getExportCollapsedRowsToExcel() {
        return exportCollapsedRowsToExcel;
    }

    public TableSpecBuilder setExportCollapsedRowsToExcel(boolean value) {
        bitField0_ |= 0x00000800;
        exportCollapsedRowsToExcel = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearExportCollapsedRowsToExcel() {
        bitField0_ = (bitField0_ & ~0x00000800);
        exportCollapsedRowsToExcel = false;
        onChanged();
        return this;
    }

    private boolean selectable = false;
    @Override
    public boolean hasSelectable() {
        return (bitField0_ & 0x00001000) != 0;
    }
    @Override
    public boolean getSelectable() {
        return selectable;
    }

    public TableSpecBuilder setSelectable(boolean value) {
        bitField0_ |= 0x00001000;
        selectable = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearSelectable() {
        bitField0_ = (bitField0_ & ~0x00001000);
        selectable = false;
        onChanged();
        return this;
    }

    private boolean refreshOnShow = false;
    @Override
    public boolean hasRefreshOnShow() {
        return (bitField0_ & 0x00002000) != 0;
    }
    @Override
    public boolean getRefreshOnShow() {
        return refreshOnShow;
    }

    public TableSpecBuilder setRefreshOnShow(boolean value) {
        bitField0_ |= 0x00002000;
        refreshOnShow = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearRefreshOnShow() {
        bitField0_ = (bitField0_ & ~0x00002000);
        refreshOnShow = false;
        onChanged();
        return this;
    }

    private boolean hideHorizontalScrollBar = false;
    @Override
    public boolean hasHideHorizontalScrollBar() {
        return (bitField0_ & 0x00004000) != 0;
    }
    @Override
    public boolean getHideHorizontalScrollBar() {
        return hideHorizontalScrollBar;
    }

    public TableSpecBuilder setHideHorizontalScrollBar(boolean value) {
        bitField0_ |= 0x00004000;
        hideHorizontalScrollBar = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearHideHorizontalScrollBar() {
        bitField0_ = (bitField0_ & ~0x00004000);
        hideHorizontalScrollBar = false;
        onChanged();
        return this;
    }

    private boolean hideVerticalScrollBar = false;
    @Override
    public boolean hasHideVerticalScrollBar() {
        return (bitField0_ & 0x00008000) != 0;
    }
    @Override
    public boolean getHideVerticalScrollBar() {
        return hideVerticalScrollBar;
    }

    public TableSpecBuilder setHideVerticalScrollBar(boolean value) {
        bitField0_ |= 0x00008000;
        hideVerticalScrollBar = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearHideVerticalScrollBar() {
        bitField0_ = (bitField0_ & ~0x00008000);
        hideVerticalScrollBar = false;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x10000; clearMultiSelect resets the value to false and drops the bit.
     */
    private boolean multiSelect = false;
    @Override
    public boolean hasMultiSelect() {
        return (bitField0_ & 0x00010000) != 0;
    }
    @Override
    public boolean getMultiSelect() {
        return multiSelect;
    }

    public TableSpecBuilder setMultiSelect(boolean value) {
        bitField0_ |= 0x00010000;
        multiSelect = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearMultiSelect() {
        bitField0_ = (bitField0_ & ~0x00010000);
        multiSelect = false;
        onChanged();
        return this;
    }

    private boolean showRowHeaders = false;
    @Override
    public boolean hasShowRowHeaders() {
        return (bitField0_ & 0x00020000) != 0;
    }
    @Override
    public boolean getShowRowHeaders() {
        return showRowHeaders;
    }

    public TableSpecBuilder setShowRowHeaders(boolean value) {
        bitField0_ |= 0x00020000;
        showRowHeaders = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearShowRowHeaders() {
        bitField0_ = (bitField0_ & ~0x00020000);
        showRowHeaders = false;
        onChanged();
        return this;
    }

    private boolean selectParentRowWhenCollapsing = false;
    @Override
    public boolean hasSelectParentRowWhenCollapsing() {
        return (bitField0_ & 0x00040000) != 0;
    }
    @Override
    public boolean getSelectParentRowWhenCollapsing() {
        return selectParentRowWhenCollapsing;
    }

    public TableSpecBuilder setSelectParentRowWhenCollapsing(boolean value) {
        bitField0_ |= 0x00040000;
        selectParentRowWhenCollapsing = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearSelectParentRowWhenCollapsing() {
        bitField0_ = (bitField0_ & ~0x00040000);
        selectParentRowWhenCollapsing = false;
        onChanged();
        return this;
    }

    private boolean showLeafNodeTreeLines = false;
    @Override
    public boolean hasShowLeafNodeTreeLines() {
        return (bitField0_ & 0x00080000) != 0;
    }
    @Override
    public boolean getShowLeafNodeTreeLines() {
        return showLeafNodeTreeLines;
    }

    public TableSpecBuilder setShowLeafNodeTreeLines(boolean value) {
        bitField0_ |= 0x00080000;
        showLeafNodeTreeLines = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearShowLeafNodeTreeLines() {
        bitField0_ = (bitField0_ & ~0x00080000);
        showLeafNodeTreeLines = false;
        onChanged();
        return this;
    }

    /**
     * Same pattern, with presence bit 0x100000.
     */
    private boolean showRootHandles = false;
    @Override
    public boolean hasShowRootHandles() {
        return (bitField0_ & 0x00100000) != 0;
    }
    @Override
    public boolean getShowRootHandles() {
        return showRootHandles;
    }

    public TableSpecBuilder setShowRootHandles(boolean value) {
        bitField0_ |= 0x00100000;
        showRootHandles = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearShowRootHandles() {
        bitField0_ = (bitField0_ & ~0x00100000);
        showRootHandles = false;
        onChanged();
        return this;
    }

    private boolean showTreeLines = false;
    @Override
    public boolean hasShowTreeLines() {
        return (bitField0_ & 0x00200000) != 0;
    }
    @Override
    public boolean getShowTreeLines() {
        return showTreeLines;
    }

    public TableSpecBuilder setShowTreeLines(boolean value) {
        bitField0_ |= 0x00200000;
        showTreeLines = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearShowTreeLines() {
        bitField0_ = (bitField0_ & ~0x00200000);
        showTreeLines = false;
        onChanged();
        return this;
    }

    /**
     * Same pattern, with presence bit 0x400000.
     */
    private boolean sortable = false;
    @Override
    public boolean hasSortable() {
        return (bitField0_ & 0x00400000) != 0;
    }
    @Override
    public boolean getSortable() {
        return sortable;
    }

    public TableSpecBuilder setSortable(boolean value) {
        bitField0_ |= 0x00400000;
        sortable = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearSortable() {
        bitField0_ = (bitField0_ & ~0x00400000);
        sortable = false;
        onChanged();
        return this;
    }

    /**
     * Kept like type, as an enum number that starts at 100 and is decoded on each read.
     */
    private int expandMode = 100;
    @Override
    public boolean hasExpandMode() {
        return (bitField0_ & 0x00800000) != 0;
    }
    @Override
    public ExpandMode getExpandMode() {
        // A number with no ExpandMode constant reads as COLLAPSE_ALL, so the getter never returns
        // null.
        ExpandMode result = ExpandMode.forNumber(expandMode);
        return result == null ? ExpandMode.COLLAPSE_ALL : result;
    }

    public TableSpecBuilder setExpandMode(ExpandMode value) {
        // Rejects null before the bit or the stored number changes.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00800000;
        expandMode = value.getNumber();
        onChanged();
        return this;
    }

    public TableSpecBuilder clearExpandMode() {
        bitField0_ = (bitField0_ & ~0x00800000);
        // Back to the same stored number as the initializer, with the presence bit cleared.
        expandMode = 100;
        onChanged();
        return this;
    }

    private boolean alwaysCalculateCellRect = false;
    @Override
    public boolean hasAlwaysCalculateCellRect() {
        return (bitField0_ & 0x01000000) != 0;
    }
    @Override
    public boolean getAlwaysCalculateCellRect() {
        return alwaysCalculateCellRect;
    }

    public TableSpecBuilder setAlwaysCalculateCellRect(boolean value) {
        bitField0_ |= 0x01000000;
        alwaysCalculateCellRect = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearAlwaysCalculateCellRect() {
        bitField0_ = (bitField0_ & ~0x01000000);
        alwaysCalculateCellRect = false;
        onChanged();
        return this;
    }

    private boolean compareCurrentSelection = false;
    @Override
    public boolean hasCompareCurrentSelection() {
        return (bitField0_ & 0x02000000) != 0;
    }
    @Override
    public boolean getCompareCurrentSelection() {
        return compareCurrentSelection;
    }

    public TableSpecBuilder setCompareCurrentSelection(boolean value) {
        bitField0_ |= 0x02000000;
        compareCurrentSelection = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearCompareCurrentSelection() {
        bitField0_ = (bitField0_ & ~0x02000000);
        compareCurrentSelection = false;
        onChanged();
        return this;
    }

    /**
     * No unit or range is enforced here; any int, including a negative one, is stored as given.
     */
    private int dragExpandDelay = 0;
    @Override
    public boolean hasDragExpandDelay() {
        return (bitField0_ & 0x04000000) != 0;
    }
    @Override
    public int getDragExpandDelay() {
        return dragExpandDelay;
    }

    public TableSpecBuilder setDragExpandDelay(int value) {
        bitField0_ |= 0x04000000;
        dragExpandDelay = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearDragExpandDelay() {
        bitField0_ = (bitField0_ & ~0x04000000);
        dragExpandDelay = 0;
        onChanged();
        return this;
    }

    /**
     * Plain int with presence bit 0x8000000; no range check.
     */
    private int indent = 0;
    @Override
    public boolean hasIndent() {
        return (bitField0_ & 0x08000000) != 0;
    }
    @Override
    public int getIndent() {
        return indent;
    }

    public TableSpecBuilder setIndent(int value) {
        bitField0_ |= 0x08000000;
        indent = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearIndent() {
        bitField0_ = (bitField0_ & ~0x08000000);
        indent = 0;
        onChanged();
        return this;
    }

    /**
     * Plain int with presence bit 0x10000000; no range check.
     */
    private int leftMargin = 0;
    @Override
    public boolean hasLeftMargin() {
        return (bitField0_ & 0x10000000) != 0;
    }
    @Override
    public int getLeftMargin() {
        return leftMargin;
    }

    public TableSpecBuilder setLeftMargin(int value) {
        bitField0_ |= 0x10000000;
        leftMargin = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearLeftMargin() {
        bitField0_ = (bitField0_ & ~0x10000000);
        leftMargin = 0;
        onChanged();
        return this;
    }

    private boolean respectRenderPreferredHeight = false;
    @Override
    public boolean hasRespectRenderPreferredHeight() {
        return (bitField0_ & 0x20000000) != 0;
    }
    @Override
    public boolean getRespectRenderPreferredHeight() {
        return respectRenderPreferredHeight;
    }

    public TableSpecBuilder setRespectRenderPreferredHeight(boolean value) {
        bitField0_ |= 0x20000000;
        respectRenderPreferredHeight = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearRespectRenderPreferredHeight() {
        bitField0_ = (bitField0_ & ~0x20000000);
        respectRenderPreferredHeight = false;
        onChanged();
        return this;
    }

    /**
     * Last field, on bit 0x40000000, the highest bit in use in bitField0_.
     */
    private int tooltipMaxLength = 0;
    @Override
    public boolean hasTooltipMaxLength() {
        return (bitField0_ & 0x40000000) != 0;
    }
    @Override
    public int getTooltipMaxLength() {
        return tooltipMaxLength;
    }

    public TableSpecBuilder setTooltipMaxLength(int value) {
        // As with the other ints, the bit is set even when value equals the default 0.
        bitField0_ |= 0x40000000;
        tooltipMaxLength = value;
        onChanged();
        return this;
    }

    public TableSpecBuilder clearTooltipMaxLength() {
        bitField0_ = (bitField0_ & ~0x40000000);
        tooltipMaxLength = 0;
        onChanged();
        return this;
    }

    @Override
    public final TableSpecBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final TableSpecBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
