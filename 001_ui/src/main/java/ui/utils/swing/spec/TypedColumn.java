/*
 * Holds one protobuf message with two optional fields, a string type name (field 1) and an int32
 * type id (field 2), whose presence is tracked in bitField0_ rather than by value. The private
 * stream constructor fills the fields from wire tags. writeTo, getSerializedSize, equals and
 * hashCode all consult the same presence bits, so a field set to its default is still written and
 * still counts in comparison. Builders start from the shared DEFAULT_INSTANCE, and PARSER is the
 * entry point for decoding.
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
 * A data type, by name or by id; the name wins when both are set.
 */
public final class TypedColumn extends LayoutMessage implements TypedColumnOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Bit 0x1 means typeName was set and bit 0x2 means typeId was set; the getters ignore these
     * bits and return the stored value either way.
     */
    int bitField0_;
    String typeName;
    int typeId;

    TypedColumn(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Gives both fields their defaults, an empty name and id 0, with no presence bits set, which
     * is the state DEFAULT_INSTANCE and every parse start from.
     */
    private TypedColumn() {
        typeName = "";
        typeId = 0;
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private TypedColumn(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when the input has ended.
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        typeName = input.readString();
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0, varint: (2 << 3) | 0. If the same field
                    // number appears again, the later value overwrites the earlier one.
                    case 16: {
                        bitField0_ |= 0x00000002;
                        typeId = input.readInt32();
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
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the partial message handed to setUnfinishedMessage
            // keeps the unknown fields read so far.
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.typedColumnDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.typedColumnFieldAccessorTable.ensureFieldAccessorsInitialized(TypedColumn.class, TypedColumnBuilder.class);
    }

    @Override
    public boolean hasTypeName() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    /**
     * Encodes the string anew on every call.
     */
    @Override
    public ByteString getTypeNameBytes() {
        return ByteString.copyFromUtf8(typeName);
    }

    @Override
    public boolean hasTypeId() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public int getTypeId() {
        return typeId;
    }

    /**
     * No field is required, so every message is initialized.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Writes field 1, then field 2, then the unknown fields, so unknown data read by the parser
     * survives a round trip.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, typeName);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, typeId);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed, and later calls reuse the cached value. Example:
        // with only typeId 5 set, the size is 1 tag byte plus 1 varint byte, 2 in all; a negative
        // id takes 10 varint bytes.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputStream.computeStringSize(1, typeName);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputStream.computeInt32Size(2, typeId);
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
        if (!(obj instanceof TypedColumn)) {
            return super.equals(obj);
        }
        TypedColumn other = (TypedColumn) obj;

        // Presence is compared before value, so an unset name and a name set to the empty string
        // make two messages unequal.
        if (hasTypeName() != other.hasTypeName()) {
            return false;
        }
        if (hasTypeName() && !getTypeName().equals(other.getTypeName())) {
            return false;
        }
        if (hasTypeId() != other.hasTypeId()) {
            return false;
        }
        if (hasTypeId() && getTypeId() != other.getTypeId()) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasTypeName()) {
            // The field number is mixed in before the value, so the same value in field 1 and in
            // field 2 changes the hash differently.
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getTypeName().hashCode();
        }
        if (hasTypeId()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getTypeId();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public TypedColumnBuilder newBuilderForType() {
        return newBuilder();
    }

    public static TypedColumnBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static TypedColumnBuilder newBuilder(TypedColumn prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public TypedColumnBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder and skips the
        // merge.
        return this == DEFAULT_INSTANCE ? new TypedColumnBuilder() : new TypedColumnBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected TypedColumnBuilder newBuilderForType(BuilderParent parent) {
        return new TypedColumnBuilder(parent::markDirty);
    }

    private static final TypedColumn DEFAULT_INSTANCE = new TypedColumn();

    public static TypedColumn getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<TypedColumn> PARSER = new AbstractParser<TypedColumn>() {
        @Override
        public TypedColumn parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new TypedColumn(input, extensionRegistry);
        }
    };

    public static Parser<TypedColumn> parser() {
        return PARSER;
    }

    @Override
    public Parser<TypedColumn> getParserForType() {
        return PARSER;
    }

    @Override
    public TypedColumn getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
