/*
 * Holds a table layout as an immutable protocol buffer message with two fields: a header message
 * (field 1) and a repeated list of row messages (field 2). The private stream constructor reads
 * the fields off the wire, and PARSER wraps that constructor. writeTo and getSerializedSize emit
 * the same fields in field-number order, then any unknown fields. A bit in bitField0_ records
 * whether a header was read, so hasHeader, equals, hashCode and writeTo all tell an absent header
 * from a default one, while getAllFields and hashCode treat the rows as set only when the list is
 * non-empty. Changes go through a TableLayoutBuilder from toBuilder or newBuilder.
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
 * The layout of a table: the column header and the top-level rows (each row holds its child rows).
 */
public final class TableDefinition extends LayoutMessage implements TableLayoutOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Presence bits; only 0x00000001, for the header, is used here, and hasHeader, writeTo,
     * getSerializedSize and equals all read it.
     */
    int bitField0_;
    /**
     * May be null; getHeader and getHeaderOrBuilder return ColumnModel's default instance in that
     * case.
     */
    ColumnModel header;
    /**
     * Starts as the immutable empty list; the parser swaps in an ArrayList on the first row and
     * wraps it unmodifiable when parsing ends.
     */
    java.util.List<RowData> rows;

    TableDefinition(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Serves both DEFAULT_INSTANCE and the first step of parsing, so a message with no row field
     * ends with an empty list rather than null.
     */
    private TableDefinition() {
        rows = java.util.Collections.emptyList();
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private TableDefinition(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type: 10 is field 1 and 18 is field 2, both
                // length-delimited (wire type 2), and 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // a field that appears twice is merged, as the wire format asks
                        TableOptionsBuilder subBuilder = null;
                        // If a header was already read, the new one is merged into the earlier
                        // one: set fields in the later copy overwrite, and repeated fields append.
                        if ((bitField0_ & 0x00000001) != 0) {
                            subBuilder = header.toBuilder();
                        }
                        header = input.readMessage(ColumnModel.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(header);
                            header = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        // mutable_bitField0_ records whether rows has been replaced by a growable
                        // list; the first tag-18 record allocates it and later ones append, so
                        // three such records give a list of three rows in input order.
                        if ((mutable_bitField0_ & 0x00000002) == 0) {
                            rows = new java.util.ArrayList<RowData>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        rows.add(input.readMessage(RowData.PARSER, extensionRegistry));
                        break;
                    }
                    default: {
                        // Unrecognized tags go into unknownFields; a false return ends the loop.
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
            // Runs on success and on failure alike; the list is wrapped only if it was allocated,
            // because the initial empty list is already immutable.
            if ((mutable_bitField0_ & 0x00000002) != 0) {
                rows = java.util.Collections.unmodifiableList(rows);
            }
            // Built in the finally block too, so an unfinished message still carries the unknown
            // fields collected so far.
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.tableDefinitionDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.tableDefinitionFieldAccessorTable.ensureFieldAccessorsInitialized(TableDefinition.class, TableLayoutBuilder.class);
    }

    @Override
    public boolean hasHeader() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public ColumnModel getHeader() {
        return header == null ? ColumnModel.getDefaultInstance() : header;
    }

    @Override
    public TableOptionsOrBuilder getHeaderOrBuilder() {
        // Returns the same object as getHeader.
        return header == null ? ColumnModel.getDefaultInstance() : header;
    }

    @Override
    public java.util.List<RowData> getRowList() {
        return rows;
    }

    @Override
    public java.util.List<? extends SectionOrBuilder> getRowOrBuilderList() {
        return rows;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public RowData getRow(int index) {
        return rows.get(index);
    }

    @Override
    public SectionOrBuilder getRowOrBuilder(int index) {
        return rows.get(index);
    }

    /**
     * The header, under the names the table model and the view use for it.
     */
    public ColumnModel getColumnModel() {
        return getHeader();
    }

    public ColumnModel getColumnOptions() {
        return getHeader();
    }

    public java.util.List<RowData> getRows() {
        return getRowList();
    }

    public int getColumnCount() {
        // The column count is the row count of the header model, not a count of this table's own
        // rows.
        return getHeader().getRowCount();
    }

    /**
     * The set fields, read directly rather than through the reflective field accessors: the builder's
     * method names (clearRows, addAllRows) are not the ones those accessors look up.
     */
    @Override
    public java.util.Map<com.google.protobuf.Descriptors.FieldDescriptor, Object> getAllFields() {
        // The TreeMap orders entries by field descriptor, and field 2 goes in only when at least
        // one row exists, so an empty row list reads as unset.
        java.util.TreeMap<com.google.protobuf.Descriptors.FieldDescriptor, Object> fields =
                new java.util.TreeMap<com.google.protobuf.Descriptors.FieldDescriptor, Object>();
        if (hasHeader()) {
            fields.put(getDescriptor().findFieldByNumber(1), getHeader());
        }
        if (!rows.isEmpty()) {
            fields.put(getDescriptor().findFieldByNumber(2), getRowList());
        }
        return java.util.Collections.unmodifiableMap(fields);
    }

    @Override
    public boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field) {
        return getAllFields().containsKey(field);
    }

    @Override
    public Object getField(com.google.protobuf.Descriptors.FieldDescriptor field) {
        // Builds the whole map on every call. For a field that is not set, a repeated field yields
        // an empty list and a message field yields ColumnModel's default instance.
        Object value = getAllFields().get(field);
        if (value != null) {
            return value;
        }
        if (field.isRepeated()) {
            return java.util.Collections.emptyList();
        }
        return field.getJavaType() == com.google.protobuf.Descriptors.FieldDescriptor.JavaType.MESSAGE
                ? ColumnModel.getDefaultInstance() : field.getDefaultValue();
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
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeMessage(1, getHeader());
        }
        // Each row is written as its own tag-2 record in list order; an empty list writes nothing.
        for (RowData element : rows) {
            output.writeMessage(2, element);
        }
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
            size += CodedOutputStream.computeMessageSize(1, getHeader());
        }
        for (RowData element : rows) {
            size += CodedOutputStream.computeMessageSize(2, element);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TableDefinition)) {
            // Objects of another type are handed to the superclass comparison.
            return super.equals(obj);
        }
        TableDefinition other = (TableDefinition) obj;

        // Presence is compared first, so an absent header and a present default header are
        // unequal.
        if (hasHeader() != other.hasHeader()) {
            return false;
        }
        if (hasHeader() && !getHeader().equals(other.getHeader())) {
            return false;
        }
        if (!rows.equals(other.rows)) {
            return false;
        }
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
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasHeader()) {
            // Mixing in the field number before the value keeps equal values in different fields
            // from hashing alike.
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getHeader().hashCode();
        }
        if (!rows.isEmpty()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + rows.hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public TableLayoutBuilder newBuilderForType() {
        return newBuilder();
    }

    public static TableLayoutBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static TableLayoutBuilder newBuilder(TableDefinition prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeLayout(prototype);
    }

    @Override
    public TableLayoutBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder; any other message
        // is merged into a new one.
        return this == DEFAULT_INSTANCE ? new TableLayoutBuilder() : new TableLayoutBuilder().mergeLayout(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected TableLayoutBuilder newBuilderForType(BuilderParent parent) {
        // The parent's markDirty is passed as the callback the builder calls on each change.
        return new TableLayoutBuilder(parent::markDirty);
    }

    private static final TableDefinition DEFAULT_INSTANCE = new TableDefinition();

    public static TableDefinition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<TableDefinition> PARSER = new AbstractParser<TableDefinition>() {
        @Override
        public TableDefinition parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse builds a new message through the stream constructor; AbstractParser's
            // non-partial methods add an isInitialized check, which always passes here.
            return new TableDefinition(input, extensionRegistry);
        }
    };

    public static Parser<TableDefinition> parser() {
        return PARSER;
    }

    @Override
    public Parser<TableDefinition> getParserForType() {
        return PARSER;
    }

    @Override
    public TableDefinition getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
