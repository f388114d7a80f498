/*
 * Collects the fields of a Design step by step and turns them into an immutable Design with build
 * or buildPartial. Each message and list field lives either in a plain variable or in a library
 * field builder, and its accessors check which one is in use. Lists are shared with built messages
 * and copied before the next change. Changes call onChanged, so an enclosing builder made through
 * Design.newBuilderForType(parent) hears of them. Merging overwrites set fields, appends lists and
 * merges nested messages.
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
 * Builder for Design messages. Bit i of bitField0_ marks field i (in declaration order) as set, or for a
 * repeated field, its list as a private mutable copy.
 */
public final class DesignBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<DesignBuilder> implements
        DesignOrBuilder {
    public static final Descriptor getDescriptor() {
        return LayoutProto.designDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.designFieldAccessorTable.ensureFieldAccessorsInitialized(Design.class, DesignBuilder.class);
    }

    /**
     * A builder with no enclosing builder.
     */
    DesignBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Made by Design.newBuilderForType(parent); changes are reported to parent.
     */
    DesignBuilder(LayoutMessage.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When Design.alwaysUseFieldBuilders is set, creates all four nested field builders at once,
     * so from then on each message and list field is held by a field builder instead of a plain
     * variable.
     */
    private void maybeForceBuilderInitialization() {
        if (Design.alwaysUseFieldBuilders) {
            getSectionFieldBuilder();
            getTableFieldBuilder();
            getTreeTableFieldBuilder();
            getButtonsFieldBuilder();
        }
    }

    @Override
    public DesignBuilder clear() {
        // Each field is reset and its bit cleared. For the lists, the cleared bit means the empty
        // list is shared and must be copied before the next change.
        super.clear();
        title = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        description = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        // A field in builder mode is cleared through its field builder, which stays in use.
        if (sectionBuilder == null) {
            section = java.util.Collections.emptyList();
        } else {
            sectionBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (tableBuilder == null) {
            table = java.util.Collections.emptyList();
        } else {
            tableBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (treeTableBuilder == null) {
            treeTable = null;
        } else {
            treeTableBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (buttonsBuilder == null) {
            buttons = null;
        } else {
            buttonsBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return LayoutProto.designDescriptor;
    }

    @Override
    public Design getDefaultInstanceForType() {
        return Design.getDefaultInstance();
    }

    @Override
    public Design build() {
        // Design.isInitialized always returns true, so build returns the same result as
        // buildPartial.
        Design result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Design buildPartial() {
        Design result = new Design(this);
        // The builder keeps list bits 0x4 and 0x8 that the message lacks, so its tree table bit
        // 0x10 becomes the message's 0x4 and its buttons bit 0x20 becomes 0x8.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Strings are handed over as they are; only the has-bits decide whether they count as set.
        result.title = title;
        if ((from_bitField0_ & 0x00000001) != 0) {
            to_bitField0_ |= 0x00000001;
        }
        result.description = description;
        if ((from_bitField0_ & 0x00000002) != 0) {
            to_bitField0_ |= 0x00000002;
        }
        if (sectionBuilder == null) {
            // The list is wrapped read-only and handed to the message, and the builder's bit is
            // cleared so the next change copies it instead of altering the message. For example,
            // addSection(a), then buildPartial, then addSection(b) leaves the built message with
            // [a] and the builder with [a, b].
            if ((bitField0_ & 0x00000004) != 0) {
                section = java.util.Collections.unmodifiableList(section);
                bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.section = section;
        } else {
            result.section = sectionBuilder.build();
        }
        if (tableBuilder == null) {
            if ((bitField0_ & 0x00000008) != 0) {
                table = java.util.Collections.unmodifiableList(table);
                bitField0_ = (bitField0_ & ~0x00000008);
            }
            result.table = table;
        } else {
            result.table = tableBuilder.build();
        }
        // The message takes the current value, possibly null, which the message's getters read as
        // the default instance.
        if (treeTableBuilder == null) {
            result.treeTable = treeTable;
        } else {
            result.treeTable = treeTableBuilder.build();
        }
        // The message's has-bit follows the builder's bit alone, whether or not a value or field
        // builder is present.
        if ((from_bitField0_ & 0x00000010) != 0) {
            to_bitField0_ |= 0x00000004;
        }
        if (buttonsBuilder == null) {
            result.buttons = buttons;
        } else {
            result.buttons = buttonsBuilder.build();
        }
        if ((from_bitField0_ & 0x00000020) != 0) {
            to_bitField0_ |= 0x00000008;
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public DesignBuilder clone() {
        return super.clone();
    }

    @Override
    public DesignBuilder mergeFrom(com.google.protobuf.Message other) {
        // Other message types go through the library's field-by-field merge.
        if (other instanceof Design) {
            return mergeFrom((Design) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Set fields of other overwrite ours, unset ones leave this builder alone, and repeated fields are
     * appended.
     */
    public DesignBuilder mergeFrom(Design other) {
        // Merging the default instance would change nothing, so it returns at once without calling
        // onChanged.
        if (other == Design.getDefaultInstance()) {
            return this;
        }
        if (other.hasTitle()) {
            setTitle(other.getTitle());
        }
        if (other.hasDescription()) {
            setDescription(other.getDescription());
        }
        if (sectionBuilder == null) {
            // When this builder's list is empty, it takes other's list itself rather than a copy
            // and clears the bit, so the first later change copies it. Otherwise other's elements
            // are appended to a private copy.
            if (!other.section.isEmpty()) {
                if (section.isEmpty()) {
                    section = other.section;
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    ensureSectionIsMutable();
                    section.addAll(other.section);
                }
                onChanged();
            }
        } else {
            if (!other.section.isEmpty()) {
                // An empty field builder is dropped so that other's list can be shared as in the
                // plain case. The field builder is then recreated only if
                // Design.alwaysUseFieldBuilders asks for it.
                if (sectionBuilder.isEmpty()) {
                    sectionBuilder.dispose();
                    sectionBuilder = null;
                    section = other.section;
                    bitField0_ = (bitField0_ & ~0x00000004);
                    sectionBuilder = Design.alwaysUseFieldBuilders ? getSectionFieldBuilder() : null;
                } else {
                    sectionBuilder.addAllMessages(other.section);
                }
            }
        }
        if (tableBuilder == null) {
            if (!other.table.isEmpty()) {
                if (table.isEmpty()) {
                    table = other.table;
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    ensureTableIsMutable();
                    table.addAll(other.table);
                }
                onChanged();
            }
        } else {
            if (!other.table.isEmpty()) {
                if (tableBuilder.isEmpty()) {
                    tableBuilder.dispose();
                    tableBuilder = null;
                    table = other.table;
                    bitField0_ = (bitField0_ & ~0x00000008);
                    tableBuilder = Design.alwaysUseFieldBuilders ? getTableFieldBuilder() : null;
                } else {
                    tableBuilder.addAllMessages(other.table);
                }
            }
        }
        // Nested messages merge into ours rather than replace them; see mergeTreeTable.
        if (other.hasTreeTable()) {
            mergeTreeTable(other.getTreeTable());
        }
        if (other.hasButtons()) {
            mergeButtons(other.getButtons());
        }
        // Unknown fields from other are added to ours.
        this.mergeUnknownFields(other.getUnknownFields());
        // Runs even when other only adds unknown fields.
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public DesignBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Design parsedMessage = null;
        try {
            // When parsing fails, the message read so far is taken from the exception and merged
            // in the finally block, and the underlying IOException is rethrown. A failed merge
            // therefore still keeps the fields read before the error.
            parsedMessage = Design.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (Design) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Merges the message held in len bytes of data from off. The fields read before a parse error
     * stay merged; the error itself comes as an unchecked exception (the table readers call this
     * on the output of a command they ran and don't expect a checked one).
     */
    @Override
    public DesignBuilder mergeFrom(byte[] data, int off, int len) {
        try {
            return mergeFrom(CodedInputStream.newInstance(data, off, len), ExtensionRegistryLite.getEmptyRegistry());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Bit layout as described on the class; see buildPartial for how bits 0x10 and 0x20 map onto
     * the message.
     */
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

    /**
     * Decodes the bytes as UTF-8 and then behaves as setTitle.
     */
    public DesignBuilder setTitleBytes(ByteString value) {
        return setTitle(value.toStringUtf8());
    }

    public DesignBuilder setTitle(String value) {
        // Null is rejected; to unset the title use clearTitle, which also drops the has-bit.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        title = value;
        onChanged();
        return this;
    }

    /**
     * Unlike setTitle(""), this clears the has-bit, so the title is not written and hasTitle
     * returns false.
     */
    public DesignBuilder clearTitle() {
        bitField0_ = (bitField0_ & ~0x00000001);
        title = "";
        onChanged();
        return this;
    }

    private String description = "";
    @Override
    public boolean hasDescription() {
        return (bitField0_ & 0x00000002) != 0;
    }
    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(description);
    }

    public DesignBuilder setDescriptionBytes(ByteString value) {
        return setDescription(value.toStringUtf8());
    }

    public DesignBuilder setDescription(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        description = value;
        onChanged();
        return this;
    }

    /**
     * Clears the has-bit as well as the value, as clearTitle does.
     */
    public DesignBuilder clearDescription() {
        bitField0_ = (bitField0_ & ~0x00000002);
        description = "";
        onChanged();
        return this;
    }

    /**
     * Starts as the shared empty list; a clear bit 0x4 means the list is not ours to change.
     */
    private java.util.List<SectionSpec> section = java.util.Collections.emptyList();

    /**
     * Copies the list into a private ArrayList on the first change after construction, clear, a
     * sharing merge or buildPartial. Later changes reuse that copy while bit 0x4 stays set.
     */
    private void ensureSectionIsMutable() {
        if ((bitField0_ & 0x00000004) == 0) {
            section = new java.util.ArrayList<SectionSpec>(section);
            bitField0_ |= 0x00000004;
        }
    }

    /**
     * Null until a nested SectionSpec builder is asked for; while set, it owns the elements and
     * section is null.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            SectionSpec, SectionSpecBuilder, SectionSpecOrBuilder> sectionBuilder;
    @Override
    public java.util.List<SectionSpec> getSectionList() {
        // In list mode the caller gets a read-only view of the list object held right now; a later
        // change that copies the list is not seen through that view.
        if (sectionBuilder == null) {
            return java.util.Collections.unmodifiableList(section);
        } else {
            return sectionBuilder.getMessageList();
        }
    }
    @Override
    public int getSectionCount() {
        if (sectionBuilder == null) {
            return section.size();
        } else {
            return sectionBuilder.getCount();
        }
    }
    @Override
    public SectionSpec getSection(int index) {
        if (sectionBuilder == null) {
            return section.get(index);
        } else {
            return sectionBuilder.getMessage(index);
        }
    }

    /**
     * In list mode the index rules are those of List.set: an index outside 0 to count-1 throws
     * IndexOutOfBoundsException.
     */
    public DesignBuilder setSection(int index, SectionSpec value) {
        if (sectionBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSectionIsMutable();
            section.set(index, value);
            onChanged();
        } else {
            sectionBuilder.setMessage(index, value);
        }
        return this;
    }

    /**
     * The builder is built at once; changes made to it afterwards do not reach this list.
     */
    public DesignBuilder setSection(int index, SectionSpecBuilder builderForValue) {
        if (sectionBuilder == null) {
            ensureSectionIsMutable();
            section.set(index, builderForValue.build());
            onChanged();
        } else {
            sectionBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public DesignBuilder addSection(SectionSpec value) {
        if (sectionBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSectionIsMutable();
            section.add(value);
            onChanged();
        } else {
            sectionBuilder.addMessage(value);
        }
        return this;
    }

    public DesignBuilder addSection(int index, SectionSpec value) {
        if (sectionBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSectionIsMutable();
            // Inserts at index and shifts later sections right; an index equal to the count
            // appends.
            section.add(index, value);
            onChanged();
        } else {
            sectionBuilder.addMessage(index, value);
        }
        return this;
    }

    public DesignBuilder addSection(SectionSpecBuilder builderForValue) {
        if (sectionBuilder == null) {
            ensureSectionIsMutable();
            section.add(builderForValue.build());
            onChanged();
        } else {
            sectionBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    /**
     * Elements are appended in iteration order after the current ones.
     */
    public DesignBuilder addAllSection(Iterable<? extends SectionSpec> values) {
        if (sectionBuilder == null) {
            ensureSectionIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, section);
            onChanged();
        } else {
            sectionBuilder.addAllMessages(values);
        }
        return this;
    }

    /**
     * Goes back to the shared empty list and clears the bit; in builder mode the field builder is
     * emptied and kept.
     */
    public DesignBuilder clearSection() {
        if (sectionBuilder == null) {
            section = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
        } else {
            sectionBuilder.clear();
        }
        return this;
    }

    /**
     * Later sections shift left by one.
     */
    public DesignBuilder removeSection(int index) {
        if (sectionBuilder == null) {
            ensureSectionIsMutable();
            section.remove(index);
            onChanged();
        } else {
            sectionBuilder.remove(index);
        }
        return this;
    }

    /**
     * Switches the field to builder mode. The returned builder stays linked, so its later changes
     * show up in the next build.
     */
    public SectionSpecBuilder getSectionBuilder(int index) {
        return getSectionFieldBuilder().getBuilder(index);
    }
    @Override
    public SectionSpecOrBuilder getSectionOrBuilder(int index) {
        if (sectionBuilder == null) {
            return section.get(index);
        } else {
            return sectionBuilder.getMessageOrBuilder(index);
        }
    }
    @Override
    public java.util.List<? extends SectionSpecOrBuilder> getSectionOrBuilderList() {
        if (sectionBuilder != null) {
            return sectionBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(section);
        }
    }

    /**
     * Appends a builder for an empty SectionSpec and returns it for filling in.
     */
    public SectionSpecBuilder addSectionBuilder() {
        return getSectionFieldBuilder().addBuilder(SectionSpec.getDefaultInstance());
    }

    /**
     * Hands the current list to a new field builder, together with the bit that says whether the
     * list is a private copy, so that a shared list is copied before it is changed. The plain
     * variable is then nulled so only the field builder holds the elements.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            SectionSpec, SectionSpecBuilder, SectionSpecOrBuilder> getSectionFieldBuilder() {
        if (sectionBuilder == null) {
            sectionBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
                    SectionSpec, SectionSpecBuilder, SectionSpecOrBuilder>(section, (bitField0_ & 0x00000004) != 0, getParentForChildren(), isClean());
            section = null;
        }
        return sectionBuilder;
    }

    /**
     * The table list follows the same rules as section, with bit 0x8 marking a private copy.
     */
    private java.util.List<TableSpec> table = java.util.Collections.emptyList();

    private void ensureTableIsMutable() {
        if ((bitField0_ & 0x00000008) == 0) {
            table = new java.util.ArrayList<TableSpec>(table);
            bitField0_ |= 0x00000008;
        }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
            TableSpec, TableSpecBuilder, TableSpecOrBuilder> tableBuilder;
    @Override
    public java.util.List<TableSpec> getTableList() {
        if (tableBuilder == null) {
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

    public DesignBuilder setTable(int index, TableSpec value) {
        if (tableBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTableIsMutable();
            table.set(index, value);
            onChanged();
        } else {
            tableBuilder.setMessage(index, value);
        }
        return this;
    }

    public DesignBuilder setTable(int index, TableSpecBuilder builderForValue) {
        if (tableBuilder == null) {
            ensureTableIsMutable();
            table.set(index, builderForValue.build());
            onChanged();
        } else {
            tableBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public DesignBuilder addTable(TableSpec value) {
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

    public DesignBuilder addTable(int index, TableSpec value) {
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

    public DesignBuilder addTable(TableSpecBuilder builderForValue) {
        if (tableBuilder == null) {
            ensureTableIsMutable();
            table.add(builderForValue.build());
            onChanged();
        } else {
            tableBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public DesignBuilder addAllTable(Iterable<? extends TableSpec> values) {
        if (tableBuilder == null) {
            ensureTableIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, table);
            onChanged();
        } else {
            tableBuilder.addAllMessages(values);
        }
        return this;
    }

    public DesignBuilder clearTable() {
        if (tableBuilder == null) {
            table = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
        } else {
            tableBuilder.clear();
        }
        return this;
    }

    public DesignBuilder removeTable(int index) {
        if (tableBuilder == null) {
            ensureTableIsMutable();
            table.remove(index);
            onChanged();
        } else {
            tableBuilder.remove(index);
        }
        return this;
    }

    /**
     * Like getSectionBuilder, this switches tables to builder mode.
     */
    public TableSpecBuilder getTableBuilder(int index) {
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
        return getTableFieldBuilder().addBuilder(TableSpec.getDefaultInstance());
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
            TableSpec, TableSpecBuilder, TableSpecOrBuilder> getTableFieldBuilder() {
        if (tableBuilder == null) {
            tableBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
                    TableSpec, TableSpecBuilder, TableSpecOrBuilder>(table, (bitField0_ & 0x00000008) != 0, getParentForChildren(), isClean());
            table = null;
        }
        return tableBuilder;
    }

    /**
     * Unset while bit 0x10 is clear; a null value reads as TableSpec's default instance.
     */
    private TableSpec treeTable;
    private com.google.protobuf.SingleFieldBuilderV3<
            TableSpec, TableSpecBuilder, TableSpecOrBuilder> treeTableBuilder;
    @Override
    public boolean hasTreeTable() {
        // Depends only on the bit, so a tree table set to the default instance still counts as
        // present.
        return (bitField0_ & 0x00000010) != 0;
    }
    @Override
    public TableSpec getTreeTable() {
        if (treeTableBuilder == null) {
            return treeTable == null ? TableSpec.getDefaultInstance() : treeTable;
        } else {
            return treeTableBuilder.getMessage();
        }
    }

    /**
     * In builder mode the value replaces the field builder's content; the bit is set in both
     * modes.
     */
    public DesignBuilder setTreeTable(TableSpec value) {
        if (treeTableBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            treeTable = value;
            onChanged();
        } else {
            treeTableBuilder.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * Stores a message built from builderForValue at this moment; later changes to that builder
     * are not seen.
     */
    public DesignBuilder setTreeTable(TableSpecBuilder builderForValue) {
        if (treeTableBuilder == null) {
            treeTable = builderForValue.build();
            onChanged();
        } else {
            treeTableBuilder.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * If a non-default tree table is already set, value's set fields are merged into a copy of it;
     * otherwise value simply replaces the current one. Either way the field counts as set
     * afterwards.
     */
    public DesignBuilder mergeTreeTable(TableSpec value) {
        if (treeTableBuilder == null) {
            if (((bitField0_ & 0x00000010) != 0) && treeTable != null && treeTable != TableSpec.getDefaultInstance()) {
                treeTable = TableSpec.newBuilder(treeTable).mergeFrom(value).buildPartial();
            } else {
                treeTable = value;
            }
            onChanged();
        } else {
            treeTableBuilder.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * Drops the value and the bit; in builder mode the field builder is emptied and kept.
     */
    public DesignBuilder clearTreeTable() {
        if (treeTableBuilder == null) {
            treeTable = null;
            onChanged();
        } else {
            treeTableBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    /**
     * Marks the tree table as set before handing out the builder, so even an untouched builder
     * yields a present, empty tree table in the next build.
     */
    public TableSpecBuilder getTreeTableBuilder() {
        bitField0_ |= 0x00000010;
        onChanged();
        return getTreeTableFieldBuilder().getBuilder();
    }
    /**
     * In builder mode this returns the live builder, so the result changes as that builder is
     * edited.
     */
    @Override
    public TableSpecOrBuilder getTreeTableOrBuilder() {
        if (treeTableBuilder != null) {
            return treeTableBuilder.getMessageOrBuilder();
        } else {
            return treeTable == null ? TableSpec.getDefaultInstance() : treeTable;
        }
    }

    /**
     * Seeds the field builder with the current value, or the default instance when unset, and
     * nulls the plain variable so only the field builder holds the tree table.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            TableSpec, TableSpecBuilder, TableSpecOrBuilder> getTreeTableFieldBuilder() {
        if (treeTableBuilder == null) {
            treeTableBuilder = new com.google.protobuf.SingleFieldBuilderV3<
                    TableSpec, TableSpecBuilder, TableSpecOrBuilder>(getTreeTable(), getParentForChildren(), isClean());
            treeTable = null;
        }
        return treeTableBuilder;
    }

    /**
     * Same scheme as treeTable, with bit 0x20.
     */
    private ButtonSpec buttons;
    private com.google.protobuf.SingleFieldBuilderV3<
            ButtonSpec, ButtonSpecBuilder, ButtonSpecOrBuilder> buttonsBuilder;
    @Override
    public boolean hasButtons() {
        return (bitField0_ & 0x00000020) != 0;
    }
    @Override
    public ButtonSpec getButtons() {
        if (buttonsBuilder == null) {
            return buttons == null ? ButtonSpec.getDefaultInstance() : buttons;
        } else {
            return buttonsBuilder.getMessage();
        }
    }

    public DesignBuilder setButtons(ButtonSpec value) {
        if (buttonsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            buttons = value;
            onChanged();
        } else {
            buttonsBuilder.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    public DesignBuilder setButtons(ButtonSpecBuilder builderForValue) {
        if (buttonsBuilder == null) {
            buttons = builderForValue.build();
            onChanged();
        } else {
            buttonsBuilder.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    /**
     * Merges as mergeTreeTable does: into a non-default value already set, otherwise by
     * replacement.
     */
    public DesignBuilder mergeButtons(ButtonSpec value) {
        if (buttonsBuilder == null) {
            if (((bitField0_ & 0x00000020) != 0) && buttons != null && buttons != ButtonSpec.getDefaultInstance()) {
                buttons = ButtonSpec.newBuilder(buttons).mergeFrom(value).buildPartial();
            } else {
                buttons = value;
            }
            onChanged();
        } else {
            buttonsBuilder.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    public DesignBuilder clearButtons() {
        if (buttonsBuilder == null) {
            buttons = null;
            onChanged();
        } else {
            buttonsBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    /**
     * Like getTreeTableBuilder, this sets the bit first, so hasButtons becomes true even if the
     * builder is never changed.
     */
    public ButtonSpecBuilder getButtonsBuilder() {
        bitField0_ |= 0x00000020;
        onChanged();
        return getButtonsFieldBuilder().getBuilder();
    }
    @Override
    public ButtonSpecOrBuilder getButtonsOrBuilder() {
        if (buttonsBuilder != null) {
            return buttonsBuilder.getMessageOrBuilder();
        } else {
            return buttons == null ? ButtonSpec.getDefaultInstance() : buttons;
        }
    }

    private com.google.protobuf.SingleFieldBuilderV3<
            ButtonSpec, ButtonSpecBuilder, ButtonSpecOrBuilder> getButtonsFieldBuilder() {
        if (buttonsBuilder == null) {
            buttonsBuilder = new com.google.protobuf.SingleFieldBuilderV3<
                    ButtonSpec, ButtonSpecBuilder, ButtonSpecOrBuilder>(getButtons(), getParentForChildren(), isClean());
            buttons = null;
        }
        return buttonsBuilder;
    }

    /**
     * Overridden to return DesignBuilder so calls can be chained.
     */
    @Override
    public final DesignBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final DesignBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
