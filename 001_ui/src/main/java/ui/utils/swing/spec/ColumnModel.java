/*
 * Holds a table's column list together with its resize mode, scroll flag and visibility flag as a
 * protobuf message. The private stream constructor, reached through PARSER, reads it from the
 * wire, and writeTo writes it back. bitField0_ records which of the three scalar fields were
 * explicitly set. The has-methods, writeTo, getSerializedSize, equals, hashCode and getAllFields
 * all consult that bit set, so a field left at its default is written only when it was set.
 * Changes are made through TableOptionsBuilder, obtained from toBuilder or newBuilder. The alias
 * getters and the any-column checks read the column list under the names the table model uses.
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
 * The columns of a table and how they resize.
 */
public final class ColumnModel extends LayoutMessage implements TableOptionsOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Bit 1 marks resizeMode as set, bit 2 marks scrollable and bit 4 marks visible. The column
     * list has no bit; it counts as present when it is non-empty.
     */
    int bitField0_;
    java.util.List<Column> rows;
    /**
     * Kept as the raw wire number; getResizeMode maps it to a ColumnSet constant.
     */
    int resizeMode;
    boolean scrollable;
    boolean visible;

    ColumnModel(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * These are the values an absent field reads as: no columns, resize number 100, not scrollable
     * and visible. No bit is set, so every has-method reports false.
     */
    private ColumnModel() {
        rows = java.util.Collections.emptyList();
        resizeMode = 100;
        scrollable = false;
        visible = true;
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private ColumnModel(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // This local bit records that rows was replaced by a new mutable list. It keeps the shared
        // empty list from being added to, and it tells the finally block to wrap the list.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3, plus the wire type. So 10 is field
                // 1 length-delimited, 16 is field 2 varint, 24 is field 3 varint and 32 is field 4
                // varint. A tag of 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // Only the first column read allocates the list; each later column is
                        // appended to it.
                        if ((mutable_bitField0_ & 0x00000001) == 0) {
                            rows = new java.util.ArrayList<Column>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        rows.add(input.readMessage(Column.PARSER, extensionRegistry));
                        break;
                    }
                    case 16: {
                        int rawValue = input.readEnum();
                        // A number that ColumnSet does not know is kept among the unknown fields
                        // under field 2 rather than stored. It therefore survives
                        // re-serialization, and hasResizeMode stays false.
                        if (ColumnSet.forNumber(rawValue) == null) {
                            unknownFields.mergeVarintField(2, rawValue);
                        } else {
                            bitField0_ |= 0x00000001;
                            resizeMode = rawValue;
                        }
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000002;
                        scrollable = input.readBool();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000004;
                        visible = input.readBool();
                        break;
                    }
                    default: {
                        // parseUnknownField returns false at an end-group tag, which ends this
                        // message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message is attached to the exception so that callers can see what
            // was parsed before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // The finally block runs on failure as well, so even an unfinished message gets a
            // read-only column list and its unknown fields.
            if ((mutable_bitField0_ & 0x00000001) != 0) {
                rows = java.util.Collections.unmodifiableList(rows);
            }
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.columnModelDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.columnModelFieldAccessorTable.ensureFieldAccessorsInitialized(ColumnModel.class, TableOptionsBuilder.class);
    }

    @Override
    public java.util.List<Column> getRowList() {
        return rows;
    }

    @Override
    public java.util.List<? extends ColumnOrBuilder> getRowOrBuilderList() {
        return rows;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public Column getRow(int index) {
        return rows.get(index);
    }

    @Override
    public ColumnOrBuilder getRowOrBuilder(int index) {
        return rows.get(index);
    }

    @Override
    public boolean hasResizeMode() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public ColumnSet getResizeMode() {
        ColumnSet result = ColumnSet.forNumber(resizeMode);
        // A stored number with no ColumnSet constant reads as AUTO_RESIZE_OFF instead of null.
        return result == null ? ColumnSet.AUTO_RESIZE_OFF : result;
    }

    @Override
    public boolean hasScrollable() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public boolean getScrollable() {
        return scrollable;
    }

    @Override
    public boolean hasVisible() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public boolean getVisible() {
        return visible;
    }

    /**
     * The columns are the rows of this message; these read them under the names the table model uses.
     */
    public Column getColumn(int index) {
        return getRow(index);
    }

    public int getColumnCount() {
        return getRowCount();
    }

    public ColumnSet getColumnSet() {
        return getResizeMode();
    }

    public boolean hasAutoResizeMode() {
        return hasResizeMode();
    }

    public ColumnSet getAutoResizeMode() {
        return getResizeMode();
    }

    /**
     * Columns may be resized when any column is resizable.
     */
    public boolean getColumnResizable() {
        // An empty column list gives false here, and the same holds for the two checks below.
        for (Column column : rows) {
            if (column.isResizable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Columns may be dragged to a new place when any column is movable.
     */
    public boolean getReorderingAllowed() {
        for (Column column : rows) {
            if (column.isMovable()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAnyHidden() {
        for (Column column : rows) {
            if (column.isHidden()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The set fields, read directly rather than through the reflective field accessors: the builder's
     * method names (clearRows, addAllRows) are not the ones those accessors look up.
     */
    @Override
    public java.util.Map<com.google.protobuf.Descriptors.FieldDescriptor, Object> getAllFields() {
        java.util.TreeMap<com.google.protobuf.Descriptors.FieldDescriptor, Object> fields =
                new java.util.TreeMap<com.google.protobuf.Descriptors.FieldDescriptor, Object>();
        // An empty list is left out of the map, so hasField reports the repeated field as unset.
        if (!rows.isEmpty()) {
            fields.put(getDescriptor().findFieldByNumber(1), getRowList());
        }
        if (hasResizeMode()) {
            // The enum is given as its value descriptor, which is the form reflective callers
            // expect.
            fields.put(getDescriptor().findFieldByNumber(2), getResizeMode().getValueDescriptor());
        }
        if (hasScrollable()) {
            fields.put(getDescriptor().findFieldByNumber(3), getScrollable());
        }
        if (hasVisible()) {
            fields.put(getDescriptor().findFieldByNumber(4), getVisible());
        }
        return java.util.Collections.unmodifiableMap(fields);
    }

    @Override
    public boolean hasField(com.google.protobuf.Descriptors.FieldDescriptor field) {
        // Each call rebuilds the whole field map.
        return getAllFields().containsKey(field);
    }

    @Override
    public Object getField(com.google.protobuf.Descriptors.FieldDescriptor field) {
        Object value = getAllFields().get(field);
        if (value != null) {
            return value;
        }
        // An unset repeated field falls back to an empty list, and an unset scalar falls back to
        // its descriptor default.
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
        // Fields are written in field-number order, followed by any unknown fields, so a parsed
        // message writes those unknown fields back out.
        for (Column element : rows) {
            output.writeMessage(1, element);
        }
        // Only scalars that were explicitly set are written. A default that was never set produces
        // no bytes.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeEnum(2, resizeMode);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeBool(3, scrollable);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeBool(4, visible);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1, meaning the size has not been computed yet. The size is
        // computed once and reused after that.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (Column element : rows) {
            size += CodedOutputStream.computeMessageSize(1, element);
        }
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputStream.computeEnumSize(2, resizeMode);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputStream.computeBoolSize(3, scrollable);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputStream.computeBoolSize(4, visible);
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
        if (!(obj instanceof ColumnModel)) {
            // Objects of any other type are left to the superclass comparison.
            return super.equals(obj);
        }
        ColumnModel other = (ColumnModel) obj;

        if (!rows.equals(other.rows)) {
            return false;
        }
        if (hasResizeMode() != other.hasResizeMode()) {
            return false;
        }
        // Raw numbers are compared only when both sides have the field set. Unset fields count as
        // equal whatever their stored value.
        if (hasResizeMode() && resizeMode != other.resizeMode) {
            return false;
        }
        if (hasScrollable() != other.hasScrollable()) {
            return false;
        }
        if (hasScrollable() && getScrollable() != other.getScrollable()) {
            return false;
        }
        if (hasVisible() != other.hasVisible()) {
            return false;
        }
        if (hasVisible() && getVisible() != other.getVisible()) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash has not been computed. A hash that really is 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // The field number is mixed in with a factor of 37 and the value with 53. That way the
        // same value in field 3 or in field 4 gives a different hash.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (!rows.isEmpty()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + rows.hashCode();
        }
        if (hasResizeMode()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + resizeMode;
        }
        if (hasScrollable()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + Internal.hashBoolean(getScrollable());
        }
        if (hasVisible()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + Internal.hashBoolean(getVisible());
        }
        // Unknown fields are hashed as well, which matches equals comparing them.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public TableOptionsBuilder newBuilderForType() {
        return newBuilder();
    }

    public static TableOptionsBuilder newBuilder() {
        // Because this starts from the default instance, toBuilder takes its first branch and
        // returns an empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static TableOptionsBuilder newBuilder(ColumnModel prototype) {
        // The prototype's fields are merged into an empty builder.
        return DEFAULT_INSTANCE.toBuilder().mergeOptions(prototype);
    }

    @Override
    public TableOptionsBuilder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge.
        return this == DEFAULT_INSTANCE ? new TableOptionsBuilder() : new TableOptionsBuilder().mergeOptions(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected TableOptionsBuilder newBuilderForType(BuilderParent parent) {
        // Each change in the nested builder calls the parent's markDirty.
        return new TableOptionsBuilder(parent::markDirty);
    }

    /**
     * The shared empty message, built with the field defaults. toBuilder compares against it by
     * identity.
     */
    private static final ColumnModel DEFAULT_INSTANCE = new ColumnModel();

    public static ColumnModel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * AbstractParser supplies the byte-array, stream and ByteString entry points, and each of them
     * ends here. Every parse builds a new message through the stream constructor.
     */
    public static final Parser<ColumnModel> PARSER = new AbstractParser<ColumnModel>() {
        @Override
        public ColumnModel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ColumnModel(input, extensionRegistry);
        }
    };

    public static Parser<ColumnModel> parser() {
        return PARSER;
    }

    @Override
    public Parser<ColumnModel> getParserForType() {
        return PARSER;
    }

    @Override
    public ColumnModel getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
