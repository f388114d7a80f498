/*
 * Holds one immutable cell value message with ten scalar fields and one nested CellBeanSpec, each
 * optional, and keeps presence as one bit per field in bitField0_. A message is made either by
 * CellValueBuilder.buildPartial, which copies fields and bits into the package-private fields, or
 * by PARSER, which reads protobuf wire format through the private stream constructor. writeTo and
 * getSerializedSize emit only fields whose bit is set, in field-number order, followed by any
 * unknown fields kept from parsing. equals and hashCode look at presence first and at values only
 * for present fields, and hashCode and getSerializedSize both cache their result in inherited memo
 * fields.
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
 * The value of a cell. The first kind of value present is the one shown; count is the total a percentage
 * value is taken of.
 */
public final class CellValue extends LayoutMessage implements CellValueOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Presence bits run from 0x1 for stringValue up to 0x400 for beanSpec. A getter's value counts
     * as set only when its bit is on, so this is the only place a field holding its default is
     * told apart from a field never set.
     */
    int bitField0_;
    /**
     * The fields are package-private so CellValueBuilder.buildPartial can write them straight into
     * the message it creates.
     */
    String stringValue;
    boolean booleanValue;
    float floatValue;
    double doubleVal;
    long longValue;
    int intValue;
    int integerValue;
    /**
     * This field is read and written as uint64, so a wire value above Long.MAX_VALUE lands here as
     * a negative long; for example 2^64 − 1 reads back as -1.
     */
    long bigValue;
    long wideValue;
    int count;
    /**
     * beanSpec is null until parsing or building sets it. getBeanSpec and getBeanSpecOrBuilder
     * turn null into CellBeanSpec's default instance, so callers of those getters never get null.
     */
    CellBeanSpec beanSpec;

    /**
     * Used by CellValueBuilder.buildPartial. Fields start at Java defaults, including a null
     * string, and the builder then copies every field in, so stringValue ends non-null.
     */
    CellValue(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to its protobuf default with no presence bit set. It backs DEFAULT_INSTANCE
     * and is the first step of the parsing constructor.
     */
    private CellValue() {
        stringValue = "";
        booleanValue = false;
        floatValue = 0F;
        doubleVal = 0D;
        longValue = 0L;
        intValue = 0;
        integerValue = 0;
        bigValue = 0L;
        wideValue = 0L;
        count = 0;
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers and enum numbers this version does not know
     * are kept as unknown fields.
     */
    private CellValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the defaults means fields absent from the input keep them.
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is (field number << 3) | wire type. For example 29 is field 3 with wire
                // type 5 (fixed 32-bit) for the float, and 90 is field 11 with wire type 2
                // (length-delimited) for beanSpec. readTag returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // A scalar field that occurs twice is simply overwritten, so the last
                        // occurrence wins; two field-1 records "a" then "b" leave stringValue as
                        // "b".
                        bitField0_ |= 0x00000001;
                        stringValue = input.readString();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        booleanValue = input.readBool();
                        break;
                    }
                    case 29: {
                        bitField0_ |= 0x00000004;
                        floatValue = input.readFloat();
                        break;
                    }
                    case 33: {
                        bitField0_ |= 0x00000008;
                        doubleVal = input.readDouble();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        longValue = input.readInt64();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        intValue = input.readInt32();
                        break;
                    }
                    case 56: {
                        bitField0_ |= 0x00000040;
                        // sint32 uses ZigZag encoding, so small negatives stay short on the wire:
                        // -1 is sent as 1 and 1 as 2.
                        integerValue = input.readSInt32();
                        break;
                    }
                    case 64: {
                        bitField0_ |= 0x00000080;
                        bigValue = input.readUInt64();
                        break;
                    }
                    case 72: {
                        bitField0_ |= 0x00000100;
                        wideValue = input.readSInt64();
                        break;
                    }
                    case 80: {
                        bitField0_ |= 0x00000200;
                        count = input.readInt32();
                        break;
                    }
                    case 90: {
                        // a field that appears twice is merged, as the wire format asks
                        CellBeanSpecBuilder subBuilder = null;
                        // The earlier beanSpec is kept only when bit 0x400 is already on. Its
                        // fields then survive unless the new occurrence sets them.
                        if ((bitField0_ & 0x00000400) != 0) {
                            subBuilder = beanSpec.toBuilder();
                        }
                        beanSpec = input.readMessage(CellBeanSpec.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(beanSpec);
                            beanSpec = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000400;
                        break;
                    }
                    default: {
                        // Unrecognised tags go into unknownFields so writeTo can emit them again.
                        // A false return, as for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly read message lets CellValueBuilder.mergeFrom(CodedInputStream)
            // merge whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a partial message also carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return LayoutProto.cellValueDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table in LayoutProto to this class and its builder, giving
        // reflective access to the fields by descriptor.
        return LayoutProto.cellValueFieldAccessorTable.ensureFieldAccessorsInitialized(CellValue.class, CellValueBuilder.class);
    }

    @Override
    public boolean hasStringValue() {
        return (bitField0_ & 0x00000001) != 0;
    }

    @Override
    public String getStringValue() {
        return stringValue;
    }

    @Override
    public ByteString getStringValueBytes() {
        // Encodes the string anew on each call, so every call returns a fresh ByteString of its
        // UTF-8 bytes.
        return ByteString.copyFromUtf8(stringValue);
    }

    @Override
    public boolean hasBooleanValue() {
        return (bitField0_ & 0x00000002) != 0;
    }

    @Override
    public boolean getBooleanValue() {
        return booleanValue;
    }

    @Override
    public boolean hasFloatValue() {
        return (bitField0_ & 0x00000004) != 0;
    }

    @Override
    public float getFloatValue() {
        return floatValue;
    }

    @Override
    public boolean hasDoubleVal() {
        return (bitField0_ & 0x00000008) != 0;
    }

    @Override
    public double getDoubleVal() {
        return doubleVal;
    }

    @Override
    public boolean hasLongValue() {
        return (bitField0_ & 0x00000010) != 0;
    }

    @Override
    public long getLongValue() {
        return longValue;
    }

    @Override
    public boolean hasIntValue() {
        return (bitField0_ & 0x00000020) != 0;
    }

    @Override
    public int getIntValue() {
        return intValue;
    }

    @Override
    public boolean hasIntegerValue() {
        return (bitField0_ & 0x00000040) != 0;
    }

    @Override
    public int getIntegerValue() {
        return integerValue;
    }

    @Override
    public boolean hasBigValue() {
        return (bitField0_ & 0x00000080) != 0;
    }

    @Override
    public long getBigValue() {
        return bigValue;
    }

    @Override
    public boolean hasWideValue() {
        return (bitField0_ & 0x00000100) != 0;
    }

    @Override
    public long getWideValue() {
        return wideValue;
    }

    @Override
    public boolean hasCount() {
        return (bitField0_ & 0x00000200) != 0;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean hasBeanSpec() {
        return (bitField0_ & 0x00000400) != 0;
    }

    @Override
    public CellBeanSpec getBeanSpec() {
        return beanSpec == null ? CellBeanSpec.getDefaultInstance() : beanSpec;
    }

    @Override
    public CellBeanSpecOrBuilder getBeanSpecOrBuilder() {
        return beanSpec == null ? CellBeanSpec.getDefaultInstance() : beanSpec;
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
        // Fields are written in ascending field number, each only if its bit is set. A set field
        // holding its default, such as count 0, is still written, while an unset one costs no
        // bytes.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, stringValue);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeBool(2, booleanValue);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeFloat(3, floatValue);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeDouble(4, doubleVal);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeInt64(5, longValue);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeInt32(6, intValue);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeSInt32(7, integerValue);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeUInt64(8, bigValue);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeSInt64(9, wideValue);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeInt32(10, count);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            // getBeanSpec is used rather than the field because it never returns null.
            output.writeMessage(11, getBeanSpec());
        }
        // Unknown fields kept from parsing are written last, so a message read and written again
        // keeps fields this class does not declare.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; after that the cached size is returned, which
        // relies on the fields not changing once the message is built.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) {
            // For example, stringValue "ab" adds 4 bytes: one tag byte, one length byte and two
            // bytes of text.
            size += CodedOutputStream.computeStringSize(1, stringValue);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputStream.computeBoolSize(2, booleanValue);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputStream.computeFloatSize(3, floatValue);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputStream.computeDoubleSize(4, doubleVal);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            // int64 encodes a negative longValue as ten varint bytes plus the tag, whereas the
            // sint64 field below keeps small negatives short.
            size += CodedOutputStream.computeInt64Size(5, longValue);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputStream.computeInt32Size(6, intValue);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputStream.computeSInt32Size(7, integerValue);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputStream.computeUInt64Size(8, bigValue);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputStream.computeSInt64Size(9, wideValue);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputStream.computeInt32Size(10, count);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputStream.computeMessageSize(11, getBeanSpec());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        // Presence is compared before values, so an unset field and a field set to its default are
        // unequal: count unset differs from count set to 0.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CellValue)) {
            // An object of any other class goes to the inherited comparison instead of returning
            // false here.
            return super.equals(obj);
        }
        CellValue other = (CellValue) obj;

        if (hasStringValue() != other.hasStringValue()) {
            return false;
        }
        if (hasStringValue() && !getStringValue().equals(other.getStringValue())) {
            return false;
        }
        if (hasBooleanValue() != other.hasBooleanValue()) {
            return false;
        }
        if (hasBooleanValue() && getBooleanValue() != other.getBooleanValue()) {
            return false;
        }
        if (hasFloatValue() != other.hasFloatValue()) {
            return false;
        }
        // Comparing bit patterns makes NaN equal to itself and 0.0F unequal to -0.0F, unlike ==,
        // which keeps equals consistent with hashCode.
        if (hasFloatValue() && Float.floatToIntBits(getFloatValue()) != Float.floatToIntBits(other.getFloatValue())) {
            return false;
        }
        if (hasDoubleVal() != other.hasDoubleVal()) {
            return false;
        }
        if (hasDoubleVal() && Double.doubleToLongBits(getDoubleVal()) != Double.doubleToLongBits(other.getDoubleVal())) {
            return false;
        }
        if (hasLongValue() != other.hasLongValue()) {
            return false;
        }
        if (hasLongValue() && getLongValue() != other.getLongValue()) {
            return false;
        }
        if (hasIntValue() != other.hasIntValue()) {
            return false;
        }
        if (hasIntValue() && getIntValue() != other.getIntValue()) {
            return false;
        }
        if (hasIntegerValue() != other.hasIntegerValue()) {
            return false;
        }
        if (hasIntegerValue() && getIntegerValue() != other.getIntegerValue()) {
            return false;
        }
        if (hasBigValue() != other.hasBigValue()) {
            return false;
        }
        if (hasBigValue() && getBigValue() != other.getBigValue()) {
            return false;
        }
        if (hasWideValue() != other.hasWideValue()) {
            return false;
        }
        if (hasWideValue() && getWideValue() != other.getWideValue()) {
            return false;
        }
        if (hasCount() != other.hasCount()) {
            return false;
        }
        if (hasCount() && getCount() != other.getCount()) {
            return false;
        }
        if (hasBeanSpec() != other.hasBeanSpec()) {
            return false;
        }
        if (hasBeanSpec() && !getBeanSpec().equals(other.getBeanSpec())) {
            return false;
        }
        // Unknown fields count too, so two messages with the same declared fields differ if one
        // kept extra data from parsing.
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 means no cached hash, so a hash that happens to compute to 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each present field mixes in its field number and then its value, so the same value in
        // two different fields hashes differently; absent fields add nothing.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasStringValue()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getStringValue().hashCode();
        }
        if (hasBooleanValue()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + Internal.hashBoolean(getBooleanValue());
        }
        if (hasFloatValue()) {
            hash = (37 * hash) + 3;
            hash = (53 * hash) + Float.floatToIntBits(getFloatValue());
        }
        if (hasDoubleVal()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + Internal.hashLong(Double.doubleToLongBits(getDoubleVal()));
        }
        if (hasLongValue()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + Internal.hashLong(getLongValue());
        }
        if (hasIntValue()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getIntValue();
        }
        if (hasIntegerValue()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getIntegerValue();
        }
        if (hasBigValue()) {
            hash = (37 * hash) + 8;
            hash = (53 * hash) + Internal.hashLong(getBigValue());
        }
        if (hasWideValue()) {
            hash = (37 * hash) + 9;
            hash = (53 * hash) + Internal.hashLong(getWideValue());
        }
        if (hasCount()) {
            hash = (37 * hash) + 10;
            hash = (53 * hash) + getCount();
        }
        if (hasBeanSpec()) {
            hash = (37 * hash) + 11;
            hash = (53 * hash) + getBeanSpec().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public CellValueBuilder newBuilderForType() {
        return newBuilder();
    }

    public static CellValueBuilder newBuilder() {
        // Each new builder comes from the default instance, which toBuilder turns into an empty
        // CellValueBuilder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static CellValueBuilder newBuilder(CellValue prototype) {
        // Starts empty and merges prototype, so only its set fields, nested beanSpec and unknown
        // fields are carried over.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public CellValueBuilder toBuilder() {
        // The default instance has nothing to merge, so a bare builder is returned; any other
        // message is merged into a new builder field by field.
        return this == DEFAULT_INSTANCE ? new CellValueBuilder() : new CellValueBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected CellValueBuilder newBuilderForType(BuilderParent parent) {
        return new CellValueBuilder(parent::markDirty);
    }

    /**
     * Shared empty message with no presence bits, so every getter returns its default.
     * CellValueBuilder.mergeFrom returns early when given it.
     */
    private static final CellValue DEFAULT_INSTANCE = new CellValue();

    public static CellValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each parse runs the stream constructor; partial parsing skips the required-field check,
     * which changes nothing here because isInitialized always returns true.
     */
    public static final Parser<CellValue> PARSER = new AbstractParser<CellValue>() {
        @Override
        public CellValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new CellValue(input, extensionRegistry);
        }
    };

    public static Parser<CellValue> parser() {
        return PARSER;
    }

    @Override
    public Parser<CellValue> getParserForType() {
        return PARSER;
    }

    @Override
    public CellValue getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
