/*
 * An immutable section message holding an optional title and a list of TableSpec entries, readable
 * from and writable to the protocol buffer wire format. PARSER runs the stream constructor,
 * SectionSpecBuilder.buildPartial fills the package-private fields through the builder
 * constructor, and toBuilder goes the other way by merging this message into a fresh builder. Bit
 * 0x1 of bitField0_ records whether the title was set, and hasTitle, writeTo, getSerializedSize,
 * equals and hashCode all consult it. Size and hash are computed once and cached in the inherited
 * memo fields.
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
 * One tab of a report: a title and the tables shown on it.
 */
public final class SectionSpec extends LayoutMessage implements SectionSpecOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Only bit 0x1 is used here: it is set when a title was read from the stream or copied from a
     * builder whose title was set.
     */
    int bitField0_;
    /**
     * Holds "" when the title is unset.
     */
    String title;
    /**
     * Unmodifiable once construction ends: the default is the shared empty list, the parser wraps
     * its own ArrayList, and a builder hands over a list it has frozen or built.
     */
    java.util.List<TableSpec> table;

    /**
     * Used by SectionSpecBuilder.buildPartial, which assigns the fields directly after this call.
     */
    SectionSpec(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Defaults only; used for DEFAULT_INSTANCE and as the first step of parsing.
     */
    private SectionSpec() {
        title = "";
        table = java.util.Collections.emptyList();
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private SectionSpec(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Start from defaults so that fields absent from the stream keep their default values.
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Bit 0x2 records that table has been replaced by a fresh ArrayList during this parse, so
        // later elements append to it instead of to the shared empty list.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs field number and wire type as (number << 3) | type, and readTag
                // returns 0 at the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. A repeated
                    // title tag overwrites the earlier value, so the last one wins.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        title = input.readString();
                        break;
                    }
                    // Field 2, also length-delimited: (2 << 3) | 2 = 18; each occurrence adds one
                    // TableSpec.
                    case 18: {
                        if ((mutable_bitField0_ & 0x00000002) == 0) {
                            table = new java.util.ArrayList<TableSpec>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        table.add(input.readMessage(TableSpec.PARSER, extensionRegistry));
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
            // The partly read message is attached so callers can recover the fields read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped, so only InvalidProtocolBufferException leaves this
            // constructor.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message holds an unmodifiable
            // list and its unknown fields.
            if ((mutable_bitField0_ & 0x00000002) != 0) {
                table = java.util.Collections.unmodifiableList(table);
            }
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.sectionSpecDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.sectionSpecFieldAccessorTable.ensureFieldAccessorsInitialized(SectionSpec.class, SectionSpecBuilder.class);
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
        // Encodes a new ByteString from the string on every call; nothing is cached.
        return ByteString.copyFromUtf8(title);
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

    /**
     * No field is required, so every message is initialized.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An unset title is not written at all, while a set empty title is, so hasTitle survives a
        // round trip.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, title);
        }
        // Each element is written as its own field-2 record, in list order.
        for (TableSpec element : table) {
            output.writeMessage(2, element);
        }
        // Unknown fields kept from parsing are written back, so data in fields this class does not
        // know passes through.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; the message cannot change, so the cached size
        // stays right.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputStream.computeStringSize(1, title);
        }
        for (TableSpec element : table) {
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
        // Other message types fall back to the inherited comparison.
        if (!(obj instanceof SectionSpec)) {
            return super.equals(obj);
        }
        SectionSpec other = (SectionSpec) obj;

        // A set title never equals an unset one, even when the set value is the empty string.
        if (hasTitle() != other.hasTitle()) {
            return false;
        }
        if (hasTitle() && !getTitle().equals(other.getTitle())) {
            return false;
        }
        if (!table.equals(other.table)) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; a hash that works out to 0 is simply recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor keeps messages of different types with the same field values
        // apart.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasTitle()) {
            // Each present field adds its number before its value, so the same value in different
            // fields hashes differently.
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getTitle().hashCode();
        }
        if (!table.isEmpty()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + table.hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public SectionSpecBuilder newBuilderForType() {
        return newBuilder();
    }

    public static SectionSpecBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SectionSpecBuilder newBuilder(SectionSpec prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public SectionSpecBuilder toBuilder() {
        // The default instance has nothing to copy, so the merge step is skipped for it.
        return this == DEFAULT_INSTANCE ? new SectionSpecBuilder() : new SectionSpecBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected SectionSpecBuilder newBuilderForType(BuilderParent parent) {
        // parent::markDirty adapts the enclosing builder's callback to the Parent type this
        // builder takes.
        return new SectionSpecBuilder(parent::markDirty);
    }

    /**
     * Shared empty message with title "" and no tables; SectionSpecBuilder.mergeFrom returns at
     * once when given it.
     */
    private static final SectionSpec DEFAULT_INSTANCE = new SectionSpec();

    public static SectionSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<SectionSpec> PARSER = new AbstractParser<SectionSpec>() {
        @Override
        public SectionSpec parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Returns whatever the stream holds without a required-field check; isInitialized is
            // always true for this type anyway.
            return new SectionSpec(input, extensionRegistry);
        }
    };

    public static Parser<SectionSpec> parser() {
        return PARSER;
    }

    @Override
    public Parser<SectionSpec> getParserForType() {
        return PARSER;
    }

    @Override
    public SectionSpec getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
