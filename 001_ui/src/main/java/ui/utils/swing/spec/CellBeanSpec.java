/*
 * Holds an immutable pair of an optional TypedColumn and an optional value name, and moves it to
 * and from the protobuf wire format. Bit 0x1 of bitField0_ marks the typed column as set and bit
 * 0x2 the value name. The wire constructor sets these bits; writeTo and getSerializedSize emit
 * only set fields; equals and hashCode compare presence first. Instances come from PARSER or from
 * CellBeanSpecBuilder via newBuilder and toBuilder, with DEFAULT_INSTANCE as the empty case.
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
 * Names a design object a cell stands for: its data type and its name.
 */
public final class CellBeanSpec extends LayoutMessage implements CellBeanSpecOrBuilder {
    private static final long serialVersionUID = 0L;

    int bitField0_;
    /**
     * Null until field 1 is read or set; the getters substitute TypedColumn's default instance.
     */
    TypedColumn typedColumn;
    String valueName;

    CellBeanSpec(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private CellBeanSpec() {
        valueName = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private CellBeanSpec(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tag 10 is field 1 as length-delimited (1 × 8 + 2) and 18 is field 2 the same way
                // (2 × 8 + 2); tag 0 marks the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // a field that appears twice is merged, as the wire format asks
                        TypedColumnBuilder subBuilder = null;
                        // An earlier typed column is turned back into a builder and the newly read
                        // one is merged into it, so fields from both occurrences survive, with the
                        // later one winning where both are set.
                        if ((bitField0_ & 0x00000001) != 0) {
                            subBuilder = typedColumn.toBuilder();
                        }
                        typedColumn = input.readMessage(TypedColumn.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(typedColumn);
                            typedColumn = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        valueName = input.readString();
                        break;
                    }
                    default: {
                        // Unrecognized fields are kept as unknown fields; parsing stops early only
                        // at an end-group tag.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception, and the finally block still
            // records the unknown fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.cellBeanSpecDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.cellBeanSpecFieldAccessorTable.ensureFieldAccessorsInitialized(CellBeanSpec.class, CellBeanSpecBuilder.class);
    }

    @Override
    public boolean hasTypedColumn() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public TypedColumn getTypedColumn() {
        // Never returns null, even when the field is unset.
        return typedColumn == null ? TypedColumn.getDefaultInstance() : typedColumn;
    }

    @Override
    public TypedColumnOrBuilder getTypedColumnOrBuilder() {
        return typedColumn == null ? TypedColumn.getDefaultInstance() : typedColumn;
    }

    @Override
    public boolean hasValueName() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public String getValueName() {
        return valueName;
    }

    @Override
    public ByteString getValueNameBytes() {
        // Encodes valueName to UTF-8 anew on each call.
        return ByteString.copyFromUtf8(valueName);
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
        // Writes only set fields, in field-number order, then the unknown fields;
        // getSerializedSize must sum exactly these.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeMessage(1, getTypedColumn());
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, valueName);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed yet, and once summed the size is kept. For example, a spec with
        // only valueName "ab" set needs 4 bytes: tag 18, length 2 and the two characters.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputStream.computeMessageSize(1, getTypedColumn());
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputStream.computeStringSize(2, valueName);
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
        if (!(obj instanceof CellBeanSpec)) {
            return super.equals(obj);
        }
        CellBeanSpec other = (CellBeanSpec) obj;

        // Presence must match before values are compared, so an unset name differs from a name set
        // to "".
        if (hasTypedColumn() != other.hasTypedColumn()) {
            return false;
        }
        if (hasTypedColumn() && !getTypedColumn().equals(other.getTypedColumn())) {
            return false;
        }
        if (hasValueName() != other.hasValueName()) {
            return false;
        }
        if (hasValueName() && !getValueName().equals(other.getValueName())) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // Cached once computed; a hash that comes out as 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Field numbers 1 and 2 are folded in with each set value, so identical content in
        // different fields hashes differently.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasTypedColumn()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getTypedColumn().hashCode();
        }
        if (hasValueName()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getValueName().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public CellBeanSpecBuilder newBuilderForType() {
        return newBuilder();
    }

    public static CellBeanSpecBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static CellBeanSpecBuilder newBuilder(CellBeanSpec prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public CellBeanSpecBuilder toBuilder() {
        // Only a non-default instance is merged into the new builder; the default instance yields
        // an empty one.
        return this == DEFAULT_INSTANCE ? new CellBeanSpecBuilder() : new CellBeanSpecBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected CellBeanSpecBuilder newBuilderForType(BuilderParent parent) {
        return new CellBeanSpecBuilder(parent::markDirty);
    }

    private static final CellBeanSpec DEFAULT_INSTANCE = new CellBeanSpec();

    public static CellBeanSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<CellBeanSpec> PARSER = new AbstractParser<CellBeanSpec>() {
        @Override
        public CellBeanSpec parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each call reads one whole CellBeanSpec through the wire constructor above.
            return new CellBeanSpec(input, extensionRegistry);
        }
    };

    public static Parser<CellBeanSpec> parser() {
        return PARSER;
    }

    @Override
    public Parser<CellBeanSpec> getParserForType() {
        return PARSER;
    }

    @Override
    public CellBeanSpec getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
