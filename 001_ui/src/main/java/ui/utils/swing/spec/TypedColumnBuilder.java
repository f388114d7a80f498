/*
 * Builds TypedColumn messages from two optional fields, a string typeName and an int typeId, and
 * records which ones are set in bitField0_ (0x1 for the name, 0x2 for the id). Setters store a
 * value, set its bit and call onChanged. Clear methods restore the default and drop the bit.
 * buildPartial copies both values and their bits into a new message. The mergeFrom methods
 * overwrite only the fields that the incoming message has set, whether it is given directly or
 * parsed from a stream.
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
 * Builder for TypedColumn messages. Bit i of bitField0_ marks field i (in declaration order) as set, or for a
 * repeated field, its list as a private mutable copy.
 */
public final class TypedColumnBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<TypedColumnBuilder> implements
        TypedColumnOrBuilder {
    public static final Descriptor getDescriptor() {
        return LayoutProto.typedColumnDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.typedColumnFieldAccessorTable.ensureFieldAccessorsInitialized(TypedColumn.class, TypedColumnBuilder.class);
    }

    TypedColumnBuilder() {
        maybeForceBuilderInitialization();
    }

    TypedColumnBuilder(LayoutMessage.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (TypedColumn.alwaysUseFieldBuilders) {
        }
    }

    @Override
    public TypedColumnBuilder clear() {
        super.clear();
        // Each field goes back to its default and loses its bit, so both has methods return false
        // afterwards.
        typeName = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        typeId = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return LayoutProto.typedColumnDescriptor;
    }

    @Override
    public TypedColumn getDefaultInstanceForType() {
        return TypedColumn.getDefaultInstance();
    }

    @Override
    public TypedColumn build() {
        TypedColumn result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public TypedColumn buildPartial() {
        TypedColumn result = new TypedColumn(this);
        // Values are copied even when unset, but only the set bits carry over. For example, after
        // only setTypeId(5), bitField0_ is 0x2, so the result has typeId 5, typeName "" and
        // hasTypeName false.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.typeName = typeName;
        if ((from_bitField0_ & 0x00000001) != 0) {
            to_bitField0_ |= 0x00000001;
        }
        result.typeId = typeId;
        if ((from_bitField0_ & 0x00000002) != 0) {
            to_bitField0_ |= 0x00000002;
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public TypedColumnBuilder clone() {
        return super.clone();
    }

    @Override
    public TypedColumnBuilder mergeFrom(com.google.protobuf.Message other) {
        // A TypedColumn is merged field by field below; any other message type goes through the
        // base class's descriptor-driven merge.
        if (other instanceof TypedColumn) {
            return mergeFrom((TypedColumn) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Set fields of other overwrite ours, unset ones leave this builder alone, and repeated fields are
     * appended.
     */
    public TypedColumnBuilder mergeFrom(TypedColumn other) {
        // Merging the shared default instance changes nothing, so it returns early without calling
        // onChanged.
        if (other == TypedColumn.getDefaultInstance()) {
            return this;
        }
        // Only fields set in other overwrite ours. For example, merging a message with just typeId
        // 3 into a builder holding typeName "x" leaves typeName "x" and typeId 3.
        if (other.hasTypeName()) {
            setTypeName(other.getTypeName());
        }
        if (other.hasTypeId()) {
            setTypeId(other.getTypeId());
        }
        // Unknown fields of other are merged in as well, so data this message type does not
        // declare is kept.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public TypedColumnBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        TypedColumn parsedMessage = null;
        try {
            parsedMessage = TypedColumn.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the part read before the bad bytes is merged in the finally block,
            // and then the underlying IOException is rethrown. The builder therefore keeps those
            // earlier fields.
            parsedMessage = (TypedColumn) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    private String typeName = "";
    @Override
    public boolean hasTypeName() {
        return (bitField0_ & 0x00000001) != 0;
    }
    @Override
    public String getTypeName() {
        return typeName;
    }

    @Override
    public ByteString getTypeNameBytes() {
        // The string is encoded to UTF-8 anew on each call.
        return ByteString.copyFromUtf8(typeName);
    }

    public TypedColumnBuilder setTypeNameBytes(ByteString value) {
        return setTypeName(value.toStringUtf8());
    }

    public TypedColumnBuilder setTypeName(String value) {
        // Null is refused, so typeName never holds null and getTypeName never returns it; the
        // builder stays unchanged on this path.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        typeName = value;
        onChanged();
        return this;
    }

    public TypedColumnBuilder clearTypeName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        typeName = "";
        onChanged();
        return this;
    }

    private int typeId = 0;
    @Override
    public boolean hasTypeId() {
        return (bitField0_ & 0x00000002) != 0;
    }
    @Override
    public int getTypeId() {
        return typeId;
    }

    public TypedColumnBuilder setTypeId(int value) {
        // Any int is accepted, including 0. The bit, not the value, drives hasTypeId, so
        // setTypeId(0) leaves hasTypeId true, while clearTypeId makes it false.
        bitField0_ |= 0x00000002;
        typeId = value;
        onChanged();
        return this;
    }

    public TypedColumnBuilder clearTypeId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        typeId = 0;
        onChanged();
        return this;
    }

    @Override
    public final TypedColumnBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final TypedColumnBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
