/*
 * Assembles ColumnModel messages made of a repeated list of Column entries and three optional
 * settings: resizeMode (held as the number of a ColumnSet constant), scrollable and visible. The
 * list is kept either as a plain copy-on-write list or, once getRowFieldBuilder runs, inside a
 * RepeatedFieldBuilderV3, and each row accessor branches on which is live. bitField0_ is shared by
 * all methods: bit 0x1 marks the list as a private copy, and bits 0x2, 0x4 and 0x8 record that
 * resizeMode, scrollable and visible were set. TableLayoutBuilder hands out this builder for its
 * header.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import lombok.SneakyThrows;

public final class TableOptionsBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<TableOptionsBuilder> implements
        TableOptionsOrBuilder {
    /**
     * Binds ColumnModel's reflective field accessors to this builder for the superclass's
     * descriptor-based calls.
     */
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.columnModelFieldAccessorTable.ensureFieldAccessorsInitialized(ColumnModel.class, TableOptionsBuilder.class);
    }

    TableOptionsBuilder() {
        maybeForceBuilderInitialization();
    }

    TableOptionsBuilder(LayoutMessage.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * With ColumnModel.alwaysUseFieldBuilders set, the list goes into a field builder at
     * construction and the plain rows field stays null.
     */
    private void maybeForceBuilderInitialization() {
        if (ColumnModel.alwaysUseFieldBuilders) {
            getRowFieldBuilder();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.columnModelDescriptor;
    }

    /**
     * Restores every field to its default: an empty list, resizeMode number 100, scrollable false
     * and visible true. It also clears the option presence bits, matching what the individual
     * clear methods leave behind.
     */
    @Override
    public TableOptionsBuilder clear() {
        super.clear();
        if (rowsBuilder == null) {
            rows = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
        } else {
            rowsBuilder.clear();
        }
        resizeMode = 100;
        bitField0_ = (bitField0_ & ~0x00000002);
        scrollable = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        visible = true;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public Descriptor getDescriptorForType() {
        return LayoutProto.columnModelDescriptor;
    }

    @Override
    public ColumnModel getDefaultInstanceForType() {
        return ColumnModel.getDefaultInstance();
    }

    /**
     * Throws from newUninitializedMessageException when the built message reports it is not
     * initialized.
     */
    @Override
    public ColumnModel build() {
        ColumnModel result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Presence bits move down one place in the message because bit 0x1 here belongs to the list.
     * For example, builder bits 0x0B (list owned, resizeMode set, visible set) become 0x1 | 0x4 =
     * 0x5 in the result.
     */
    @Override
    public ColumnModel buildPartial() {
        ColumnModel result = new ColumnModel(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (rowsBuilder == null) {
            // Freezing the list and clearing bit 0x1 lets the message share it; the next row edit
            // here copies it first, leaving the message unchanged.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                rows = java.util.Collections.unmodifiableList(rows);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.rows = rows;
        } else {
            result.rows = rowsBuilder.build();
        }
        // the message keeps presence bits only for the optional fields
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000001;
        }
        result.resizeMode = resizeMode;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000002;
            result.scrollable = scrollable;
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000004;
        }
        result.visible = visible;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public TableOptionsBuilder clone() {
        return super.clone();
    }

    @Override
    public TableOptionsBuilder setField(FieldDescriptor field, Object value) {
        return super.setField(field, value);
    }

    @Override
    public TableOptionsBuilder clearField(FieldDescriptor field) {
        return super.clearField(field);
    }

    @Override
    public TableOptionsBuilder clearOneof(OneofDescriptor oneof) {
        return super.clearOneof(oneof);
    }

    @Override
    public TableOptionsBuilder setRepeatedField(FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
    }

    @Override
    public TableOptionsBuilder addRepeatedField(FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
    }

    /**
     * ColumnModel instances merge field by field through mergeOptions; any other message goes
     * through the superclass's descriptor-driven merge.
     */
    @Override
    public TableOptionsBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ColumnModel) {
            return mergeOptions((ColumnModel) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Appends other's columns after the current ones and copies resizeMode, scrollable and visible
     * only where other has them set, so an unset option in other never clears one here. Example:
     * visible false here, merged with an other whose visible is unset, stays false. Merging the
     * default instance returns at once.
     */
    public TableOptionsBuilder mergeOptions(ColumnModel other) {
        if (other == ColumnModel.getDefaultInstance()) return this;
        if (rowsBuilder == null) {
            if (!other.rows.isEmpty()) {
                // With an empty list of its own, the builder adopts other's list without copying
                // and clears bit 0x1, so the first later write copies it.
                if (rows.isEmpty()) {
                    rows = other.rows;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureRowsIsMutable();
                    rows.addAll(other.rows);
                }
                onChanged();
            }
        } else {
            if (!other.rows.isEmpty()) {
                // An empty field builder is disposed and the same adoption is done, rebuilding a
                // field builder only when alwaysUseFieldBuilders requires one.
                if (rowsBuilder.isEmpty()) {
                    rowsBuilder.dispose();
                    rowsBuilder = null;
                    rows = other.rows;
                    bitField0_ = (bitField0_ & ~0x00000001);
                    rowsBuilder = ColumnModel.alwaysUseFieldBuilders ? getRowFieldBuilder() : null;
                } else {
                    rowsBuilder.addAllMessages(other.rows);
                }
            }
        }
        // The setters are used so each copied option also gets its presence bit.
        if (other.hasResizeMode()) {
            setResizeMode(other.getResizeMode());
        }
        if (other.hasScrollable()) {
            setScrollable(other.getScrollable());
        }
        if (other.hasVisible()) {
            setVisible(other.getVisible());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /**
     * The builder always reports initialized; build checks the produced message instead.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a ColumnModel and merges it through mergeOptions. After a parse error the partly read
     * message is still merged in finally before the IOException is rethrown, which SneakyThrows
     * lets pass without a throws clause.
     */
    @Override
    @SneakyThrows
    public TableOptionsBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        ColumnModel parsedMessage = null;
        try {
            parsedMessage = ColumnModel.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (ColumnModel) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeOptions(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Bit 0x1: rows is a private, writable ArrayList. Bits 0x2, 0x4 and 0x8: resizeMode,
     * scrollable and visible were set.
     */
    private int bitField0_;

    /**
     * Plain column list used while rowsBuilder is null; it starts as the shared empty list and is
     * copied before the first write.
     */
    private java.util.List<Column> rows = java.util.Collections.emptyList();

    /**
     * Copy-on-write step: while bit 0x1 is clear the list may be shared with a built message or be
     * the empty list, so it is copied into a new ArrayList and the bit is set.
     */
    private void ensureRowsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            rows = new java.util.ArrayList<Column>(rows);
            bitField0_ |= 0x00000001;
        }
    }

    /**
     * Once non-null, rows is null and every column accessor delegates here.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Column, ColumnBuilder, ColumnOrBuilder> rowsBuilder;

    @Override
    public java.util.List<Column> getRowList() {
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
    public Column getRow(int index) {
        if (rowsBuilder == null) {
            return rows.get(index);
        } else {
            return rowsBuilder.getMessage(index);
        }
    }

    /**
     * index must lie in 0..getRowCount()-1; in plain form null is rejected before the list is
     * copied.
     */
    public TableOptionsBuilder setRow(int index, Column value) {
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

    public TableOptionsBuilder setRow(int index, ColumnBuilder builderForValue) {
        if (rowsBuilder == null) {
            ensureRowsIsMutable();
            rows.set(index, builderForValue.build());
            onChanged();
        } else {
            rowsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public TableOptionsBuilder addRow(Column value) {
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

    public TableOptionsBuilder addRow(int index, Column value) {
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

    /**
     * Stores a message built from builderForValue now; later edits to that builder are not seen
     * here.
     */
    public TableOptionsBuilder addRow(ColumnBuilder builderForValue) {
        if (rowsBuilder == null) {
            ensureRowsIsMutable();
            rows.add(builderForValue.build());
            onChanged();
        } else {
            rowsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public TableOptionsBuilder addRow(int index, ColumnBuilder builderForValue) {
        if (rowsBuilder == null) {
            ensureRowsIsMutable();
            rows.add(index, builderForValue.build());
            onChanged();
        } else {
            rowsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    public TableOptionsBuilder addAllRows(
            Iterable<? extends Column> values) {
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

    /**
     * Resets to the shared empty list and clears bit 0x1, so nothing is copied until the next
     * write.
     */
    public TableOptionsBuilder clearRows() {
        if (rowsBuilder == null) {
            rows = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
        } else {
            rowsBuilder.clear();
        }
        return this;
    }

    public TableOptionsBuilder removeRow(int index) {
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
     * Moves the list into builder form for good, as addRowBuilder and getRowBuilderList also do.
     */
    public ColumnBuilder getRowBuilder(
            int index) {
        return getRowFieldBuilder().getBuilder(index);
    }

    @Override
    public ColumnOrBuilder getRowOrBuilder(
            int index) {
        if (rowsBuilder == null) {
            return rows.get(index);
        } else {
            return rowsBuilder.getMessageOrBuilder(index);
        }
    }

    @Override
    public java.util.List<? extends ColumnOrBuilder>
    getRowOrBuilderList() {
        if (rowsBuilder != null) {
            return rowsBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(rows);
        }
    }

    /**
     * Appends a column seeded from Column's default instance and returns its builder for editing
     * in place.
     */
    public ColumnBuilder addRowBuilder() {
        return getRowFieldBuilder().addBuilder(
                Column.getDefaultInstance());
    }

    public ColumnBuilder addRowBuilder(
            int index) {
        return getRowFieldBuilder().addBuilder(
                index, Column.getDefaultInstance());
    }

    public java.util.List<ColumnBuilder>
    getRowBuilderList() {
        return getRowFieldBuilder().getBuilderList();
    }

    // hands the plain list over to a field builder on first use
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Column, ColumnBuilder, ColumnOrBuilder>
    getRowFieldBuilder() {
        if (rowsBuilder == null) {
            // The 0x1 bit tells the field builder whether rows is already a private copy it may
            // write.
            rowsBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
                    Column, ColumnBuilder, ColumnOrBuilder>(
                    rows,
                    ((bitField0_ & 0x00000001) == 0x00000001),
                    getParentForChildren(),
                    isClean());
            // rows is nulled so only rowsBuilder holds the list from here on.
            rows = null;
        }
        return rowsBuilder;
    }

    /**
     * Stored as a ColumnSet number rather than the constant; 100 is the value restored by clear
     * and clearResizeMode.
     */
    private int resizeMode = 100;

    @Override
    public boolean hasResizeMode() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Maps the stored number back through ColumnSet.forNumber; a number with no matching constant
     * yields AUTO_RESIZE_OFF rather than null.
     */
    @Override
    public ColumnSet getResizeMode() {
        ColumnSet result = ColumnSet.forNumber(resizeMode);
        return result == null ? ColumnSet.AUTO_RESIZE_OFF : result;
    }

    /**
     * Null is rejected before the bit or value changes.
     */
    public TableOptionsBuilder setResizeMode(ColumnSet value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        resizeMode = value.getNumber();
        onChanged();
        return this;
    }

    public TableOptionsBuilder clearResizeMode() {
        bitField0_ = (bitField0_ & ~0x00000002);
        resizeMode = 100;
        onChanged();
        return this;
    }

    /**
     * Defaults to false, and getScrollable returns false when unset, so only hasScrollable tells
     * an explicit false apart.
     */
    private boolean scrollable;

    @Override
    public boolean hasScrollable() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @Override
    public boolean getScrollable() {
        return scrollable;
    }

    public TableOptionsBuilder setScrollable(boolean value) {
        bitField0_ |= 0x00000004;
        scrollable = value;
        onChanged();
        return this;
    }

    public TableOptionsBuilder clearScrollable() {
        bitField0_ = (bitField0_ & ~0x00000004);
        scrollable = false;
        onChanged();
        return this;
    }

    /**
     * Defaults to true, which clear and clearVisible restore, so getVisible returns true when
     * unset and hasVisible tells an explicit true apart.
     */
    private boolean visible = true;

    @Override
    public boolean hasVisible() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    @Override
    public boolean getVisible() {
        return visible;
    }

    public TableOptionsBuilder setVisible(boolean value) {
        bitField0_ |= 0x00000008;
        visible = value;
        onChanged();
        return this;
    }

    public TableOptionsBuilder clearVisible() {
        bitField0_ = (bitField0_ & ~0x00000008);
        visible = true;
        onChanged();
        return this;
    }

    @Override
    public final TableOptionsBuilder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final TableOptionsBuilder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
