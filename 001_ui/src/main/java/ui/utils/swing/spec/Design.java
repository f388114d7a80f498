/*
 * Holds one immutable report layout as a protobuf message and reads it from and writes it to the
 * wire format. The parsing constructor fills the fields tag by tag, and DesignBuilder.buildPartial
 * fills them from a builder; after that the getters, writeTo, getSerializedSize, equals and
 * hashCode only read them. Bits of bitField0_ record which singular fields were set, so a title
 * set to the empty string differs from an absent one. Lists carry no bit and count as present when
 * non-empty. getColumnNames gathers column names across every table the report holds.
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
 * A report of tree tables: a title, a description shown on a Summary tab, the tables (flat or grouped in
 * sections), an optional tree table beside them and the toolbar buttons the report asks for.
 */
public final class Design extends LayoutMessage implements DesignOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Has-bits of the message: 0x1 title, 0x2 description, 0x4 treeTable, 0x8 buttons. The builder
     * numbers these bits differently and buildPartial translates them.
     */
    int bitField0_;
    String title;
    String description;
    /**
     * Both lists start as the empty list; the parser replaces a list only when its field occurs,
     * and buildPartial sets both.
     */
    java.util.List<SectionSpec> section;
    java.util.List<TableSpec> table;
    /**
     * May be null while hasTreeTable is false; the getters then return TableSpec's default
     * instance.
     */
    TableSpec treeTable;
    ButtonSpec buttons;

    Design(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private Design() {
        title = "";
        description = "";
        section = java.util.Collections.emptyList();
        table = java.util.Collections.emptyList();
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private Design(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the empty defaults, so any field missing from the input keeps its default
        // value.
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Tracks which lists this parse has already replaced with a fresh ArrayList; its 0x4 and
        // 0x8 bits are unrelated to the has-bits in bitField0_.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number times 8 plus the wire type. Every field here is
                // length-delimited (type 2), so field 1 gives 10, field 2 gives 18, and so on up
                // to field 6 giving 50. Tag 0 marks the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        bitField0_ |= 0x00000001;
                        title = input.readString();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        description = input.readString();
                        break;
                    }
                    case 26: {
                        // The first element creates the list and later elements of the same field
                        // append to it, so a repeated field may be split across the input.
                        if ((mutable_bitField0_ & 0x00000004) == 0) {
                            section = new java.util.ArrayList<SectionSpec>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        section.add(input.readMessage(SectionSpec.PARSER, extensionRegistry));
                        break;
                    }
                    case 34: {
                        if ((mutable_bitField0_ & 0x00000008) == 0) {
                            table = new java.util.ArrayList<TableSpec>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        table.add(input.readMessage(TableSpec.PARSER, extensionRegistry));
                        break;
                    }
                    case 42: {
                        // a field that appears twice is merged, as the wire format asks
                        TableSpecBuilder subBuilder = null;
                        // Bit 0x4 is set only after a first tree table was read, so a second
                        // occurrence builds on the first: its set fields overwrite and its lists
                        // append.
                        if ((bitField0_ & 0x00000004) != 0) {
                            subBuilder = treeTable.toBuilder();
                        }
                        treeTable = input.readMessage(TableSpec.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(treeTable);
                            treeTable = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000004;
                        break;
                    }
                    case 50: {
                        // a field that appears twice is merged, as the wire format asks
                        ButtonSpecBuilder subBuilder = null;
                        if ((bitField0_ & 0x00000008) != 0) {
                            subBuilder = buttons.toBuilder();
                        }
                        buttons = input.readMessage(ButtonSpec.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(buttons);
                            buttons = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000008;
                        break;
                    }
                    default: {
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The message read so far is attached to the exception, which lets
            // DesignBuilder.mergeFrom keep the fields parsed before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partly read message holds read-only
            // lists and its unknown fields.
            if ((mutable_bitField0_ & 0x00000004) != 0) {
                section = java.util.Collections.unmodifiableList(section);
            }
            if ((mutable_bitField0_ & 0x00000008) != 0) {
                table = java.util.Collections.unmodifiableList(table);
            }
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.designDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.designFieldAccessorTable.ensureFieldAccessorsInitialized(Design.class, DesignBuilder.class);
    }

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
        // Encodes the string anew on each call.
        return ByteString.copyFromUtf8(title);
    }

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

    @Override
    public java.util.List<SectionSpec> getSectionList() {
        return section;
    }

    @Override
    public java.util.List<? extends SectionSpecOrBuilder> getSectionOrBuilderList() {
        return section;
    }

    @Override
    public int getSectionCount() {
        return section.size();
    }

    @Override
    public SectionSpec getSection(int index) {
        return section.get(index);
    }

    @Override
    public SectionSpecOrBuilder getSectionOrBuilder(int index) {
        return section.get(index);
    }

    @Override
    public java.util.List<TableSpec> getTableList() {
        return table;
    }

    @Override
    public java.util.List<? extends TableSpecOrBuilder> getTableOrBuilderList() {
        return table;
    }

    @Override
    public int getTableCount() {
        return table.size();
    }

    @Override
    public TableSpec getTable(int index) {
        return table.get(index);
    }

    @Override
    public TableSpecOrBuilder getTableOrBuilder(int index) {
        return table.get(index);
    }

    @Override
    public boolean hasTreeTable() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public TableSpec getTreeTable() {
        // An absent tree table reads as the default instance, never null; use hasTreeTable to tell
        // an empty tree table from a missing one.
        return treeTable == null ? TableSpec.getDefaultInstance() : treeTable;
    }

    @Override
    public TableSpecOrBuilder getTreeTableOrBuilder() {
        return treeTable == null ? TableSpec.getDefaultInstance() : treeTable;
    }

    @Override
    public boolean hasButtons() {
        return (bitField0_ & 0x00000008) != 0;
    }

    @Override
    public ButtonSpec getButtons() {
        return buttons == null ? ButtonSpec.getDefaultInstance() : buttons;
    }

    @Override
    public ButtonSpecOrBuilder getButtonsOrBuilder() {
        return buttons == null ? ButtonSpec.getDefaultInstance() : buttons;
    }

    /**
     * Same as getTable: the table specs of the report in order.
     */
    public TableSpec getTableSpec(int index) {
        return getTable(index);
    }

    /**
     * Returns the default instance when no tree table is set.
     */
    public TableSpec getTreeTableSpec() {
        return getTreeTable();
    }

    /**
     * The column names of every table of the report (the tables, the tables of the sections and the tree
     * table), in order and each name once.
     */
    public java.util.List<String> getColumnNames() {
        // Top-level tables come first, then each section's tables in section order, then the tree
        // table only if its bit is set. The LinkedHashSet keeps each name at its first position:
        // tables with columns [id, name] and [name, size] yield [id, name, size].
        java.util.List<TableSpec> tables = new java.util.ArrayList<TableSpec>(getTableList());
        for (SectionSpec section : getSectionList()) {
            tables.addAll(section.getTableList());
        }
        if (hasTreeTable()) {
            tables.add(getTreeTable());
        }
        java.util.LinkedHashSet<String> names = new java.util.LinkedHashSet<String>();
        for (TableSpec table : tables) {
            ColumnModel columns = table.getLayout().getHeader();
            for (int i = 0; i < columns.getColumnCount(); i++) {
                names.add(columns.getColumn(i).getName());
            }
        }
        return new java.util.ArrayList<String>(names);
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
        // Fields go out in number order and only when set or non-empty. Unknown fields read
        // earlier are written back last, so they survive a read-write round trip.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, title);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, description);
        }
        for (SectionSpec element : section) {
            output.writeMessage(3, element);
        }
        for (TableSpec element : table) {
            output.writeMessage(4, element);
        }
        // Written whenever the bit is set, even if the value is the default instance, so an empty
        // but present tree table survives the round trip.
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeMessage(5, getTreeTable());
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeMessage(6, getButtons());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The size is computed once and cached in memoizedSize, where -1 means not yet computed.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputStream.computeStringSize(1, title);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputStream.computeStringSize(2, description);
        }
        for (SectionSpec element : section) {
            size += CodedOutputStream.computeMessageSize(3, element);
        }
        for (TableSpec element : table) {
            size += CodedOutputStream.computeMessageSize(4, element);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputStream.computeMessageSize(5, getTreeTable());
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputStream.computeMessageSize(6, getButtons());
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
        if (!(obj instanceof Design)) {
            // A message of another type is left to the library's generic comparison.
            return super.equals(obj);
        }
        Design other = (Design) obj;

        // A set field and an unset one differ even if both hold the same value, for example a
        // title set to the empty string versus no title.
        if (hasTitle() != other.hasTitle()) {
            return false;
        }
        if (hasTitle() && !getTitle().equals(other.getTitle())) {
            return false;
        }
        if (hasDescription() != other.hasDescription()) {
            return false;
        }
        if (hasDescription() && !getDescription().equals(other.getDescription())) {
            return false;
        }
        // Lists compare element by element, and two empty lists are equal.
        if (!section.equals(other.section)) {
            return false;
        }
        if (!table.equals(other.table)) {
            return false;
        }
        if (hasTreeTable() != other.hasTreeTable()) {
            return false;
        }
        if (hasTreeTable() && !getTreeTable().equals(other.getTreeTable())) {
            return false;
        }
        if (hasButtons() != other.hasButtons()) {
            return false;
        }
        if (hasButtons() && !getButtons().equals(other.getButtons())) {
            return false;
        }
        // Unknown fields take part, so two messages read from inputs that differ only in unknown
        // fields are not equal.
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // Cached in memoizedHashCode, where 0 means not yet computed.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each present field mixes in its field number and then its value, so the same string as
        // title or as description gives different hashes. Empty lists and unset fields add
        // nothing.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasTitle()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getTitle().hashCode();
        }
        if (hasDescription()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getDescription().hashCode();
        }
        if (!section.isEmpty()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + section.hashCode();
        }
        if (!table.isEmpty()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + table.hashCode();
        }
        if (hasTreeTable()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getTreeTable().hashCode();
        }
        if (hasButtons()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getButtons().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public DesignBuilder newBuilderForType() {
        return newBuilder();
    }

    public static DesignBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DesignBuilder newBuilder(Design prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public DesignBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a plain new builder.
        return this == DEFAULT_INSTANCE ? new DesignBuilder() : new DesignBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected DesignBuilder newBuilderForType(BuilderParent parent) {
        return new DesignBuilder(parent::markDirty);
    }

    /**
     * The shared empty message: no field set and both lists empty.
     */
    private static final Design DEFAULT_INSTANCE = new Design();

    public static Design getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Design> PARSER = new AbstractParser<Design>() {
        // Does no initialization check, and isInitialized is always true anyway.
        @Override
        public Design parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Design(input, extensionRegistry);
        }
    };

    public static Parser<Design> parser() {
        return PARSER;
    }

    @Override
    public Parser<Design> getParserForType() {
        return PARSER;
    }

    @Override
    public Design getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
