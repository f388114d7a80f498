/*
 * The mutable counterpart of SectionSpec: it holds a title and a table list until build or
 * buildPartial turns them into a message. The table list lives in one of two forms: a plain list
 * guarded by bit 0x2 for copy-on-write, or, once getTableFieldBuilder has run, a
 * RepeatedFieldBuilderV3 that also keeps nested builders, and every table method branches on which
 * form is active. Changes call onChanged so that an enclosing builder passed in through the parent
 * constructor is told. mergeFrom folds in another message or a parsed stream, keeping what was
 * read even when parsing fails.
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
 * Builder for SectionSpec messages. Bit i of bitField0_ marks field i (in declaration order) as set, or for a
 * repeated field, its list as a private mutable copy.
 */
public final class SectionSpecBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<SectionSpecBuilder> implements
        SectionSpecOrBuilder {
    public static final Descriptor getDescriptor() {
        return LayoutProto.sectionSpecDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.sectionSpecFieldAccessorTable.ensureFieldAccessorsInitialized(SectionSpec.class, SectionSpecBuilder.class);
    }

    /**
     * Top-level builder with no parent to notify.
     */
    SectionSpecBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Nested builder: its changes are reported to parent.
     */
    SectionSpecBuilder(LayoutMessage.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When the inherited flag is on, switch to the field-builder form at once instead of on
        // first nested access.
        if (SectionSpec.alwaysUseFieldBuilders) {
            getTableFieldBuilder();
        }
    }

    @Override
    public SectionSpecBuilder clear() {
        // Resets inherited state, including unknown fields.
        super.clear();
        title = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        // In the field-builder form the field builder stays in place and is emptied; otherwise the
        // list goes back to the shared empty list.
        if (tableBuilder == null) {
            table = java.util.Collections.emptyList();
        } else {
            tableBuilder.clear();
        }
        // The list is no longer a private copy, so the next write must copy first.
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return LayoutProto.sectionSpecDescriptor;
    }

    @Override
    public SectionSpec getDefaultInstanceForType() {
        return SectionSpec.getDefaultInstance();
    }

    @Override
    public SectionSpec build() {
        SectionSpec result = buildPartial();
        // isInitialized is always true for this type, so this check never throws here.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public SectionSpec buildPartial() {
        SectionSpec result = new SectionSpec(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // The title is copied whether or not it was set; only the bit decides hasTitle on the
        // message.
        result.title = title;
        if ((from_bitField0_ & 0x00000001) != 0) {
            to_bitField0_ |= 0x00000001;
        }
        if (tableBuilder == null) {
            // A private mutable list is frozen and handed to the message, and bit 0x2 is cleared
            // so the builder copies before its next change instead of altering the built message.
            // Example: addTable, buildPartial, then addTable leaves the first message with one
            // table and the builder with two.
            if ((bitField0_ & 0x00000002) != 0) {
                table = java.util.Collections.unmodifiableList(table);
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.table = table;
        } else {
            // The field builder produces the list from its messages and nested builders.
            result.table = tableBuilder.build();
        }
        // Only bit 0x1 carries over; the message has no use for the builder's mutable-list bit.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public SectionSpecBuilder clone() {
        return super.clone();
    }

    @Override
    public SectionSpecBuilder mergeFrom(com.google.protobuf.Message other) {
        // A SectionSpec takes the typed path below; any other message goes to the inherited merge.
        if (other instanceof SectionSpec) {
            return mergeFrom((SectionSpec) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Set fields of other overwrite ours, unset ones leave this builder alone, and repeated fields are
     * appended.
     */
    public SectionSpecBuilder mergeFrom(SectionSpec other) {
        // Merging the default instance changes nothing, so it returns at once.
        if (other == SectionSpec.getDefaultInstance()) {
            return this;
        }
        if (other.hasTitle()) {
            setTitle(other.getTitle());
        }
        if (tableBuilder == null) {
            if (!other.table.isEmpty()) {
                // An empty builder list simply takes the other message's unmodifiable list and
                // clears bit 0x2, so a later write copies it.
                if (table.isEmpty()) {
                    table = other.table;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    // Otherwise copy if needed and append: two tables here plus one there gives
                    // three, in that order.
                    ensureTableIsMutable();
                    table.addAll(other.table);
                }
                onChanged();
            }
        } else {
            if (!other.table.isEmpty()) {
                // An empty field builder is dropped in favour of sharing the other list; it is
                // recreated only when the always-use flag demands the field-builder form.
                if (tableBuilder.isEmpty()) {
                    tableBuilder.dispose();
                    tableBuilder = null;
                    table = other.table;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    tableBuilder = SectionSpec.alwaysUseFieldBuilders ? getTableFieldBuilder() : null;
                } else {
                    // Appends; the field builder reports the change itself.
                    tableBuilder.addAllMessages(other.table);
                }
            }
        }
        // Unknown fields of both messages are merged too.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public SectionSpecBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        SectionSpec parsedMessage = null;
        try {
            // Parses a whole SectionSpec from the stream first, then merges it into this builder
            // in the finally block.
            parsedMessage = SectionSpec.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the partly read message is still merged before the error is thrown,
            // so this builder keeps every field read up to the failure.
            parsedMessage = (SectionSpec) e.getUnfinishedMessage();
            // unwrapIOException rethrows the underlying IOException when there was one, else the
            // parse error itself.
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    private String title = "";
    @Override
    public boolean hasTitle() {
        return (bitField0_ & 0x00000001) != 0;
    }
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(title);
    }

    public SectionSpecBuilder setTitleBytes(ByteString value) {
        // Decodes the bytes as UTF-8 and stores the string; hasTitle then reports true.
        return setTitle(value.toStringUtf8());
    }

    public SectionSpecBuilder setTitle(String value) {
        // null is rejected; clearTitle is the way to unset the field.
        if (value == null) {
            throw new NullPointerException();
        }
        // Setting the empty string still marks the title as set, unlike clearTitle.
        bitField0_ |= 0x00000001;
        title = value;
        onChanged();
        return this;
    }

    public SectionSpecBuilder clearTitle() {
        bitField0_ = (bitField0_ & ~0x00000001);
        title = "";
        onChanged();
        return this;
    }

    private java.util.List<TableSpec> table = java.util.Collections.emptyList();

    private void ensureTableIsMutable() {
        // Copy only when the list is not already a private copy: the empty default, another
        // message's list and a list frozen by buildPartial are all shared and may be unmodifiable.
        if ((bitField0_ & 0x00000002) == 0) {
            table = new java.util.ArrayList<TableSpec>(table);
            bitField0_ |= 0x00000002;
        }
    }

    /**
     * Null until getTableFieldBuilder runs; from then on it owns the tables and table is null.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            TableSpec, TableSpecBuilder, TableSpecOrBuilder> tableBuilder;
    @Override
    public java.util.List<TableSpec> getTableList() {
        if (tableBuilder == null) {
            // Wrapped so callers cannot change the builder's list without onChanged being called.
            return java.util.Collections.unmodifiableList(table);
        } else {
            return tableBuilder.getMessageList();
        }
    }
    @Override
    public int getTableCount() {
        if (tableBuilder == null) {
            return table.size();
        } else {
            return tableBuilder.getCount();
        }
    }
    @Override
    public TableSpec getTable(int index) {
        if (tableBuilder == null) {
            return table.get(index);
        } else {
            return tableBuilder.getMessage(index);
        }
    }

    public SectionSpecBuilder setTable(int index, TableSpec value) {
        if (tableBuilder == null) {
            // A null value is rejected before the list is copied or changed.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTableIsMutable();
            // An index outside 0 to size-1 makes the list throw IndexOutOfBoundsException.
            table.set(index, value);
            onChanged();
        } else {
            tableBuilder.setMessage(index, value);
        }
        return this;
    }

    public SectionSpecBuilder setTable(int index, TableSpecBuilder builderForValue) {
        if (tableBuilder == null) {
            ensureTableIsMutable();
            // The builder is built now; later edits to builderForValue do not reach this list.
            table.set(index, builderForValue.build());
            onChanged();
        } else {
            tableBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public SectionSpecBuilder addTable(TableSpec value) {
        if (tableBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTableIsMutable();
            table.add(value);
            onChanged();
        } else {
            tableBuilder.addMessage(value);
        }
        return this;
    }

    public SectionSpecBuilder addTable(int index, TableSpec value) {
        if (tableBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTableIsMutable();
            table.add(index, value);
            onChanged();
        } else {
            tableBuilder.addMessage(index, value);
        }
        return this;
    }

    public SectionSpecBuilder addTable(TableSpecBuilder builderForValue) {
        if (tableBuilder == null) {
            ensureTableIsMutable();
            table.add(builderForValue.build());
            onChanged();
        } else {
            tableBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public SectionSpecBuilder addAllTable(Iterable<? extends TableSpec> values) {
        if (tableBuilder == null) {
            ensureTableIsMutable();
            // The library helper appends every element of values to the now-private list.
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, table);
            onChanged();
        } else {
            tableBuilder.addAllMessages(values);
        }
        return this;
    }

    public SectionSpecBuilder clearTable() {
        if (tableBuilder == null) {
            // Back to the shared empty list rather than emptying a list that a built message may
            // also hold.
            table = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
        } else {
            tableBuilder.clear();
        }
        return this;
    }

    public SectionSpecBuilder removeTable(int index) {
        if (tableBuilder == null) {
            // Even a removal copies a shared list first, so built messages keep their tables.
            ensureTableIsMutable();
            table.remove(index);
            onChanged();
        } else {
            tableBuilder.remove(index);
        }
        return this;
    }

    public TableSpecBuilder getTableBuilder(int index) {
        // Forces the field-builder form, after which table stays null and every table method goes
        // through tableBuilder.
        return getTableFieldBuilder().getBuilder(index);
    }
    @Override
    public TableSpecOrBuilder getTableOrBuilder(int index) {
        if (tableBuilder == null) {
            return table.get(index);
        } else {
            return tableBuilder.getMessageOrBuilder(index);
        }
    }
    @Override
    public java.util.List<? extends TableSpecOrBuilder> getTableOrBuilderList() {
        if (tableBuilder != null) {
            return tableBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(table);
        }
    }

    public TableSpecBuilder addTableBuilder() {
        // Appends a default TableSpec and returns its builder; edits made through it appear in the
        // next build.
        return getTableFieldBuilder().addBuilder(TableSpec.getDefaultInstance());
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
            TableSpec, TableSpecBuilder, TableSpecOrBuilder> getTableFieldBuilder() {
        if (tableBuilder == null) {
            // The field builder takes over the current list and is told by the second argument
            // whether it is a private copy it may change in place; the parent and isClean let it
            // report changes back to this builder.
            tableBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
                    TableSpec, TableSpecBuilder, TableSpecOrBuilder>(table, (bitField0_ & 0x00000002) != 0, getParentForChildren(), isClean());
            // Cleared so that no path reads the list the field builder now owns.
            table = null;
        }
        return tableBuilder;
    }

    @Override
    public final SectionSpecBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        // Overridden only to return this builder type for chaining.
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final SectionSpecBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
