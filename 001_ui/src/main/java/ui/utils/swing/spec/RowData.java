/*
 * Holds one table row as a protocol message read from, or written to, the LayoutProto wire format.
 * The stream constructor fills the fields and sets a presence bit in bitField0_ for each optional
 * scalar it meets. The has-methods read those bits, while the get- and is-methods return the
 * value, or its default when the bit is clear. writeTo and getSerializedSize walk the same fields
 * in field-number order and emit only present scalars, every list element, and then the unknown
 * fields. equals and hashCode follow the same presence rules. New or changed rows are made through
 * SectionBuilder, starting from DEFAULT_INSTANCE or an existing row.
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
 * One row of a table: its cells, its child rows and how it is shown.
 */
public final class RowData extends LayoutMessage implements SectionOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Presence bits for the optional scalars, given in field order and skipping the lists: 0x1
     * label, 0x2 lineNumber, 0x4 rowId, 0x8 backgroundColor, 0x10 foregroundColor, 0x20 rowName,
     * 0x40 expanded, 0x80 frozen, 0x100 bold, 0x200 hidden. Lists have no bit, and an empty list
     * means absent.
     */
    int bitField0_;
    String label;
    /**
     * After construction each list is either a shared empty list or an unmodifiable wrapper, so
     * callers can read it but cannot add to it.
     */
    java.util.List<Cell> cells;
    java.util.List<RowData> child;
    int lineNumber;
    java.util.List<String> display;
    int rowId;
    int backgroundColor;
    int foregroundColor;
    String rowName;
    boolean expanded;
    boolean frozen;
    boolean bold;
    boolean hidden;

    RowData(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Defaults that every getter returns while its presence bit is clear. For example, getRowId
     * gives 0 while hasRowId is false.
     */
    private RowData() {
        label = "";
        cells = java.util.Collections.emptyList();
        child = java.util.Collections.emptyList();
        lineNumber = 0;
        display = java.util.Collections.emptyList();
        rowId = 0;
        backgroundColor = 0;
        foregroundColor = 0;
        rowName = "";
        expanded = false;
        frozen = false;
        bold = false;
        hidden = false;
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private RowData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Local to this parse and separate from bitField0_. It records which lists have already
        // been replaced by a fresh ArrayList, so the finally block knows which ones to wrap.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3, joined with the wire type. readTag
                // returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 10 = (1 << 3) | 2, meaning field 1 with the length-delimited wire type.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        label = input.readString();
                        break;
                    }
                    case 18: {
                        // The first element replaces the shared empty list with its own ArrayList,
                        // so the shared instance is never changed. Later tags for the same field
                        // append in stream order, even when other fields come between them.
                        if ((mutable_bitField0_ & 0x00000002) == 0) {
                            cells = new java.util.ArrayList<Cell>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        cells.add(input.readMessage(Cell.PARSER, extensionRegistry));
                        break;
                    }
                    case 26: {
                        if ((mutable_bitField0_ & 0x00000004) == 0) {
                            child = new java.util.ArrayList<RowData>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        child.add(input.readMessage(RowData.PARSER, extensionRegistry));
                        break;
                    }
                    // 32 = (4 << 3) | 0, meaning field 4 as a varint. A repeated scalar tag
                    // overwrites the earlier value, so the last one wins.
                    case 32: {
                        bitField0_ |= 0x00000002;
                        lineNumber = input.readInt32();
                        break;
                    }
                    case 42: {
                        if ((mutable_bitField0_ & 0x00000010) == 0) {
                            display = new java.util.ArrayList<String>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        display.add(input.readString());
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000004;
                        rowId = input.readInt32();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000008;
                        backgroundColor = input.readInt32();
                        break;
                    }
                    case 64: {
                        bitField0_ |= 0x00000010;
                        foregroundColor = input.readInt32();
                        break;
                    }
                    case 74: {
                        bitField0_ |= 0x00000020;
                        rowName = input.readString();
                        break;
                    }
                    // Booleans travel as varints: 80 = (10 << 3) | 0.
                    case 80: {
                        bitField0_ |= 0x00000040;
                        expanded = input.readBool();
                        break;
                    }
                    case 88: {
                        bitField0_ |= 0x00000080;
                        frozen = input.readBool();
                        break;
                    }
                    case 96: {
                        bitField0_ |= 0x00000100;
                        bold = input.readBool();
                        break;
                    }
                    case 104: {
                        bitField0_ |= 0x00000200;
                        hidden = input.readBool();
                        break;
                    }
                    // Unknown tags are copied into unknownFields so they survive a round trip. A
                    // false result marks an end-group tag, which ends this message.
                    default: {
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly built row so the caller can see how far parsing got before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so even an unfinished message has read-only lists and its
            // unknown fields set. Lists never touched by this parse keep the shared empty list.
            if ((mutable_bitField0_ & 0x00000002) != 0) {
                cells = java.util.Collections.unmodifiableList(cells);
            }
            if ((mutable_bitField0_ & 0x00000004) != 0) {
                child = java.util.Collections.unmodifiableList(child);
            }
            if ((mutable_bitField0_ & 0x00000010) != 0) {
                display = java.util.Collections.unmodifiableList(display);
            }
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.rowDataDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessors of the descriptor to this class and SectionBuilder on
        // first use. Later calls return the table that is already bound.
        return LayoutProto.rowDataFieldAccessorTable.ensureFieldAccessorsInitialized(RowData.class, SectionBuilder.class);
    }

    @Override
    public boolean hasLabel() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public ByteString getLabelBytes() {
        // Encodes the string to UTF-8 again on every call, and the result is not cached.
        return ByteString.copyFromUtf8(label);
    }

    @Override
    public java.util.List<Cell> getCellsList() {
        return cells;
    }

    @Override
    public java.util.List<? extends CellOrBuilder> getCellsOrBuilderList() {
        // Returns the same list, seen through a wider element type, without copying it.
        return cells;
    }

    @Override
    public int getCellsCount() {
        return cells.size();
    }

    @Override
    public Cell getCells(int index) {
        // Indexes outside 0 to getCellsCount() - 1 throw IndexOutOfBoundsException from List.get.
        return cells.get(index);
    }

    @Override
    public CellOrBuilder getCellsOrBuilder(int index) {
        return cells.get(index);
    }

    @Override
    public java.util.List<RowData> getChildList() {
        return child;
    }

    @Override
    public java.util.List<? extends SectionOrBuilder> getChildOrBuilderList() {
        return child;
    }

    @Override
    public int getChildCount() {
        return child.size();
    }

    @Override
    public RowData getChild(int index) {
        return child.get(index);
    }

    @Override
    public SectionOrBuilder getChildOrBuilder(int index) {
        return child.get(index);
    }

    @Override
    public boolean hasLineNumber() {
        // Bit 0x2, not 0x3, because the cells and child lists between fields 1 and 4 take no
        // presence bit.
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public int getLineNumber() {
        return lineNumber;
    }

    @Override
    public java.util.List<String> getDisplayList() {
        return display;
    }

    @Override
    public int getDisplayCount() {
        return display.size();
    }

    @Override
    public String getDisplay(int index) {
        return display.get(index);
    }

    @Override
    public ByteString getDisplayBytes(int index) {
        // Like getLabelBytes, this encodes the chosen element on each call.
        return ByteString.copyFromUtf8(display.get(index));
    }

    @Override
    public boolean hasRowId() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public int getRowId() {
        return rowId;
    }

    @Override
    public boolean hasBackgroundColor() {
        return (bitField0_ & 0x00000008) != 0;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public boolean hasForegroundColor() {
        return (bitField0_ & 0x00000010) != 0;
    }

    @Override
    public int getForegroundColor() {
        return foregroundColor;
    }

    @Override
    public boolean hasRowName() {
        return (bitField0_ & 0x00000020) != 0;
    }

    @Override
    public String getRowName() {
        return rowName;
    }

    @Override
    public ByteString getRowNameBytes() {
        return ByteString.copyFromUtf8(rowName);
    }

    @Override
    public boolean hasExpanded() {
        return (bitField0_ & 0x00000040) != 0;
    }

    @Override
    public boolean getExpanded() {
        return expanded;
    }

    @Override
    public boolean hasFrozen() {
        return (bitField0_ & 0x00000080) != 0;
    }

    @Override
    public boolean getFrozen() {
        return frozen;
    }

    @Override
    public boolean hasBold() {
        return (bitField0_ & 0x00000100) != 0;
    }

    @Override
    public boolean getBold() {
        return bold;
    }

    @Override
    public boolean hasHidden() {
        return (bitField0_ & 0x00000200) != 0;
    }

    @Override
    public boolean getHidden() {
        return hidden;
    }

    /**
     * Aliases for the protocol getters, with the same results and the same exceptions.
     */
    public Cell getCell(int index) {
        return getCells(index);
    }

    public java.util.List<RowData> getChildren() {
        return getChildList();
    }

    /**
     * Gives false both when the field is unset and when it was set to false. Only hasExpanded
     * tells these apart.
     */
    public boolean isExpanded() {
        return getExpanded();
    }

    public boolean isFrozen() {
        return getFrozen();
    }

    public boolean isBold() {
        return getBold();
    }

    public boolean isHidden() {
        return getHidden();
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
        // Writes in ascending field number. Optional fields with a clear bit are left out, and
        // each list element is written as its own tagged entry, so an empty list writes nothing.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, label);
        }
        for (Cell element : cells) {
            output.writeMessage(2, element);
        }
        for (RowData element : child) {
            output.writeMessage(3, element);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(4, lineNumber);
        }
        for (String element : display) {
            output.writeString(5, element);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeInt32(6, rowId);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeInt32(7, backgroundColor);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeInt32(8, foregroundColor);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(9, rowName);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeBool(10, expanded);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeBool(11, frozen);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeBool(12, bold);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeBool(13, hidden);
        }
        // Unknown fields kept from parsing are written back last, so data from fields this class
        // does not know passes through unchanged.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until the first computation. After that the stored total is
        // returned without adding the fields up again.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            // The computed size counts the tag, the length prefix and the UTF-8 bytes. It must
            // match what writeTo emits for the same fields.
            size += CodedOutputStream.computeStringSize(1, label);
        }
        for (Cell element : cells) {
            size += CodedOutputStream.computeMessageSize(2, element);
        }
        for (RowData element : child) {
            size += CodedOutputStream.computeMessageSize(3, element);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputStream.computeInt32Size(4, lineNumber);
        }
        for (String element : display) {
            size += CodedOutputStream.computeStringSize(5, element);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputStream.computeInt32Size(6, rowId);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputStream.computeInt32Size(7, backgroundColor);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputStream.computeInt32Size(8, foregroundColor);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputStream.computeStringSize(9, rowName);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputStream.computeBoolSize(10, expanded);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputStream.computeBoolSize(11, frozen);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputStream.computeBoolSize(12, bold);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputStream.computeBoolSize(13, hidden);
        }
        // Counted because writeTo emits the unknown fields as well.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of any other type are handed to the base class comparison.
        if (!(obj instanceof RowData)) {
            return super.equals(obj);
        }
        RowData other = (RowData) obj;

        // Presence is compared before value, so a label that is unset does not equal a label
        // explicitly set to its default.
        if (hasLabel() != other.hasLabel()) {
            return false;
        }
        if (hasLabel() && !getLabel().equals(other.getLabel())) {
            return false;
        }
        // Lists are equal only with the same elements in the same order, and each element is
        // compared by its own equals.
        if (!cells.equals(other.cells)) {
            return false;
        }
        if (!child.equals(other.child)) {
            return false;
        }
        if (hasLineNumber() != other.hasLineNumber()) {
            return false;
        }
        if (hasLineNumber() && getLineNumber() != other.getLineNumber()) {
            return false;
        }
        if (!display.equals(other.display)) {
            return false;
        }
        if (hasRowId() != other.hasRowId()) {
            return false;
        }
        if (hasRowId() && getRowId() != other.getRowId()) {
            return false;
        }
        if (hasBackgroundColor() != other.hasBackgroundColor()) {
            return false;
        }
        if (hasBackgroundColor() && getBackgroundColor() != other.getBackgroundColor()) {
            return false;
        }
        if (hasForegroundColor() != other.hasForegroundColor()) {
            return false;
        }
        if (hasForegroundColor() && getForegroundColor() != other.getForegroundColor()) {
            return false;
        }
        if (hasRowName() != other.hasRowName()) {
            return false;
        }
        if (hasRowName() && !getRowName().equals(other.getRowName())) {
            return false;
        }
        if (hasExpanded() != other.hasExpanded()) {
            return false;
        }
        if (hasExpanded() && getExpanded() != other.getExpanded()) {
            return false;
        }
        if (hasFrozen() != other.hasFrozen()) {
            return false;
        }
        if (hasFrozen() && getFrozen() != other.getFrozen()) {
            return false;
        }
        if (hasBold() != other.hasBold()) {
            return false;
        }
        if (hasBold() && getBold() != other.getBold()) {
            return false;
        }
        if (hasHidden() != other.hasHidden()) {
            return false;
        }
        if (hasHidden() && getHidden() != other.getHidden()) {
            return false;
        }
        // Two rows that differ only in unknown fields are not equal.
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // A stored value of 0 means not yet computed. The work below runs once, and later calls
        // return the stored hash.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each present field mixes in its number times 37 and then its value times 53. For a row
        // with only rowId = 5 set, where d is the descriptor hash: h = 19·41 + d = 779 + d, then h
        // = 37h + 6, then h = 53h + 5, before the unknown fields are mixed in.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasLabel()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getLabel().hashCode();
        }
        // Lists add to the hash only when non-empty, which matches equals treating two empty lists
        // as equal.
        if (!cells.isEmpty()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + cells.hashCode();
        }
        if (!child.isEmpty()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + child.hashCode();
        }
        if (hasLineNumber()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getLineNumber();
        }
        if (!display.isEmpty()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + display.hashCode();
        }
        if (hasRowId()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getRowId();
        }
        if (hasBackgroundColor()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getBackgroundColor();
        }
        if (hasForegroundColor()) {
            hash = (37 * hash) + 8;
            hash = (53 * hash) + getForegroundColor();
        }
        if (hasRowName()) {
            hash = (37 * hash) + 9;
            hash = (53 * hash) + getRowName().hashCode();
        }
        if (hasExpanded()) {
            hash = (37 * hash) + 10;
            // Internal.hashBoolean maps true and false to two fixed ints, so the flag adds a
            // stable value.
            hash = (53 * hash) + Internal.hashBoolean(getExpanded());
        }
        if (hasFrozen()) {
            hash = (37 * hash) + 11;
            hash = (53 * hash) + Internal.hashBoolean(getFrozen());
        }
        if (hasBold()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + Internal.hashBoolean(getBold());
        }
        if (hasHidden()) {
            hash = (37 * hash) + 13;
            hash = (53 * hash) + Internal.hashBoolean(getHidden());
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public SectionBuilder newBuilderForType() {
        return newBuilder();
    }

    public static SectionBuilder newBuilder() {
        // Starts from the default instance, which gives an empty SectionBuilder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SectionBuilder newBuilder(RowData prototype) {
        // Copies the prototype's set fields, lists and unknown fields into a fresh builder. The
        // prototype itself is left unchanged.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public SectionBuilder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge.
        return this == DEFAULT_INSTANCE ? new SectionBuilder() : new SectionBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected SectionBuilder newBuilderForType(BuilderParent parent) {
        return new SectionBuilder(parent::markDirty);
    }

    /**
     * Built by the private constructor, with every bit clear and empty lists. getDefaultInstance
     * and newBuilder share this one instance.
     */
    private static final RowData DEFAULT_INSTANCE = new RowData();

    public static RowData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom does no required-field check. Because isInitialized is always true, a
     * partial parse and a full parse give the same result.
     */
    public static final Parser<RowData> PARSER = new AbstractParser<RowData>() {
        @Override
        public RowData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new RowData(input, extensionRegistry);
        }
    };

    public static Parser<RowData> parser() {
        return PARSER;
    }

    @Override
    public Parser<RowData> getParserForType() {
        return PARSER;
    }

    @Override
    public RowData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
