/*
 * Collects the settings of one table column and turns them into a Column through build or
 * buildPartial. The settings are texts, enum choices, sizes, flags, a nested CellBeanSpec and a
 * list of labels. Each setter stores its value, marks the field present in bitField0_ (bitField1_
 * for filtered) and calls onChanged; each clear method restores the default and drops that mark.
 * buildPartial copies every value into a new Column and rewrites the presence bits into the
 * message's own layout, in which labels take no bit. mergeFrom copies only the fields another
 * Column marks as present; the stream form parses a Column first and then merges it, even when
 * parsing stops early.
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
 * Builder for Column messages. Bit i of bitField0_ marks field i (in declaration order) as set, or for a
 * repeated field, its list as a private mutable copy.
 */
public final class ColumnBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<ColumnBuilder> implements
        ColumnOrBuilder {
    /**
     * Static twin of getDescriptorForType; both return the Column descriptor held by LayoutProto.
     */
    public static final Descriptor getDescriptor() {
        return LayoutProto.columnDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The table is set up on first use and lets the reflective Message API read and write
        // fields of Column and of this builder by descriptor.
        return LayoutProto.columnFieldAccessorTable.ensureFieldAccessorsInitialized(Column.class, ColumnBuilder.class);
    }

    /**
     * Top-level builder with no parent to report changes to.
     */
    ColumnBuilder() {
        maybeForceBuilderInitialization();
    }

    ColumnBuilder(LayoutMessage.Parent parent) {
        // Nested form: onChanged reports edits to this parent, so an enclosing builder learns of
        // changes made through this one.
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When Column.alwaysUseFieldBuilders is true, the nested CellBeanSpec field builder is created
     * at once instead of on first demand. From then on columnType is held only through
     * columnTypeBuilder.
     */
    private void maybeForceBuilderInitialization() {
        if (Column.alwaysUseFieldBuilders) {
            getColumnTypeFieldBuilder();
        }
    }

    @Override
    public ColumnBuilder clear() {
        // Each field is reset to the same default its declaration uses, and its presence bit is
        // dropped, so a cleared builder matches a new one.
        super.clear();
        name = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        tooltip = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        icon = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        classType = 100;
        bitField0_ = (bitField0_ & ~0x00000008);
        // 100 equals ColumnAlignment.LEFT_ALIGNMENT_TYPE_VALUE, so a cleared builder reports
        // LEFT_ALIGNMENT_TYPE.
        format = 100;
        bitField0_ = (bitField0_ & ~0x00000010);
        count = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        defaultIndent = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        columnIndex = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        editable = false;
        bitField0_ = (bitField0_ & ~0x00000100);
        // Without a field builder the value is simply dropped; with one, the same builder object
        // is kept and emptied, so the value keeps living in one place.
        if (columnTypeBuilder == null) {
            columnType = null;
        } else {
            columnTypeBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        sizing = 100;
        bitField0_ = (bitField0_ & ~0x00000400);
        resizable = false;
        bitField0_ = (bitField0_ & ~0x00000800);
        width = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        minWidth = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        maxWidth = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        hidden = false;
        bitField0_ = (bitField0_ & ~0x00008000);
        frozen = false;
        bitField0_ = (bitField0_ & ~0x00010000);
        visible = false;
        bitField0_ = (bitField0_ & ~0x00020000);
        searchable = false;
        bitField0_ = (bitField0_ & ~0x00040000);
        renderer = "";
        bitField0_ = (bitField0_ & ~0x00080000);
        grouped = false;
        bitField0_ = (bitField0_ & ~0x00100000);
        collapsible = false;
        bitField0_ = (bitField0_ & ~0x00200000);
        id = 0L;
        bitField0_ = (bitField0_ & ~0x00400000);
        key = "";
        bitField0_ = (bitField0_ & ~0x00800000);
        priority = 0;
        bitField0_ = (bitField0_ & ~0x01000000);
        locked = false;
        bitField0_ = (bitField0_ & ~0x02000000);
        movable = false;
        bitField0_ = (bitField0_ & ~0x04000000);
        required = false;
        bitField0_ = (bitField0_ & ~0x08000000);
        displayOrder = 0;
        bitField0_ = (bitField0_ & ~0x10000000);
        // The shared empty list, with the mutable mark cleared next; the next add copies it first
        // through ensureLabelsIsMutable.
        labels = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x20000000);
        sortable = false;
        bitField0_ = (bitField0_ & ~0x40000000);
        draggable = false;
        bitField0_ = (bitField0_ & ~0x80000000);
        // filtered is the 33rd field, so its presence mark is the only bit used in bitField1_.
        filtered = false;
        bitField1_ = (bitField1_ & ~0x00000001);
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return LayoutProto.columnDescriptor;
    }

    @Override
    public Column getDefaultInstanceForType() {
        return Column.getDefaultInstance();
    }

    @Override
    public Column build() {
        // buildPartial does the work; the result is then checked with the message's own
        // isInitialized, and a failure throws instead of returning.
        Column result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Column buildPartial() {
        // Every value is copied whether set or not; only the presence marks that are on carry over
        // into to_bitField0_, the message's bit layout.
        Column result = new Column(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        int from_bitField1_ = bitField1_;
        result.name = name;
        if ((from_bitField0_ & 0x00000001) != 0) {
            to_bitField0_ |= 0x00000001;
        }
        result.tooltip = tooltip;
        if ((from_bitField0_ & 0x00000002) != 0) {
            to_bitField0_ |= 0x00000002;
        }
        result.icon = icon;
        if ((from_bitField0_ & 0x00000004) != 0) {
            to_bitField0_ |= 0x00000004;
        }
        result.classType = classType;
        if ((from_bitField0_ & 0x00000008) != 0) {
            to_bitField0_ |= 0x00000008;
        }
        result.format = format;
        if ((from_bitField0_ & 0x00000010) != 0) {
            to_bitField0_ |= 0x00000010;
        }
        result.count = count;
        if ((from_bitField0_ & 0x00000020) != 0) {
            to_bitField0_ |= 0x00000020;
        }
        result.defaultIndent = defaultIndent;
        if ((from_bitField0_ & 0x00000040) != 0) {
            to_bitField0_ |= 0x00000040;
        }
        result.columnIndex = columnIndex;
        if ((from_bitField0_ & 0x00000080) != 0) {
            to_bitField0_ |= 0x00000080;
        }
        result.editable = editable;
        if ((from_bitField0_ & 0x00000100) != 0) {
            to_bitField0_ |= 0x00000100;
        }
        // With a field builder the nested message is built from it. Otherwise the stored message,
        // which may be null when unset, is handed over as is.
        if (columnTypeBuilder == null) {
            result.columnType = columnType;
        } else {
            result.columnType = columnTypeBuilder.build();
        }
        if ((from_bitField0_ & 0x00000200) != 0) {
            to_bitField0_ |= 0x00000200;
        }
        result.sizing = sizing;
        if ((from_bitField0_ & 0x00000400) != 0) {
            to_bitField0_ |= 0x00000400;
        }
        result.resizable = resizable;
        if ((from_bitField0_ & 0x00000800) != 0) {
            to_bitField0_ |= 0x00000800;
        }
        result.width = width;
        if ((from_bitField0_ & 0x00001000) != 0) {
            to_bitField0_ |= 0x00001000;
        }
        result.minWidth = minWidth;
        if ((from_bitField0_ & 0x00002000) != 0) {
            to_bitField0_ |= 0x00002000;
        }
        result.maxWidth = maxWidth;
        if ((from_bitField0_ & 0x00004000) != 0) {
            to_bitField0_ |= 0x00004000;
        }
        result.hidden = hidden;
        if ((from_bitField0_ & 0x00008000) != 0) {
            to_bitField0_ |= 0x00008000;
        }
        result.frozen = frozen;
        if ((from_bitField0_ & 0x00010000) != 0) {
            to_bitField0_ |= 0x00010000;
        }
        result.visible = visible;
        if ((from_bitField0_ & 0x00020000) != 0) {
            to_bitField0_ |= 0x00020000;
        }
        result.searchable = searchable;
        if ((from_bitField0_ & 0x00040000) != 0) {
            to_bitField0_ |= 0x00040000;
        }
        result.renderer = renderer;
        if ((from_bitField0_ & 0x00080000) != 0) {
            to_bitField0_ |= 0x00080000;
        }
        result.grouped = grouped;
        if ((from_bitField0_ & 0x00100000) != 0) {
            to_bitField0_ |= 0x00100000;
        }
        result.collapsible = collapsible;
        if ((from_bitField0_ & 0x00200000) != 0) {
            to_bitField0_ |= 0x00200000;
        }
        result.id = id;
        if ((from_bitField0_ & 0x00400000) != 0) {
            to_bitField0_ |= 0x00400000;
        }
        result.key = key;
        if ((from_bitField0_ & 0x00800000) != 0) {
            to_bitField0_ |= 0x00800000;
        }
        result.priority = priority;
        if ((from_bitField0_ & 0x01000000) != 0) {
            to_bitField0_ |= 0x01000000;
        }
        result.locked = locked;
        if ((from_bitField0_ & 0x02000000) != 0) {
            to_bitField0_ |= 0x02000000;
        }
        result.movable = movable;
        if ((from_bitField0_ & 0x04000000) != 0) {
            to_bitField0_ |= 0x04000000;
        }
        result.required = required;
        if ((from_bitField0_ & 0x08000000) != 0) {
            to_bitField0_ |= 0x08000000;
        }
        result.displayOrder = displayOrder;
        if ((from_bitField0_ & 0x10000000) != 0) {
            to_bitField0_ |= 0x10000000;
        }
        // Freezes the list: it is wrapped read-only and its mutable mark is cleared. The Column
        // and this builder can then share it, and the next builder edit makes a fresh copy instead
        // of changing the built message.
        if ((bitField0_ & 0x20000000) != 0) {
            labels = java.util.Collections.unmodifiableList(labels);
            bitField0_ = (bitField0_ & ~0x20000000);
        }
        result.labels = labels;
        result.sortable = sortable;
        // From here the message's bits shift down by one, because labels has no presence bit in
        // Column. Sortable's builder bit 0x40000000 becomes 0x20000000, draggable's 0x80000000
        // becomes 0x40000000, and filtered's bit 0 in bitField1_ becomes 0x80000000.
        if ((from_bitField0_ & 0x40000000) != 0) {
            to_bitField0_ |= 0x20000000;
        }
        result.draggable = draggable;
        if ((from_bitField0_ & 0x80000000) != 0) {
            to_bitField0_ |= 0x40000000;
        }
        result.filtered = filtered;
        if ((from_bitField1_ & 0x00000001) != 0) {
            to_bitField0_ |= 0x80000000;
        }
        result.bitField0_ = to_bitField0_;
        // Lets the base builder's change tracking know a message was produced from the current
        // state.
        onBuilt();
        return result;
    }

    @Override
    public ColumnBuilder clone() {
        return super.clone();
    }

    @Override
    public ColumnBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Column) {
            return mergeFrom((Column) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Set fields of other overwrite ours, unset ones leave this builder alone, and repeated fields are
     * appended.
     */
    public ColumnBuilder mergeFrom(Column other) {
        // Identity check against the shared default instance: nothing in it is set, so there is
        // nothing to merge.
        if (other == Column.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasTooltip()) {
            setTooltip(other.getTooltip());
        }
        if (other.hasIcon()) {
            setIcon(other.getIcon());
        }
        if (other.hasClassType()) {
            setClassType(other.getClassType());
        }
        if (other.hasFormat()) {
            setFormat(other.getFormat());
        }
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        if (other.hasDefaultIndent()) {
            setDefaultIndent(other.getDefaultIndent());
        }
        if (other.hasColumnIndex()) {
            setColumnIndex(other.getColumnIndex());
        }
        if (other.hasEditable()) {
            setEditable(other.getEditable());
        }
        // The nested message is combined with ours field by field rather than replacing it.
        if (other.hasColumnType()) {
            mergeColumnType(other.getColumnType());
        }
        if (other.hasSizing()) {
            setSizing(other.getSizing());
        }
        if (other.hasResizable()) {
            setResizable(other.getResizable());
        }
        if (other.hasWidth()) {
            setWidth(other.getWidth());
        }
        if (other.hasMinWidth()) {
            setMinWidth(other.getMinWidth());
        }
        if (other.hasMaxWidth()) {
            setMaxWidth(other.getMaxWidth());
        }
        if (other.hasHidden()) {
            setHidden(other.getHidden());
        }
        if (other.hasFrozen()) {
            setFrozen(other.getFrozen());
        }
        if (other.hasVisible()) {
            setVisible(other.getVisible());
        }
        if (other.hasSearchable()) {
            setSearchable(other.getSearchable());
        }
        if (other.hasRenderer()) {
            setRenderer(other.getRenderer());
        }
        if (other.hasGrouped()) {
            setGrouped(other.getGrouped());
        }
        if (other.hasCollapsible()) {
            setCollapsible(other.getCollapsible());
        }
        if (other.hasId()) {
            setId(other.getId());
        }
        if (other.hasKey()) {
            setKey(other.getKey());
        }
        if (other.hasPriority()) {
            setPriority(other.getPriority());
        }
        if (other.hasLocked()) {
            setLocked(other.getLocked());
        }
        if (other.hasMovable()) {
            setMovable(other.getMovable());
        }
        if (other.hasRequired()) {
            setRequired(other.getRequired());
        }
        if (other.hasDisplayOrder()) {
            setDisplayOrder(other.getDisplayOrder());
        }
        // If our list is empty, other's list is adopted without copying and marked not mutable, so
        // a later add copies it first. Otherwise ours is made mutable and other's items are
        // appended; for example [a] merged with [b, c] gives [a, b, c].
        if (!other.labels.isEmpty()) {
            if (labels.isEmpty()) {
                labels = other.labels;
                bitField0_ = (bitField0_ & ~0x20000000);
            } else {
                ensureLabelsIsMutable();
                labels.addAll(other.labels);
            }
            onChanged();
        }
        if (other.hasSortable()) {
            setSortable(other.getSortable());
        }
        if (other.hasDraggable()) {
            setDraggable(other.getDraggable());
        }
        if (other.hasFiltered()) {
            setFiltered(other.getFiltered());
        }
        // Fields this code does not know, carried in other, are kept as well.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Returns true whatever fields are set.
        return true;
    }

    @Override
    public ColumnBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Column parsedMessage = null;
        try {
            parsedMessage = Column.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Column) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence marks for the first 32 fields in declaration order. Bit 0x20000000 is different: it
     * means labels is a private mutable copy, not that the field is present.
     */
    private int bitField0_;

    /**
     * Only bit 0 is used: presence of filtered.
     */
    private int bitField1_;

    /**
     * Presence bit 0x00000001; the same bit in the built Column.
     */
    private String name = "";
    public boolean hasName() {
        return (bitField0_ & 0x00000001) != 0;
    }
    public String getName() {
        return name;
    }

    public ByteString getNameBytes() {
        // Encodes as UTF-8 on each call, so every call yields a new ByteString.
        return ByteString.copyFromUtf8(name);
    }

    public ColumnBuilder setNameBytes(ByteString value) {
        // Decodes the bytes as UTF-8 and goes through setName, so the presence bit is set the same
        // way.
        return setName(value.toStringUtf8());
    }

    public ColumnBuilder setName(String value) {
        // null is rejected. An empty string still counts as set, because hasName reads the bit,
        // not the value.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearName() {
        // Drops presence as well as the value, so hasName is false afterwards, unlike after
        // setName("").
        bitField0_ = (bitField0_ & ~0x00000001);
        name = "";
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000002; same rules as name.
     */
    private String tooltip = "";
    public boolean hasTooltip() {
        return (bitField0_ & 0x00000002) != 0;
    }
    public String getTooltip() {
        return tooltip;
    }

    public ByteString getTooltipBytes() {
        return ByteString.copyFromUtf8(tooltip);
    }

    public ColumnBuilder setTooltipBytes(ByteString value) {
        return setTooltip(value.toStringUtf8());
    }

    public ColumnBuilder setTooltip(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        tooltip = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearTooltip() {
        bitField0_ = (bitField0_ & ~0x00000002);
        tooltip = "";
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000004; same rules as name.
     */
    private String icon = "";
    public boolean hasIcon() {
        return (bitField0_ & 0x00000004) != 0;
    }
    public String getIcon() {
        return icon;
    }

    public ByteString getIconBytes() {
        return ByteString.copyFromUtf8(icon);
    }

    public ColumnBuilder setIconBytes(ByteString value) {
        return setIcon(value.toStringUtf8());
    }

    public ColumnBuilder setIcon(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        icon = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearIcon() {
        bitField0_ = (bitField0_ & ~0x00000004);
        icon = "";
        onChanged();
        return this;
    }

    /**
     * Stored as the enum number, presence bit 0x00000008.
     */
    private int classType = 100;
    public boolean hasClassType() {
        return (bitField0_ & 0x00000008) != 0;
    }
    public ColumnClassType getClassType() {
        // A number that ColumnClassType.forNumber does not know yields STRING_CLASS_TYPE rather
        // than null.
        ColumnClassType result = ColumnClassType.forNumber(classType);
        return result == null ? ColumnClassType.STRING_CLASS_TYPE : result;
    }

    public ColumnBuilder setClassType(ColumnClassType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        // The number, not the constant, is kept, so unknown numbers merged in from a parsed Column
        // survive here until replaced.
        classType = value.getNumber();
        onChanged();
        return this;
    }

    public ColumnBuilder clearClassType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        classType = 100;
        onChanged();
        return this;
    }

    /**
     * Stored as a ColumnAlignment number, presence bit 0x00000010.
     */
    private int format = 100;
    public boolean hasFormat() {
        return (bitField0_ & 0x00000010) != 0;
    }
    public ColumnAlignment getFormat() {
        // Example: a stored 200 gives CENTER_ALIGNMENT_TYPE, while a stored 250 has no constant,
        // so forNumber returns null and LEFT_ALIGNMENT_TYPE comes back.
        ColumnAlignment result = ColumnAlignment.forNumber(format);
        return result == null ? ColumnAlignment.LEFT_ALIGNMENT_TYPE : result;
    }

    public ColumnBuilder setFormat(ColumnAlignment value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        format = value.getNumber();
        onChanged();
        return this;
    }

    public ColumnBuilder clearFormat() {
        bitField0_ = (bitField0_ & ~0x00000010);
        format = 100;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000020. Any int is stored as given, negatives included.
     */
    private int count = 0;
    public boolean hasCount() {
        return (bitField0_ & 0x00000020) != 0;
    }
    public int getCount() {
        return count;
    }

    public ColumnBuilder setCount(int value) {
        bitField0_ |= 0x00000020;
        count = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000020);
        count = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000040; no range check.
     */
    private int defaultIndent = 0;
    public boolean hasDefaultIndent() {
        return (bitField0_ & 0x00000040) != 0;
    }
    public int getDefaultIndent() {
        return defaultIndent;
    }

    public ColumnBuilder setDefaultIndent(int value) {
        bitField0_ |= 0x00000040;
        defaultIndent = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearDefaultIndent() {
        bitField0_ = (bitField0_ & ~0x00000040);
        defaultIndent = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000080. Nothing here ties it to the column's position in any table.
     */
    private int columnIndex = 0;
    public boolean hasColumnIndex() {
        return (bitField0_ & 0x00000080) != 0;
    }
    public int getColumnIndex() {
        return columnIndex;
    }

    public ColumnBuilder setColumnIndex(int value) {
        bitField0_ |= 0x00000080;
        columnIndex = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearColumnIndex() {
        bitField0_ = (bitField0_ & ~0x00000080);
        columnIndex = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000100.
     */
    private boolean editable = false;
    public boolean hasEditable() {
        return (bitField0_ & 0x00000100) != 0;
    }
    public boolean getEditable() {
        return editable;
    }

    /**
     * Same value as getEditable, in bean-style naming; the other flag fields follow the same
     * pattern.
     */
    public boolean isEditable() {
        return editable;
    }

    public ColumnBuilder setEditable(boolean value) {
        bitField0_ |= 0x00000100;
        editable = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearEditable() {
        bitField0_ = (bitField0_ & ~0x00000100);
        editable = false;
        onChanged();
        return this;
    }

    /**
     * Holds the nested CellBeanSpec while no field builder exists. Once getColumnTypeFieldBuilder
     * has run it stays null and columnTypeBuilder owns the value. Presence bit 0x00000200.
     */
    private CellBeanSpec columnType;
    private com.google.protobuf.SingleFieldBuilderV3<
            CellBeanSpec, CellBeanSpecBuilder, CellBeanSpecOrBuilder> columnTypeBuilder;
    public boolean hasColumnType() {
        return (bitField0_ & 0x00000200) != 0;
    }
    /**
     * Never returns null: an unset value reads as the CellBeanSpec default instance.
     */
    public CellBeanSpec getColumnType() {
        if (columnTypeBuilder == null) {
            return columnType == null ? CellBeanSpec.getDefaultInstance() : columnType;
        } else {
            return columnTypeBuilder.getMessage();
        }
    }

    /**
     * Replaces rather than merges. On the plain path null is rejected here; with a field builder
     * the value goes to setMessage.
     */
    public ColumnBuilder setColumnType(CellBeanSpec value) {
        if (columnTypeBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            columnType = value;
            onChanged();
        } else {
            columnTypeBuilder.setMessage(value);
        }
        bitField0_ |= 0x00000200;
        return this;
    }

    public ColumnBuilder setColumnType(CellBeanSpecBuilder builderForValue) {
        if (columnTypeBuilder == null) {
            // Built at once, so later edits to builderForValue do not reach this column.
            columnType = builderForValue.build();
            onChanged();
        } else {
            columnTypeBuilder.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000200;
        return this;
    }

    public ColumnBuilder mergeColumnType(CellBeanSpec value) {
        if (columnTypeBuilder == null) {
            // Merges only when a value other than the default is already set; then both are
            // combined field by field into a new message. Otherwise value simply takes the place
            // of what is there.
            if (((bitField0_ & 0x00000200) != 0) && columnType != null && columnType != CellBeanSpec.getDefaultInstance()) {
                columnType = CellBeanSpec.newBuilder(columnType).mergeFrom(value).buildPartial();
            } else {
                columnType = value;
            }
            onChanged();
        } else {
            columnTypeBuilder.mergeFrom(value);
        }
        bitField0_ |= 0x00000200;
        return this;
    }

    public ColumnBuilder clearColumnType() {
        // Drops presence even when a field builder exists; the builder is emptied, not discarded.
        if (columnTypeBuilder == null) {
            columnType = null;
            onChanged();
        } else {
            columnTypeBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    public CellBeanSpecBuilder getColumnTypeBuilder() {
        // Marks the field present even if the caller then changes nothing. Storage also moves to
        // the field builder for good, and edits on the returned builder show in this column's next
        // build.
        bitField0_ |= 0x00000200;
        onChanged();
        return getColumnTypeFieldBuilder().getBuilder();
    }
    /**
     * Read-only view that never creates a field builder.
     */
    public CellBeanSpecOrBuilder getColumnTypeOrBuilder() {
        if (columnTypeBuilder != null) {
            return columnTypeBuilder.getMessageOrBuilder();
        } else {
            return columnType == null ? CellBeanSpec.getDefaultInstance() : columnType;
        }
    }

    private com.google.protobuf.SingleFieldBuilderV3<
            CellBeanSpec, CellBeanSpecBuilder, CellBeanSpecOrBuilder> getColumnTypeFieldBuilder() {
        // Created once, seeded with the current value or the default instance. columnType is then
        // nulled so the value lives in one place only.
        if (columnTypeBuilder == null) {
            columnTypeBuilder = new com.google.protobuf.SingleFieldBuilderV3<
                    CellBeanSpec, CellBeanSpecBuilder, CellBeanSpecOrBuilder>(getColumnType(), getParentForChildren(), isClean());
            columnType = null;
        }
        return columnTypeBuilder;
    }

    /**
     * Stored as a ColumnSizing number, presence bit 0x00000400.
     */
    private int sizing = 100;
    public boolean hasSizing() {
        return (bitField0_ & 0x00000400) != 0;
    }
    public ColumnSizing getSizing() {
        // An unknown stored number reads as PREFERRED_SIZING rather than null.
        ColumnSizing result = ColumnSizing.forNumber(sizing);
        return result == null ? ColumnSizing.PREFERRED_SIZING : result;
    }

    public ColumnBuilder setSizing(ColumnSizing value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000400;
        sizing = value.getNumber();
        onChanged();
        return this;
    }

    public ColumnBuilder clearSizing() {
        bitField0_ = (bitField0_ & ~0x00000400);
        sizing = 100;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00000800.
     */
    private boolean resizable = false;
    public boolean hasResizable() {
        return (bitField0_ & 0x00000800) != 0;
    }
    public boolean getResizable() {
        return resizable;
    }

    public boolean isResizable() {
        return resizable;
    }

    public ColumnBuilder setResizable(boolean value) {
        bitField0_ |= 0x00000800;
        resizable = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearResizable() {
        bitField0_ = (bitField0_ & ~0x00000800);
        resizable = false;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00001000. No check ties width to minWidth or maxWidth; each of the three is
     * stored as given.
     */
    private int width = 0;
    public boolean hasWidth() {
        return (bitField0_ & 0x00001000) != 0;
    }
    public int getWidth() {
        return width;
    }

    public ColumnBuilder setWidth(int value) {
        bitField0_ |= 0x00001000;
        width = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearWidth() {
        bitField0_ = (bitField0_ & ~0x00001000);
        width = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00002000.
     */
    private int minWidth = 0;
    public boolean hasMinWidth() {
        return (bitField0_ & 0x00002000) != 0;
    }
    public int getMinWidth() {
        return minWidth;
    }

    public ColumnBuilder setMinWidth(int value) {
        bitField0_ |= 0x00002000;
        minWidth = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearMinWidth() {
        bitField0_ = (bitField0_ & ~0x00002000);
        minWidth = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00004000.
     */
    private int maxWidth = 0;
    public boolean hasMaxWidth() {
        return (bitField0_ & 0x00004000) != 0;
    }
    public int getMaxWidth() {
        return maxWidth;
    }

    public ColumnBuilder setMaxWidth(int value) {
        bitField0_ |= 0x00004000;
        maxWidth = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearMaxWidth() {
        bitField0_ = (bitField0_ & ~0x00004000);
        maxWidth = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00008000. It is stored separately from visible, and neither setter changes
     * the other.
     */
    private boolean hidden = false;
    public boolean hasHidden() {
        return (bitField0_ & 0x00008000) != 0;
    }
    public boolean getHidden() {
        return hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public ColumnBuilder setHidden(boolean value) {
        bitField0_ |= 0x00008000;
        hidden = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearHidden() {
        bitField0_ = (bitField0_ & ~0x00008000);
        hidden = false;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00010000.
     */
    private boolean frozen = false;
    public boolean hasFrozen() {
        return (bitField0_ & 0x00010000) != 0;
    }
    public boolean getFrozen() {
        return frozen;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public ColumnBuilder setFrozen(boolean value) {
        bitField0_ |= 0x00010000;
        frozen = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearFrozen() {
        bitField0_ = (bitField0_ & ~0x00010000);
        frozen = false;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00020000; the default false counts as unset only while the bit is off.
     */
    private boolean visible = false;
    public boolean hasVisible() {
        return (bitField0_ & 0x00020000) != 0;
    }
    public boolean getVisible() {
        return visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public ColumnBuilder setVisible(boolean value) {
        bitField0_ |= 0x00020000;
        visible = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearVisible() {
        bitField0_ = (bitField0_ & ~0x00020000);
        visible = false;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00040000.
     */
    private boolean searchable = false;
    public boolean hasSearchable() {
        return (bitField0_ & 0x00040000) != 0;
    }
    public boolean getSearchable() {
        return searchable;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public ColumnBuilder setSearchable(boolean value) {
        bitField0_ |= 0x00040000;
        searchable = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearSearchable() {
        bitField0_ = (bitField0_ & ~0x00040000);
        searchable = false;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00080000; same string rules as name.
     */
    private String renderer = "";
    public boolean hasRenderer() {
        return (bitField0_ & 0x00080000) != 0;
    }
    public String getRenderer() {
        return renderer;
    }

    public ByteString getRendererBytes() {
        return ByteString.copyFromUtf8(renderer);
    }

    public ColumnBuilder setRendererBytes(ByteString value) {
        return setRenderer(value.toStringUtf8());
    }

    public ColumnBuilder setRenderer(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00080000;
        renderer = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearRenderer() {
        bitField0_ = (bitField0_ & ~0x00080000);
        renderer = "";
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00100000.
     */
    private boolean grouped = false;
    public boolean hasGrouped() {
        return (bitField0_ & 0x00100000) != 0;
    }
    public boolean getGrouped() {
        return grouped;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public ColumnBuilder setGrouped(boolean value) {
        bitField0_ |= 0x00100000;
        grouped = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearGrouped() {
        bitField0_ = (bitField0_ & ~0x00100000);
        grouped = false;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00200000.
     */
    private boolean collapsible = false;
    public boolean hasCollapsible() {
        return (bitField0_ & 0x00200000) != 0;
    }
    public boolean getCollapsible() {
        return collapsible;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public ColumnBuilder setCollapsible(boolean value) {
        bitField0_ |= 0x00200000;
        collapsible = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearCollapsible() {
        bitField0_ = (bitField0_ & ~0x00200000);
        collapsible = false;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00400000; the only 64-bit value in the builder.
     */
    private long id = 0L;
    public boolean hasId() {
        return (bitField0_ & 0x00400000) != 0;
    }
    public long getId() {
        return id;
    }

    public ColumnBuilder setId(long value) {
        bitField0_ |= 0x00400000;
        id = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearId() {
        bitField0_ = (bitField0_ & ~0x00400000);
        id = 0L;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x00800000; same string rules as name.
     */
    private String key = "";
    public boolean hasKey() {
        return (bitField0_ & 0x00800000) != 0;
    }
    public String getKey() {
        return key;
    }

    public ByteString getKeyBytes() {
        return ByteString.copyFromUtf8(key);
    }

    public ColumnBuilder setKeyBytes(ByteString value) {
        return setKey(value.toStringUtf8());
    }

    public ColumnBuilder setKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00800000;
        key = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearKey() {
        bitField0_ = (bitField0_ & ~0x00800000);
        key = "";
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x01000000; any int, no ordering rule against other columns.
     */
    private int priority = 0;
    public boolean hasPriority() {
        return (bitField0_ & 0x01000000) != 0;
    }
    public int getPriority() {
        return priority;
    }

    public ColumnBuilder setPriority(int value) {
        bitField0_ |= 0x01000000;
        priority = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearPriority() {
        bitField0_ = (bitField0_ & ~0x01000000);
        priority = 0;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x02000000.
     */
    private boolean locked = false;
    public boolean hasLocked() {
        return (bitField0_ & 0x02000000) != 0;
    }
    public boolean getLocked() {
        return locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public ColumnBuilder setLocked(boolean value) {
        bitField0_ |= 0x02000000;
        locked = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearLocked() {
        bitField0_ = (bitField0_ & ~0x02000000);
        locked = false;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x04000000.
     */
    private boolean movable = false;
    public boolean hasMovable() {
        return (bitField0_ & 0x04000000) != 0;
    }
    public boolean getMovable() {
        return movable;
    }

    public boolean isMovable() {
        return movable;
    }

    public ColumnBuilder setMovable(boolean value) {
        bitField0_ |= 0x04000000;
        movable = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearMovable() {
        bitField0_ = (bitField0_ & ~0x04000000);
        movable = false;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x08000000. It is a plain flag value and is not consulted by isInitialized or
     * build.
     */
    private boolean required = false;
    public boolean hasRequired() {
        return (bitField0_ & 0x08000000) != 0;
    }
    public boolean getRequired() {
        return required;
    }

    public boolean isRequired() {
        return required;
    }

    public ColumnBuilder setRequired(boolean value) {
        bitField0_ |= 0x08000000;
        required = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearRequired() {
        bitField0_ = (bitField0_ & ~0x08000000);
        required = false;
        onChanged();
        return this;
    }

    /**
     * Presence bit 0x10000000, the last bit whose position is the same in the built Column.
     */
    private int displayOrder = 0;
    public boolean hasDisplayOrder() {
        return (bitField0_ & 0x10000000) != 0;
    }
    public int getDisplayOrder() {
        return displayOrder;
    }

    public ColumnBuilder setDisplayOrder(int value) {
        bitField0_ |= 0x10000000;
        displayOrder = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearDisplayOrder() {
        bitField0_ = (bitField0_ & ~0x10000000);
        displayOrder = 0;
        onChanged();
        return this;
    }

    /**
     * Starts as the shared empty list, which is read-only. It may also be a list shared with a
     * built Column or adopted from a merged one, which is why every write first goes through
     * ensureLabelsIsMutable.
     */
    private java.util.List<String> labels = java.util.Collections.emptyList();

    private void ensureLabelsIsMutable() {
        // Copy-on-write: the first write after creation, build or adoption copies the list into an
        // ArrayList and sets the mutable mark. Later writes reuse that copy.
        if ((bitField0_ & 0x20000000) == 0) {
            labels = new java.util.ArrayList<String>(labels);
            bitField0_ |= 0x20000000;
        }
    }

    public java.util.List<String> getLabelsList() {
        // The view follows later edits to the current list, but not once a copy-on-write swaps in
        // a new list.
        return java.util.Collections.unmodifiableList(labels);
    }
    public int getLabelsCount() {
        return labels.size();
    }
    public String getLabels(int index) {
        // An index outside 0 to count-1 throws from the list.
        return labels.get(index);
    }

    public ByteString getLabelsBytes(int index) {
        return ByteString.copyFromUtf8(labels.get(index));
    }

    public ColumnBuilder setLabels(int index, String value) {
        // Replaces an existing item; the index must already exist.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsIsMutable();
        labels.set(index, value);
        onChanged();
        return this;
    }

    public ColumnBuilder addLabels(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsIsMutable();
        labels.add(value);
        onChanged();
        return this;
    }

    public ColumnBuilder addAllLabels(Iterable<String> values) {
        ensureLabelsIsMutable();
        // Items are appended in iteration order through protobuf's helper.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(values, labels);
        onChanged();
        return this;
    }

    public ColumnBuilder clearLabels() {
        // Swaps in the shared empty list instead of emptying the old one, since that list may
        // belong to a built Column too.
        labels = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x20000000);
        onChanged();
        return this;
    }

    /**
     * Builder presence bit 0x40000000, which becomes 0x20000000 in the built Column.
     */
    private boolean sortable = false;
    public boolean hasSortable() {
        return (bitField0_ & 0x40000000) != 0;
    }
    public boolean getSortable() {
        return sortable;
    }

    public boolean isSortable() {
        return sortable;
    }

    public ColumnBuilder setSortable(boolean value) {
        bitField0_ |= 0x40000000;
        sortable = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearSortable() {
        bitField0_ = (bitField0_ & ~0x40000000);
        sortable = false;
        onChanged();
        return this;
    }

    /**
     * Builder presence bit 0x80000000, the int's sign bit, hence the != 0 tests; it becomes
     * 0x40000000 in the Column.
     */
    private boolean draggable = false;
    public boolean hasDraggable() {
        return (bitField0_ & 0x80000000) != 0;
    }
    public boolean getDraggable() {
        return draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public ColumnBuilder setDraggable(boolean value) {
        bitField0_ |= 0x80000000;
        draggable = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearDraggable() {
        bitField0_ = (bitField0_ & ~0x80000000);
        draggable = false;
        onChanged();
        return this;
    }

    /**
     * The only field past the first 32, so its presence sits in bit 0 of bitField1_; buildPartial
     * moves it to 0x80000000 in the Column.
     */
    private boolean filtered = false;
    public boolean hasFiltered() {
        return (bitField1_ & 0x00000001) != 0;
    }
    public boolean getFiltered() {
        return filtered;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public ColumnBuilder setFiltered(boolean value) {
        bitField1_ |= 0x00000001;
        filtered = value;
        onChanged();
        return this;
    }

    public ColumnBuilder clearFiltered() {
        bitField1_ = (bitField1_ & ~0x00000001);
        filtered = false;
        onChanged();
        return this;
    }

    /**
     * The filter of a column works on its value class.
     */
    public ColumnClassType getFilterType() {
        // Reads the same stored classType as getClassType, with the same STRING_CLASS_TYPE
        // fallback.
        return getClassType();
    }

    /**
     * The alignment of the column's cells.
     */
    public ColumnAlignment getSpec() {
        // Same value as getFormat, including the LEFT_ALIGNMENT_TYPE fallback for unknown numbers.
        return getFormat();
    }

    @Override
    public final ColumnBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        // Overridden only to return ColumnBuilder for chaining.
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final ColumnBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
