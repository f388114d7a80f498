/*
 * Assembles TableDefinition messages made of an optional ColumnModel header and a repeated list of
 * RowData rows. Each field lives in one of two forms: a plain value (header, rows) or a protobuf
 * field builder (headerBuilder_, rowsBuilder). Once a field builder exists, the plain value is set
 * to null and every accessor branches on which form is live. bitField0_ is shared by all methods:
 * bit 0x1 records that the header was set, and bit 0x2 that rows is a private list this builder
 * may write. buildPartial hands the current values to a new TableDefinition.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import lombok.SneakyThrows;

public final class TableLayoutBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<TableLayoutBuilder> implements
        TableLayoutOrBuilder {
    /**
     * Binds TableDefinition's reflective field accessors to this builder class; the superclass
     * relies on this table for descriptor-based calls such as setField and clearField.
     */
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.tableDefinitionFieldAccessorTable.ensureFieldAccessorsInitialized(TableDefinition.class, TableLayoutBuilder.class);
    }

    TableLayoutBuilder() {
        maybeForceBuilderInitialization();
    }

    TableLayoutBuilder(LayoutMessage.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * With TableDefinition.alwaysUseFieldBuilders set, both field builders are created at once, so
     * the plain header and rows fields are nulled and stay unused for this builder.
     */
    private void maybeForceBuilderInitialization() {
        if (TableDefinition.alwaysUseFieldBuilders) {
            getHeaderFieldBuilder();
            getRowFieldBuilder();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.tableDefinitionDescriptor;
    }

    /**
     * Resets each field in whichever form it is in, clearing a live field builder in place because
     * the plain field is null once a builder exists. Bit 0x1 is cleared in both forms; bit 0x2 is
     * cleared only when rows goes back to the shared empty list.
     */
    @Override
    public TableLayoutBuilder clear() {
        super.clear();
        if (headerBuilder_ == null) {
            header = null;
        } else {
            headerBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (rowsBuilder == null) {
            rows = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
        } else {
            rowsBuilder.clear();
        }
        return this;
    }

    public Descriptor getDescriptorForType() {
        return LayoutProto.tableDefinitionDescriptor;
    }

    @Override
    public TableDefinition getDefaultInstanceForType() {
        return TableDefinition.getDefaultInstance();
    }

    @Override
    public TableDefinition build() {
        TableDefinition result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies the header only when bit 0x1 is set and carries that bit over to the message. Bit 0x2
     * is not carried, as it describes the builder's own list rather than a field of the message.
     */
    @Override
    public TableDefinition buildPartial() {
        TableDefinition result = new TableDefinition(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            if (headerBuilder_ == null) {
                result.header = header;
            } else {
                result.header = headerBuilder_.build();
            }
            to_bitField0_ |= 0x00000001;
        }
        if (rowsBuilder == null) {
            // Freezing the list and clearing bit 0x2 lets the message and this builder share one
            // list. The next row edit here copies it first through ensureRowsIsMutable, so the
            // built message is left untouched.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                rows = java.util.Collections.unmodifiableList(rows);
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.rows = rows;
        } else {
            result.rows = rowsBuilder.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public TableLayoutBuilder clone() {
        return super.clone();
    }

    @Override
    public TableLayoutBuilder setField(FieldDescriptor field, Object value) {
        return super.setField(field, value);
    }

    @Override
    public TableLayoutBuilder clearField(FieldDescriptor field) {
        return super.clearField(field);
    }

    @Override
    public TableLayoutBuilder clearOneof(OneofDescriptor oneof) {
        return super.clearOneof(oneof);
    }

    @Override
    public TableLayoutBuilder setRepeatedField(FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
    }

    @Override
    public TableLayoutBuilder addRepeatedField(FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
    }

    @Override
    public TableLayoutBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof TableDefinition) {
            return mergeLayout((TableDefinition) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merges a set header through mergeHeader rather than replacing it, appends other's rows after
     * the current ones and merges unknown fields. Merging the default instance returns at once
     * with no onChanged call. Example: 2 rows here and 3 in other leave 5 rows, the current 2
     * first.
     */
    public TableLayoutBuilder mergeLayout(TableDefinition other) {
        if (other == TableDefinition.getDefaultInstance()) return this;
        if (other.hasHeader()) {
            mergeHeader(other.getHeader());
        }
        if (rowsBuilder == null) {
            if (!other.rows.isEmpty()) {
                // With no rows of its own, the builder adopts other's list as is instead of
                // copying it. Clearing bit 0x2 marks the list as not owned, so the first later
                // write copies it.
                if (rows.isEmpty()) {
                    rows = other.rows;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    ensureRowsIsMutable();
                    rows.addAll(other.rows);
                }
                onChanged();
            }
        } else {
            if (!other.rows.isEmpty()) {
                // An empty field builder is disposed and the same adoption is done; a field
                // builder is rebuilt over the adopted list only if alwaysUseFieldBuilders requires
                // one.
                if (rowsBuilder.isEmpty()) {
                    rowsBuilder.dispose();
                    rowsBuilder = null;
                    rows = other.rows;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    rowsBuilder =
                            TableDefinition.alwaysUseFieldBuilders ?
                                    getRowFieldBuilder() : null;
                } else {
                    rowsBuilder.addAllMessages(other.rows);
                }
            }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /**
     * The builder itself always reports initialized; build still checks isInitialized on the
     * message it produces.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a TableDefinition and merges it through mergeLayout. On a parse error the partly read
     * message is still merged in the finally block before the IOException is rethrown, so fields
     * read before the error stay here; SneakyThrows lets that checked exception escape.
     */
    @Override
    @SneakyThrows
    public TableLayoutBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        TableDefinition parsedMessage = null;
        try {
            parsedMessage = TableDefinition.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (TableDefinition) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeLayout(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bit 0x1 records that the header was set. Bit 0x2 records that rows is a private ArrayList
     * this builder may write; while it is clear, rows may be the shared empty list or a list also
     * held by a message.
     */
    private int bitField0_;

    /**
     * Plain header used only while headerBuilder_ is null; null means unset, and getHeader then
     * returns ColumnModel's default instance.
     */
    private ColumnModel header;
    private com.google.protobuf.SingleFieldBuilderV3<
            ColumnModel, TableOptionsBuilder, TableOptionsOrBuilder> headerBuilder_;

    /**
     * Presence is read from the bit alone, so after getHeaderBuilder this reports true even if
     * nothing was written to the header.
     */
    @Override
    public boolean hasHeader() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public ColumnModel getHeader() {
        if (headerBuilder_ == null) {
            return header == null ? ColumnModel.getDefaultInstance() : header;
        } else {
            return headerBuilder_.getMessage();
        }
    }

    /**
     * In plain form null is rejected before any change; bit 0x1 is set in both forms.
     */
    public TableLayoutBuilder setHeader(ColumnModel value) {
        if (headerBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            header = value;
            onChanged();
        } else {
            headerBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Stores the message built from builderForValue at this moment, so later edits to that builder
     * are not seen here.
     */
    public TableLayoutBuilder setHeader(
            TableOptionsBuilder builderForValue) {
        if (headerBuilder_ == null) {
            header = builderForValue.build();
            onChanged();
        } else {
            headerBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * When a non-default header is already set, value is merged into it through
     * ColumnModel.newBuilder(header).mergeOptions(value), which appends value's columns and lets
     * value's set options win; otherwise value replaces the header. Example: 2 columns with
     * scrollable unset, merged with 1 column and scrollable true, gives 3 columns with scrollable
     * true.
     */
    public TableLayoutBuilder mergeHeader(ColumnModel value) {
        if (headerBuilder_ == null) {
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                    header != null &&
                    header != ColumnModel.getDefaultInstance()) {
                header =
                        ColumnModel.newBuilder(header).mergeOptions(value).buildPartial();
            } else {
                header = value;
            }
            onChanged();
        } else {
            headerBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * In builder form the field builder is cleared but kept; bit 0x1 is dropped either way.
     */
    public TableLayoutBuilder clearHeader() {
        if (headerBuilder_ == null) {
            header = null;
            onChanged();
        } else {
            headerBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    /**
     * Marks the header present and switches it to builder form before returning the nested
     * builder, so edits made through it appear in getHeader and in buildPartial.
     */
    public TableOptionsBuilder getHeaderBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getHeaderFieldBuilder().getBuilder();
    }

    @Override
    public TableOptionsOrBuilder getHeaderOrBuilder() {
        if (headerBuilder_ != null) {
            return headerBuilder_.getMessageOrBuilder();
        } else {
            return header == null ?
                    ColumnModel.getDefaultInstance() : header;
        }
    }

    // hands the plain header over to a field builder on first use
    private com.google.protobuf.SingleFieldBuilderV3<
            ColumnModel, TableOptionsBuilder, TableOptionsOrBuilder>
    getHeaderFieldBuilder() {
        if (headerBuilder_ == null) {
            // getHeader is read while header still holds the plain value, so an unset header seeds
            // the field builder with the default instance.
            headerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                    ColumnModel, TableOptionsBuilder, TableOptionsOrBuilder>(
                    getHeader(),
                    getParentForChildren(),
                    isClean());
            header = null;
        }
        return headerBuilder_;
    }

    /**
     * Plain row list used while rowsBuilder is null; it starts as the shared empty list and is
     * replaced by a private copy before any write.
     */
    private java.util.List<RowData> rows = java.util.Collections.emptyList();

    /**
     * Copy-on-write step: while bit 0x2 is clear the list may be shared, so it is copied into a
     * new ArrayList and the bit is set. Later calls do nothing until the bit is cleared again.
     */
    private void ensureRowsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            rows = new java.util.ArrayList<RowData>(rows);
            bitField0_ |= 0x00000002;
        }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
            RowData, SectionBuilder, SectionOrBuilder> rowsBuilder;

    @Override
    public java.util.List<RowData> getRowList() {
        if (rowsBuilder == null) {
            return java.util.Collections.unmodifiableList(rows);
        } else {
            return rowsBuilder.getMessageList();
        }
    }

    @Override
    public int getRowCount() {
        if (rowsBuilder == null) {
            return rows.size();
        } else {
            return rowsBuilder.getCount();
        }
    }

    @Override
    public RowData getRow(int index) {
        if (rowsBuilder == null) {
            return rows.get(index);
        } else {
            return rowsBuilder.getMessage(index);
        }
    }

    /**
     * index must lie in 0..getRowCount()-1; in plain form null is rejected and the list copied
     * before the replacement.
     */
    public TableLayoutBuilder setRow(
            int index, RowData value) {
        if (rowsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRowsIsMutable();
            rows.set(index, value);
            onChanged();
        } else {
            rowsBuilder.setMessage(index, value);
        }
        return this;
    }

    public TableLayoutBuilder setRow(
            int index, SectionBuilder builderForValue) {
        if (rowsBuilder == null) {
            ensureRowsIsMutable();
            rows.set(index, builderForValue.build());
            onChanged();
        } else {
            rowsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public TableLayoutBuilder addRow(RowData value) {
        if (rowsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRowsIsMutable();
            rows.add(value);
            onChanged();
        } else {
            rowsBuilder.addMessage(value);
        }
        return this;
    }

    public TableLayoutBuilder addRow(
            int index, RowData value) {
        if (rowsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRowsIsMutable();
            rows.add(index, value);
            onChanged();
        } else {
            rowsBuilder.addMessage(index, value);
        }
        return this;
    }

    public TableLayoutBuilder addRow(
            SectionBuilder builderForValue) {
        if (rowsBuilder == null) {
            ensureRowsIsMutable();
            rows.add(builderForValue.build());
            onChanged();
        } else {
            rowsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public TableLayoutBuilder addRow(
            int index, SectionBuilder builderForValue) {
        if (rowsBuilder == null) {
            ensureRowsIsMutable();
            rows.add(index, builderForValue.build());
            onChanged();
        } else {
            rowsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    public TableLayoutBuilder addAllRows(
            Iterable<? extends RowData> values) {
        if (rowsBuilder == null) {
            ensureRowsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, rows);
            onChanged();
        } else {
            rowsBuilder.addAllMessages(values);
        }
        return this;
    }

    public TableLayoutBuilder clearRows() {
        if (rowsBuilder == null) {
            rows = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
        } else {
            rowsBuilder.clear();
        }
        return this;
    }

    public TableLayoutBuilder removeRow(int index) {
        if (rowsBuilder == null) {
            ensureRowsIsMutable();
            rows.remove(index);
            onChanged();
        } else {
            rowsBuilder.remove(index);
        }
        return this;
    }

    /**
     * Switches rows to builder form for good, as addRowBuilder and getRowBuilderList also do.
     */
    public SectionBuilder getRowBuilder(
            int index) {
        return getRowFieldBuilder().getBuilder(index);
    }

    @Override
    public SectionOrBuilder getRowOrBuilder(
            int index) {
        if (rowsBuilder == null) {
            return rows.get(index);
        } else {
            return rowsBuilder.getMessageOrBuilder(index);
        }
    }

    @Override
    public java.util.List<? extends SectionOrBuilder>
    getRowOrBuilderList() {
        if (rowsBuilder != null) {
            return rowsBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(rows);
        }
    }

    /**
     * Appends a row seeded from RowData's default instance and returns its builder for editing in
     * place.
     */
    public SectionBuilder addRowBuilder() {
        return getRowFieldBuilder().addBuilder(
                RowData.getDefaultInstance());
    }

    public SectionBuilder addRowBuilder(
            int index) {
        return getRowFieldBuilder().addBuilder(
                index, RowData.getDefaultInstance());
    }

    public java.util.List<SectionBuilder>
    getRowBuilderList() {
        return getRowFieldBuilder().getBuilderList();
    }

    // hands the plain list over to a field builder on first use
    private com.google.protobuf.RepeatedFieldBuilderV3<
            RowData, SectionBuilder, SectionOrBuilder>
    getRowFieldBuilder() {
        if (rowsBuilder == null) {
            // The 0x2 bit tells the field builder whether rows is already a private copy it may
            // write to.
            rowsBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
                    RowData, SectionBuilder, SectionOrBuilder>(
                    rows,
                    ((bitField0_ & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
            // rows is nulled so only rowsBuilder holds the list from now on.
            rows = null;
        }
        return rowsBuilder;
    }

    @Override
    public final TableLayoutBuilder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final TableLayoutBuilder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
