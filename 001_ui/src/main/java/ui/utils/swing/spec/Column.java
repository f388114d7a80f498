/*
 * Column is an immutable protocol-buffer message describing one table column, with 33 fields.
 * Presence of each single-valued field is tracked by its own bit in bitField0_, while the repeated
 * labels field counts as present when it is non-empty. The private stream constructor fills fields
 * from wire tags, and PARSER hands every parse to it. writeTo and getSerializedSize then walk the
 * same presence bits in field-number order, so what is written matches what was read or built.
 * equals and hashCode compare presence first and values second. New instances come from builders
 * obtained through newBuilder or toBuilder, which start from the shared DEFAULT_INSTANCE.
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
 * One column of a table: its heading, value class, alignment and behaviour.
 */
public final class Column extends LayoutMessage implements ColumnOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Presence bits, one per single-valued field. Fields 1 to 29 use bit n-1 (name 0x1 up to
     * displayOrder 0x10000000). Labels has no bit, so fields 31, 32 and 33 take bits 29, 30 and
     * 31. Bit 31 (filtered) is the int's sign bit, which is why every check tests "!= 0" and never
     * "> 0".
     */
    int bitField0_;
    String name;
    String tooltip;
    String icon;
    /**
     * Holds the raw enum number rather than the enum constant, so equals and hashCode work on
     * ints. getClassType converts the number on each call.
     */
    int classType;
    int format;
    int count;
    int defaultIndent;
    int columnIndex;
    boolean editable;
    CellBeanSpec columnType;
    int sizing;
    boolean resizable;
    int width;
    int minWidth;
    int maxWidth;
    boolean hidden;
    boolean frozen;
    boolean visible;
    boolean searchable;
    String renderer;
    boolean grouped;
    boolean collapsible;
    long id;
    String key;
    int priority;
    boolean locked;
    boolean movable;
    boolean required;
    int displayOrder;
    /**
     * Either the shared immutable empty list or, after parsing, an unmodifiable ArrayList. It is
     * never mutated after construction.
     */
    java.util.List<String> labels;
    boolean sortable;
    boolean draggable;
    boolean filtered;

    /**
     * Does not call this(), so every field starts at the Java default: null strings, zero numbers,
     * a null labels list and a zero bitField0_. The caller must therefore assign all of them, or
     * getters such as getLabelsCount would fail on null.
     */
    Column(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the value each getter reports when its field is unset. Strings become empty rather than
     * null, the three enum fields start at 100 rather than 0, and labels shares the immutable
     * empty list. DEFAULT_INSTANCE is built with exactly these values and a zero bitField0_.
     */
    private Column() {
        name = "";
        tooltip = "";
        icon = "";
        classType = 100;
        format = 100;
        count = 0;
        defaultIndent = 0;
        columnIndex = 0;
        editable = false;
        sizing = 100;
        resizable = false;
        width = 0;
        minWidth = 0;
        maxWidth = 0;
        hidden = false;
        frozen = false;
        visible = false;
        searchable = false;
        renderer = "";
        grouped = false;
        collapsible = false;
        id = 0L;
        key = "";
        priority = 0;
        locked = false;
        movable = false;
        required = false;
        displayOrder = 0;
        labels = java.util.Collections.emptyList();
        sortable = false;
        draggable = false;
        filtered = false;
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private Column(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Running the default constructor first means a field missing from the input keeps its
        // default, and its presence bit stays clear.
        this();
        // Collects fields with unrecognised numbers and enum numbers that have no constant, so
        // they survive a read-then-write round trip.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Local flag word that only records whether labels has been swapped for a fresh ArrayList.
        // It is kept apart from bitField0_, whose bit 0x20000000 belongs to sortable.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, combined with the wire type.
                // For example 10 = (1 << 3) | 2 is name as a length-delimited string, and 32 = (4
                // << 3) | 0 is classType as a varint. readTag returns 0 at end of input, which
                // ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        bitField0_ |= 0x00000001;
                        name = input.readString();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        tooltip = input.readString();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        icon = input.readString();
                        break;
                    }
                    case 32: {
                        int rawValue = input.readEnum();
                        // An enum number with no ColumnClassType constant is stored as unknown
                        // field 4, leaving classType and its presence bit untouched. hasClassType
                        // then stays false, but writeTo still emits the number through the unknown
                        // fields.
                        if (ColumnClassType.forNumber(rawValue) == null) {
                            unknownFields.mergeVarintField(4, rawValue);
                        } else {
                            bitField0_ |= 0x00000008;
                            classType = rawValue;
                        }
                        break;
                    }
                    case 40: {
                        int rawValue = input.readEnum();
                        // Same rule for the alignment enum: a number ColumnAlignment does not know
                        // goes to unknown field 5, and format keeps its default.
                        if (ColumnAlignment.forNumber(rawValue) == null) {
                            unknownFields.mergeVarintField(5, rawValue);
                        } else {
                            bitField0_ |= 0x00000010;
                            format = rawValue;
                        }
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        count = input.readInt32();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        defaultIndent = input.readInt32();
                        break;
                    }
                    case 64: {
                        bitField0_ |= 0x00000080;
                        columnIndex = input.readInt32();
                        break;
                    }
                    case 72: {
                        bitField0_ |= 0x00000100;
                        editable = input.readBool();
                        break;
                    }
                    case 82: {
                        // a field that appears twice is merged, as the wire format asks
                        CellBeanSpecBuilder subBuilder = null;
                        // If field 10 was already read, the earlier value is turned into a builder
                        // so the new occurrence is merged into it rather than replacing it. For
                        // example, a first occurrence with one sub-field set followed by a second
                        // with another yields both set.
                        if ((bitField0_ & 0x00000200) != 0) {
                            subBuilder = columnType.toBuilder();
                        }
                        // The nested message is read with CellBeanSpec's own parser and the same
                        // extension registry.
                        columnType = input.readMessage(CellBeanSpec.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(columnType);
                            // buildPartial is used so a merged sub-message is accepted without an
                            // initialization check, just as the plain read above is.
                            columnType = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000200;
                        break;
                    }
                    case 88: {
                        int rawValue = input.readEnum();
                        // Unknown sizing numbers are kept as unknown field 11, with the same
                        // handling as the other two enums. The tag is 88 = (11 << 3) | 0.
                        if (ColumnSizing.forNumber(rawValue) == null) {
                            unknownFields.mergeVarintField(11, rawValue);
                        } else {
                            bitField0_ |= 0x00000400;
                            sizing = rawValue;
                        }
                        break;
                    }
                    case 96: {
                        bitField0_ |= 0x00000800;
                        resizable = input.readBool();
                        break;
                    }
                    case 104: {
                        bitField0_ |= 0x00001000;
                        width = input.readInt32();
                        break;
                    }
                    case 112: {
                        bitField0_ |= 0x00002000;
                        minWidth = input.readInt32();
                        break;
                    }
                    case 120: {
                        bitField0_ |= 0x00004000;
                        maxWidth = input.readInt32();
                        break;
                    }
                    // From field 16 on, the tag no longer fits in one varint byte (128 = 16 << 3).
                    // readTag still returns it as a single int.
                    case 128: {
                        bitField0_ |= 0x00008000;
                        hidden = input.readBool();
                        break;
                    }
                    case 136: {
                        bitField0_ |= 0x00010000;
                        frozen = input.readBool();
                        break;
                    }
                    case 144: {
                        bitField0_ |= 0x00020000;
                        visible = input.readBool();
                        break;
                    }
                    case 152: {
                        bitField0_ |= 0x00040000;
                        searchable = input.readBool();
                        break;
                    }
                    case 162: {
                        bitField0_ |= 0x00080000;
                        renderer = input.readString();
                        break;
                    }
                    case 168: {
                        bitField0_ |= 0x00100000;
                        grouped = input.readBool();
                        break;
                    }
                    case 176: {
                        bitField0_ |= 0x00200000;
                        collapsible = input.readBool();
                        break;
                    }
                    case 184: {
                        bitField0_ |= 0x00400000;
                        id = input.readInt64();
                        break;
                    }
                    case 194: {
                        bitField0_ |= 0x00800000;
                        key = input.readString();
                        break;
                    }
                    case 200: {
                        bitField0_ |= 0x01000000;
                        priority = input.readInt32();
                        break;
                    }
                    case 208: {
                        bitField0_ |= 0x02000000;
                        locked = input.readBool();
                        break;
                    }
                    case 216: {
                        bitField0_ |= 0x04000000;
                        movable = input.readBool();
                        break;
                    }
                    case 224: {
                        bitField0_ |= 0x08000000;
                        required = input.readBool();
                        break;
                    }
                    case 232: {
                        bitField0_ |= 0x10000000;
                        displayOrder = input.readInt32();
                        break;
                    }
                    case 242: {
                        // The first label replaces the shared immutable empty list with a new
                        // ArrayList. Every later occurrence of tag 242 (field 30) appends in wire
                        // order, and duplicates are kept.
                        if ((mutable_bitField0_ & 0x20000000) == 0) {
                            labels = new java.util.ArrayList<String>();
                            mutable_bitField0_ |= 0x20000000;
                        }
                        labels.add(input.readString());
                        break;
                    }
                    case 248: {
                        // Field 31 uses bit 29 because labels, field 30, has no presence bit.
                        bitField0_ |= 0x20000000;
                        sortable = input.readBool();
                        break;
                    }
                    case 256: {
                        bitField0_ |= 0x40000000;
                        draggable = input.readBool();
                        break;
                    }
                    case 264: {
                        // Setting bit 31 makes bitField0_ negative. This is harmless, since every
                        // test masks the bit and compares with zero.
                        bitField0_ |= 0x80000000;
                        filtered = input.readBool();
                        break;
                    }
                    default: {
                        // parseUnknownField stores the field among unknownFields. When it returns
                        // false, the tag ended a group, and reading stops as at end of input.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the message as read so far, so a caller catching the exception can still
            // inspect the fields parsed before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure from the stream is rethrown as a protocol-buffer exception,
            // with the partial message attached in the same way.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure. This ensures the partial message attached to an
            // exception also has an unmodifiable labels list and its unknown fields assigned.
            if ((mutable_bitField0_ & 0x20000000) != 0) {
                labels = java.util.Collections.unmodifiableList(labels);
            }
            // Assigns the inherited unknown-field set that getUnknownFields, writeTo, equals and
            // hashCode read later.
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.columnDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.columnFieldAccessorTable.ensureFieldAccessorsInitialized(Column.class, ColumnBuilder.class);
    }

    public boolean hasName() {
        // Presence comes only from the bit. A name explicitly set to "" reports true here, while
        // the default "" reports false.
        return (bitField0_ & 0x00000001) != 0;
    }

    public String getName() {
        return name;
    }

    public ByteString getNameBytes() {
        // Encodes the string as UTF-8 on every call; the result is not cached.
        return ByteString.copyFromUtf8(name);
    }

    public boolean hasTooltip() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public String getTooltip() {
        return tooltip;
    }

    public ByteString getTooltipBytes() {
        return ByteString.copyFromUtf8(tooltip);
    }

    public boolean hasIcon() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public String getIcon() {
        return icon;
    }

    public ByteString getIconBytes() {
        return ByteString.copyFromUtf8(icon);
    }

    public boolean hasClassType() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public ColumnClassType getClassType() {
        // forNumber returns null for a number with no constant. That case yields
        // STRING_CLASS_TYPE, so this getter never returns null.
        ColumnClassType result = ColumnClassType.forNumber(classType);
        return result == null ? ColumnClassType.STRING_CLASS_TYPE : result;
    }

    public boolean hasFormat() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public ColumnAlignment getFormat() {
        // Falls back to LEFT_ALIGNMENT_TYPE when the stored number has no ColumnAlignment
        // constant.
        ColumnAlignment result = ColumnAlignment.forNumber(format);
        return result == null ? ColumnAlignment.LEFT_ALIGNMENT_TYPE : result;
    }

    public boolean hasCount() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public int getCount() {
        return count;
    }

    public boolean hasDefaultIndent() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public int getDefaultIndent() {
        return defaultIndent;
    }

    public boolean hasColumnIndex() {
        return (bitField0_ & 0x00000080) != 0;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public boolean hasEditable() {
        return (bitField0_ & 0x00000100) != 0;
    }

    public boolean getEditable() {
        return editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean hasColumnType() {
        return (bitField0_ & 0x00000200) != 0;
    }

    public CellBeanSpec getColumnType() {
        // columnType is null unless field 10 was read or assigned. In that case the default
        // CellBeanSpec is returned, so callers never see null.
        return columnType == null ? CellBeanSpec.getDefaultInstance() : columnType;
    }

    public CellBeanSpecOrBuilder getColumnTypeOrBuilder() {
        // Returns the same object as getColumnType: on an immutable message, the OrBuilder view is
        // the message itself.
        return columnType == null ? CellBeanSpec.getDefaultInstance() : columnType;
    }

    public boolean hasSizing() {
        return (bitField0_ & 0x00000400) != 0;
    }

    public ColumnSizing getSizing() {
        // Falls back to PREFERRED_SIZING when the stored number has no ColumnSizing constant.
        ColumnSizing result = ColumnSizing.forNumber(sizing);
        return result == null ? ColumnSizing.PREFERRED_SIZING : result;
    }

    public boolean hasResizable() {
        return (bitField0_ & 0x00000800) != 0;
    }

    public boolean getResizable() {
        return resizable;
    }

    public boolean isResizable() {
        return resizable;
    }

    public boolean hasWidth() {
        return (bitField0_ & 0x00001000) != 0;
    }

    public int getWidth() {
        return width;
    }

    public boolean hasMinWidth() {
        return (bitField0_ & 0x00002000) != 0;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public boolean hasMaxWidth() {
        return (bitField0_ & 0x00004000) != 0;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public boolean hasHidden() {
        return (bitField0_ & 0x00008000) != 0;
    }

    public boolean getHidden() {
        return hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean hasFrozen() {
        return (bitField0_ & 0x00010000) != 0;
    }

    public boolean getFrozen() {
        return frozen;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean hasVisible() {
        return (bitField0_ & 0x00020000) != 0;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean hasSearchable() {
        return (bitField0_ & 0x00040000) != 0;
    }

    public boolean getSearchable() {
        return searchable;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public boolean hasRenderer() {
        return (bitField0_ & 0x00080000) != 0;
    }

    public String getRenderer() {
        return renderer;
    }

    public ByteString getRendererBytes() {
        return ByteString.copyFromUtf8(renderer);
    }

    public boolean hasGrouped() {
        return (bitField0_ & 0x00100000) != 0;
    }

    public boolean getGrouped() {
        return grouped;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public boolean hasCollapsible() {
        return (bitField0_ & 0x00200000) != 0;
    }

    public boolean getCollapsible() {
        return collapsible;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public boolean hasId() {
        return (bitField0_ & 0x00400000) != 0;
    }

    public long getId() {
        return id;
    }

    public boolean hasKey() {
        return (bitField0_ & 0x00800000) != 0;
    }

    public String getKey() {
        return key;
    }

    public ByteString getKeyBytes() {
        return ByteString.copyFromUtf8(key);
    }

    public boolean hasPriority() {
        return (bitField0_ & 0x01000000) != 0;
    }

    public int getPriority() {
        return priority;
    }

    public boolean hasLocked() {
        return (bitField0_ & 0x02000000) != 0;
    }

    public boolean getLocked() {
        return locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean hasMovable() {
        return (bitField0_ & 0x04000000) != 0;
    }

    public boolean getMovable() {
        return movable;
    }

    public boolean isMovable() {
        return movable;
    }

    public boolean hasRequired() {
        return (bitField0_ & 0x08000000) != 0;
    }

    public boolean getRequired() {
        return required;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean hasDisplayOrder() {
        return (bitField0_ & 0x10000000) != 0;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public java.util.List<String> getLabelsList() {
        // Returns the stored list itself, which is unmodifiable after parsing, so callers cannot
        // add labels through it.
        return labels;
    }

    public int getLabelsCount() {
        return labels.size();
    }

    public String getLabels(int index) {
        // An index outside 0 to getLabelsCount()-1 makes the list throw IndexOutOfBoundsException.
        return labels.get(index);
    }

    public ByteString getLabelsBytes(int index) {
        return ByteString.copyFromUtf8(labels.get(index));
    }

    public boolean hasSortable() {
        return (bitField0_ & 0x20000000) != 0;
    }

    public boolean getSortable() {
        return sortable;
    }

    public boolean isSortable() {
        return sortable;
    }

    public boolean hasDraggable() {
        return (bitField0_ & 0x40000000) != 0;
    }

    public boolean getDraggable() {
        return draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean hasFiltered() {
        // Compared with zero rather than with the mask's sign, because this bit is the int's sign
        // bit.
        return (bitField0_ & 0x80000000) != 0;
    }

    public boolean getFiltered() {
        return filtered;
    }

    public boolean isFiltered() {
        return filtered;
    }

    /**
     * The filter of a column works on its value class.
     */
    public ColumnClassType getFilterType() {
        // Gives the same result as getClassType, including its STRING_CLASS_TYPE fallback.
        return getClassType();
    }

    /**
     * The alignment of the column's cells.
     */
    public ColumnAlignment getSpec() {
        // Gives the same result as getFormat, including its LEFT_ALIGNMENT_TYPE fallback.
        return getFormat();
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
        // Emits only fields whose presence bit is set, in ascending field number. A field
        // explicitly set to its default value is still written, while an unset one is left out.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, name);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, tooltip);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, icon);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeEnum(4, classType);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeEnum(5, format);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeInt32(6, count);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeInt32(7, defaultIndent);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeInt32(8, columnIndex);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeBool(9, editable);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            // Uses the getter, so a present bit with a null columnType would write the default
            // CellBeanSpec instead of failing.
            output.writeMessage(10, getColumnType());
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeEnum(11, sizing);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeBool(12, resizable);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeInt32(13, width);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            output.writeInt32(14, minWidth);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            output.writeInt32(15, maxWidth);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            output.writeBool(16, hidden);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            output.writeBool(17, frozen);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            output.writeBool(18, visible);
        }
        if ((bitField0_ & 0x00040000) != 0) {
            output.writeBool(19, searchable);
        }
        if ((bitField0_ & 0x00080000) != 0) {
            output.writeString(20, renderer);
        }
        if ((bitField0_ & 0x00100000) != 0) {
            output.writeBool(21, grouped);
        }
        if ((bitField0_ & 0x00200000) != 0) {
            output.writeBool(22, collapsible);
        }
        if ((bitField0_ & 0x00400000) != 0) {
            output.writeInt64(23, id);
        }
        if ((bitField0_ & 0x00800000) != 0) {
            output.writeString(24, key);
        }
        if ((bitField0_ & 0x01000000) != 0) {
            output.writeInt32(25, priority);
        }
        if ((bitField0_ & 0x02000000) != 0) {
            output.writeBool(26, locked);
        }
        if ((bitField0_ & 0x04000000) != 0) {
            output.writeBool(27, movable);
        }
        if ((bitField0_ & 0x08000000) != 0) {
            output.writeBool(28, required);
        }
        if ((bitField0_ & 0x10000000) != 0) {
            output.writeInt32(29, displayOrder);
        }
        // Writes one entry with field number 30 per label, in list order, with no presence check;
        // an empty list writes nothing. This must stay between fields 29 and 31 to keep ascending
        // order.
        for (String element : labels) {
            output.writeString(30, element);
        }
        if ((bitField0_ & 0x20000000) != 0) {
            output.writeBool(31, sortable);
        }
        if ((bitField0_ & 0x40000000) != 0) {
            output.writeBool(32, draggable);
        }
        if ((bitField0_ & 0x80000000) != 0) {
            output.writeBool(33, filtered);
        }
        // Unknown fields go last, including enum numbers that had no constant when parsed.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed. The message is immutable, so a cached size stays
        // correct.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        // Each branch below must mirror the matching branch in writeTo exactly, or the reported
        // size will not match the bytes written.
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputStream.computeStringSize(1, name);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputStream.computeStringSize(2, tooltip);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputStream.computeStringSize(3, icon);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputStream.computeEnumSize(4, classType);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputStream.computeEnumSize(5, format);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputStream.computeInt32Size(6, count);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputStream.computeInt32Size(7, defaultIndent);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputStream.computeInt32Size(8, columnIndex);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputStream.computeBoolSize(9, editable);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputStream.computeMessageSize(10, getColumnType());
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputStream.computeEnumSize(11, sizing);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputStream.computeBoolSize(12, resizable);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputStream.computeInt32Size(13, width);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size += CodedOutputStream.computeInt32Size(14, minWidth);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            size += CodedOutputStream.computeInt32Size(15, maxWidth);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            size += CodedOutputStream.computeBoolSize(16, hidden);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            size += CodedOutputStream.computeBoolSize(17, frozen);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            size += CodedOutputStream.computeBoolSize(18, visible);
        }
        if ((bitField0_ & 0x00040000) != 0) {
            size += CodedOutputStream.computeBoolSize(19, searchable);
        }
        if ((bitField0_ & 0x00080000) != 0) {
            size += CodedOutputStream.computeStringSize(20, renderer);
        }
        if ((bitField0_ & 0x00100000) != 0) {
            size += CodedOutputStream.computeBoolSize(21, grouped);
        }
        if ((bitField0_ & 0x00200000) != 0) {
            size += CodedOutputStream.computeBoolSize(22, collapsible);
        }
        if ((bitField0_ & 0x00400000) != 0) {
            size += CodedOutputStream.computeInt64Size(23, id);
        }
        if ((bitField0_ & 0x00800000) != 0) {
            size += CodedOutputStream.computeStringSize(24, key);
        }
        if ((bitField0_ & 0x01000000) != 0) {
            size += CodedOutputStream.computeInt32Size(25, priority);
        }
        if ((bitField0_ & 0x02000000) != 0) {
            size += CodedOutputStream.computeBoolSize(26, locked);
        }
        if ((bitField0_ & 0x04000000) != 0) {
            size += CodedOutputStream.computeBoolSize(27, movable);
        }
        if ((bitField0_ & 0x08000000) != 0) {
            size += CodedOutputStream.computeBoolSize(28, required);
        }
        if ((bitField0_ & 0x10000000) != 0) {
            size += CodedOutputStream.computeInt32Size(29, displayOrder);
        }
        for (String element : labels) {
            // Every label adds its own tag plus length-prefixed UTF-8 bytes, mirroring the loop in
            // writeTo.
            size += CodedOutputStream.computeStringSize(30, element);
        }
        if ((bitField0_ & 0x20000000) != 0) {
            size += CodedOutputStream.computeBoolSize(31, sortable);
        }
        if ((bitField0_ & 0x40000000) != 0) {
            size += CodedOutputStream.computeBoolSize(32, draggable);
        }
        if ((bitField0_ & 0x80000000) != 0) {
            size += CodedOutputStream.computeBoolSize(33, filtered);
        }
        // Unknown fields count toward the size just as writeTo writes them.
        size += getUnknownFields().getSerializedSize();
        // Cached for later calls, including those made while writing nested messages.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Column)) {
            // Any other object is left to the superclass's comparison.
            return super.equals(obj);
        }
        Column other = (Column) obj;

        // Each field is compared in two steps: presence must match, and values are compared only
        // when both are present. A set field therefore never equals an unset one, even if both
        // hold the default value.
        if (hasName() != other.hasName()) {
            return false;
        }
        if (hasName() && !getName().equals(other.getName())) {
            return false;
        }
        if (hasTooltip() != other.hasTooltip()) {
            return false;
        }
        if (hasTooltip() && !getTooltip().equals(other.getTooltip())) {
            return false;
        }
        if (hasIcon() != other.hasIcon()) {
            return false;
        }
        if (hasIcon() && !getIcon().equals(other.getIcon())) {
            return false;
        }
        if (hasClassType() != other.hasClassType()) {
            return false;
        }
        // Compares the raw numbers, so two messages with the same enum number are equal without
        // converting to ColumnClassType.
        if (hasClassType() && classType != other.classType) {
            return false;
        }
        if (hasFormat() != other.hasFormat()) {
            return false;
        }
        if (hasFormat() && format != other.format) {
            return false;
        }
        if (hasCount() != other.hasCount()) {
            return false;
        }
        if (hasCount() && getCount() != other.getCount()) {
            return false;
        }
        if (hasDefaultIndent() != other.hasDefaultIndent()) {
            return false;
        }
        if (hasDefaultIndent() && getDefaultIndent() != other.getDefaultIndent()) {
            return false;
        }
        if (hasColumnIndex() != other.hasColumnIndex()) {
            return false;
        }
        if (hasColumnIndex() && getColumnIndex() != other.getColumnIndex()) {
            return false;
        }
        if (hasEditable() != other.hasEditable()) {
            return false;
        }
        if (hasEditable() && getEditable() != other.getEditable()) {
            return false;
        }
        if (hasColumnType() != other.hasColumnType()) {
            return false;
        }
        // Nested messages are compared with CellBeanSpec's own equals, through the getter so a
        // null field counts as the default instance.
        if (hasColumnType() && !getColumnType().equals(other.getColumnType())) {
            return false;
        }
        if (hasSizing() != other.hasSizing()) {
            return false;
        }
        if (hasSizing() && sizing != other.sizing) {
            return false;
        }
        if (hasResizable() != other.hasResizable()) {
            return false;
        }
        if (hasResizable() && getResizable() != other.getResizable()) {
            return false;
        }
        if (hasWidth() != other.hasWidth()) {
            return false;
        }
        if (hasWidth() && getWidth() != other.getWidth()) {
            return false;
        }
        if (hasMinWidth() != other.hasMinWidth()) {
            return false;
        }
        if (hasMinWidth() && getMinWidth() != other.getMinWidth()) {
            return false;
        }
        if (hasMaxWidth() != other.hasMaxWidth()) {
            return false;
        }
        if (hasMaxWidth() && getMaxWidth() != other.getMaxWidth()) {
            return false;
        }
        if (hasHidden() != other.hasHidden()) {
            return false;
        }
        if (hasHidden() && getHidden() != other.getHidden()) {
            return false;
        }
        if (hasFrozen() != other.hasFrozen()) {
            return false;
        }
        if (hasFrozen() && getFrozen() != other.getFrozen()) {
            return false;
        }
        if (hasVisible() != other.hasVisible()) {
            return false;
        }
        if (hasVisible() && getVisible() != other.getVisible()) {
            return false;
        }
        if (hasSearchable() != other.hasSearchable()) {
            return false;
        }
        if (hasSearchable() && getSearchable() != other.getSearchable()) {
            return false;
        }
        if (hasRenderer() != other.hasRenderer()) {
            return false;
        }
        if (hasRenderer() && !getRenderer().equals(other.getRenderer())) {
            return false;
        }
        if (hasGrouped() != other.hasGrouped()) {
            return false;
        }
        if (hasGrouped() && getGrouped() != other.getGrouped()) {
            return false;
        }
        if (hasCollapsible() != other.hasCollapsible()) {
            return false;
        }
        if (hasCollapsible() && getCollapsible() != other.getCollapsible()) {
            return false;
        }
        if (hasId() != other.hasId()) {
            return false;
        }
        if (hasId() && getId() != other.getId()) {
            return false;
        }
        if (hasKey() != other.hasKey()) {
            return false;
        }
        if (hasKey() && !getKey().equals(other.getKey())) {
            return false;
        }
        if (hasPriority() != other.hasPriority()) {
            return false;
        }
        if (hasPriority() && getPriority() != other.getPriority()) {
            return false;
        }
        if (hasLocked() != other.hasLocked()) {
            return false;
        }
        if (hasLocked() && getLocked() != other.getLocked()) {
            return false;
        }
        if (hasMovable() != other.hasMovable()) {
            return false;
        }
        if (hasMovable() && getMovable() != other.getMovable()) {
            return false;
        }
        if (hasRequired() != other.hasRequired()) {
            return false;
        }
        if (hasRequired() && getRequired() != other.getRequired()) {
            return false;
        }
        if (hasDisplayOrder() != other.hasDisplayOrder()) {
            return false;
        }
        if (hasDisplayOrder() && getDisplayOrder() != other.getDisplayOrder()) {
            return false;
        }
        // Labels have no presence bit and are compared as whole lists. Order and duplicates
        // matter: [a, b] does not equal [b, a].
        if (!labels.equals(other.labels)) {
            return false;
        }
        if (hasSortable() != other.hasSortable()) {
            return false;
        }
        if (hasSortable() && getSortable() != other.getSortable()) {
            return false;
        }
        if (hasDraggable() != other.hasDraggable()) {
            return false;
        }
        if (hasDraggable() && getDraggable() != other.getDraggable()) {
            return false;
        }
        if (hasFiltered() != other.hasFiltered()) {
            return false;
        }
        if (hasFiltered() && getFiltered() != other.getFiltered()) {
            return false;
        }
        // Equal known fields are not enough; the preserved unknown fields must match as well.
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // A stored non-zero hash is reused, which holds only because the message never changes
        // after construction.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from 41 and the descriptor, then mixes each present field's number (times 37)
        // followed by its value (times 53). The same value in two different fields therefore gives
        // different hashes. With only name set, the hash is ((19*41 + d)*37 + 1)*53 +
        // name.hashCode(), then times 29 plus the unknown-field hash, where d is the descriptor
        // hash.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasName()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getName().hashCode();
        }
        if (hasTooltip()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getTooltip().hashCode();
        }
        if (hasIcon()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getIcon().hashCode();
        }
        if (hasClassType()) {
            hash = (37 * hash) + 4;
            // Mixes the raw enum number, matching the raw comparison in equals.
            hash = (53 * hash) + classType;
        }
        if (hasFormat()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + format;
        }
        if (hasCount()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getCount();
        }
        if (hasDefaultIndent()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getDefaultIndent();
        }
        if (hasColumnIndex()) {
            hash = (37 * hash) + 8;
            hash = (53 * hash) + getColumnIndex();
        }
        if (hasEditable()) {
            hash = (37 * hash) + 9;
            // Booleans go through hashBoolean, which maps true and false to fixed ints.
            hash = (53 * hash) + Internal.hashBoolean(getEditable());
        }
        if (hasColumnType()) {
            hash = (37 * hash) + 10;
            hash = (53 * hash) + getColumnType().hashCode();
        }
        if (hasSizing()) {
            hash = (37 * hash) + 11;
            hash = (53 * hash) + sizing;
        }
        if (hasResizable()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + Internal.hashBoolean(getResizable());
        }
        if (hasWidth()) {
            hash = (37 * hash) + 13;
            hash = (53 * hash) + getWidth();
        }
        if (hasMinWidth()) {
            hash = (37 * hash) + 14;
            hash = (53 * hash) + getMinWidth();
        }
        if (hasMaxWidth()) {
            hash = (37 * hash) + 15;
            hash = (53 * hash) + getMaxWidth();
        }
        if (hasHidden()) {
            hash = (37 * hash) + 16;
            hash = (53 * hash) + Internal.hashBoolean(getHidden());
        }
        if (hasFrozen()) {
            hash = (37 * hash) + 17;
            hash = (53 * hash) + Internal.hashBoolean(getFrozen());
        }
        if (hasVisible()) {
            hash = (37 * hash) + 18;
            hash = (53 * hash) + Internal.hashBoolean(getVisible());
        }
        if (hasSearchable()) {
            hash = (37 * hash) + 19;
            hash = (53 * hash) + Internal.hashBoolean(getSearchable());
        }
        if (hasRenderer()) {
            hash = (37 * hash) + 20;
            hash = (53 * hash) + getRenderer().hashCode();
        }
        if (hasGrouped()) {
            hash = (37 * hash) + 21;
            hash = (53 * hash) + Internal.hashBoolean(getGrouped());
        }
        if (hasCollapsible()) {
            hash = (37 * hash) + 22;
            hash = (53 * hash) + Internal.hashBoolean(getCollapsible());
        }
        if (hasId()) {
            hash = (37 * hash) + 23;
            // hashLong folds the 64-bit id into an int.
            hash = (53 * hash) + Internal.hashLong(getId());
        }
        if (hasKey()) {
            hash = (37 * hash) + 24;
            hash = (53 * hash) + getKey().hashCode();
        }
        if (hasPriority()) {
            hash = (37 * hash) + 25;
            hash = (53 * hash) + getPriority();
        }
        if (hasLocked()) {
            hash = (37 * hash) + 26;
            hash = (53 * hash) + Internal.hashBoolean(getLocked());
        }
        if (hasMovable()) {
            hash = (37 * hash) + 27;
            hash = (53 * hash) + Internal.hashBoolean(getMovable());
        }
        if (hasRequired()) {
            hash = (37 * hash) + 28;
            hash = (53 * hash) + Internal.hashBoolean(getRequired());
        }
        if (hasDisplayOrder()) {
            hash = (37 * hash) + 29;
            hash = (53 * hash) + getDisplayOrder();
        }
        // An empty list is skipped, which agrees with equals because all empty lists are equal.
        if (!labels.isEmpty()) {
            hash = (37 * hash) + 30;
            hash = (53 * hash) + labels.hashCode();
        }
        if (hasSortable()) {
            hash = (37 * hash) + 31;
            hash = (53 * hash) + Internal.hashBoolean(getSortable());
        }
        if (hasDraggable()) {
            hash = (37 * hash) + 32;
            hash = (53 * hash) + Internal.hashBoolean(getDraggable());
        }
        if (hasFiltered()) {
            hash = (37 * hash) + 33;
            hash = (53 * hash) + Internal.hashBoolean(getFiltered());
        }
        // Unknown fields are mixed in last, mirroring the final check in equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        // Memoized for later calls; the message is immutable, so the hash cannot go stale.
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public ColumnBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ColumnBuilder newBuilder() {
        // Because this goes through DEFAULT_INSTANCE, it takes the toBuilder branch that creates a
        // fresh builder with no merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ColumnBuilder newBuilder(Column prototype) {
        // Starts from an empty builder and merges the prototype's set fields into it.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public ColumnBuilder toBuilder() {
        // The default instance has nothing to copy, so merging is skipped for it. Any other
        // message is merged into a new builder.
        return this == DEFAULT_INSTANCE ? new ColumnBuilder() : new ColumnBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected ColumnBuilder newBuilderForType(BuilderParent parent) {
        // Each change made through the returned builder calls the parent's markDirty, so the
        // enclosing builder knows its cached state is out of date.
        return new ColumnBuilder(parent::markDirty);
    }

    /**
     * Created with the default-value constructor. Every builder started from newBuilder comes
     * through this instance.
     */
    private static final Column DEFAULT_INSTANCE = new Column();

    public static Column getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Column> PARSER = new AbstractParser<Column>() {
        @Override
        public Column parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse creates a new message through the stream constructor. It is partial in
            // name only, since isInitialized is always true.
            return new Column(input, extensionRegistry);
        }
    };

    public static Parser<Column> parser() {
        return PARSER;
    }

    @Override
    public Parser<Column> getParserForType() {
        return PARSER;
    }

    @Override
    public Column getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
