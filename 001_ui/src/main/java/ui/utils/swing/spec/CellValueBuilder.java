/*
 * Accumulates the fields of a CellValue and turns them into a message on build or buildPartial.
 * Setters set a presence bit and call onChanged, clear methods reset both value and bit, and
 * mergeFrom copies only the fields another message has set. The nested beanSpec lives either as a
 * plain message or, once getBeanSpecFieldBuilder has run, inside a SingleFieldBuilderV3 that
 * becomes its only store. Stream parsing goes through CellValue.PARSER, and the result is merged
 * in, including a partial result when parsing fails.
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
 * Builder for CellValue messages. Bit i of bitField0_ marks field i (in declaration order) as set, or for a
 * repeated field, its list as a private mutable copy.
 */
public final class CellValueBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<CellValueBuilder> implements
        CellValueOrBuilder {
    public static final Descriptor getDescriptor() {
        return LayoutProto.cellValueDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return LayoutProto.cellValueFieldAccessorTable.ensureFieldAccessorsInitialized(CellValue.class, CellValueBuilder.class);
    }

    CellValueBuilder() {
        // When the library's alwaysUseFieldBuilders flag is on, the beanSpec field builder is
        // created at once instead of on first use.
        maybeForceBuilderInitialization();
    }

    CellValueBuilder(LayoutMessage.Parent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (CellValue.alwaysUseFieldBuilders) {
            getBeanSpecFieldBuilder();
        }
    }

    @Override
    public CellValueBuilder clear() {
        super.clear();
        stringValue = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        booleanValue = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        floatValue = 0F;
        bitField0_ = (bitField0_ & ~0x00000004);
        doubleVal = 0D;
        bitField0_ = (bitField0_ & ~0x00000008);
        longValue = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        intValue = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        integerValue = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        bigValue = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        wideValue = 0L;
        bitField0_ = (bitField0_ & ~0x00000100);
        count = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        // An existing field builder is cleared rather than discarded, so a CellBeanSpecBuilder
        // handed out earlier by getBeanSpecBuilder stays linked to this builder.
        if (beanSpecBuilder == null) {
            beanSpec = null;
        } else {
            beanSpecBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return LayoutProto.cellValueDescriptor;
    }

    @Override
    public CellValue getDefaultInstanceForType() {
        return CellValue.getDefaultInstance();
    }

    @Override
    public CellValue build() {
        CellValue result = buildPartial();
        // CellValue.isInitialized always returns true, so this check never throws for this type.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public CellValue buildPartial() {
        // Values are copied whether or not their bit is set. Unset ones still hold defaults,
        // because only setters change them and clear methods reset them, so the message's getters
        // return defaults for unset fields.
        CellValue result = new CellValue(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.stringValue = stringValue;
        if ((from_bitField0_ & 0x00000001) != 0) {
            to_bitField0_ |= 0x00000001;
        }
        result.booleanValue = booleanValue;
        if ((from_bitField0_ & 0x00000002) != 0) {
            to_bitField0_ |= 0x00000002;
        }
        result.floatValue = floatValue;
        if ((from_bitField0_ & 0x00000004) != 0) {
            to_bitField0_ |= 0x00000004;
        }
        result.doubleVal = doubleVal;
        if ((from_bitField0_ & 0x00000008) != 0) {
            to_bitField0_ |= 0x00000008;
        }
        result.longValue = longValue;
        if ((from_bitField0_ & 0x00000010) != 0) {
            to_bitField0_ |= 0x00000010;
        }
        result.intValue = intValue;
        if ((from_bitField0_ & 0x00000020) != 0) {
            to_bitField0_ |= 0x00000020;
        }
        result.integerValue = integerValue;
        if ((from_bitField0_ & 0x00000040) != 0) {
            to_bitField0_ |= 0x00000040;
        }
        result.bigValue = bigValue;
        if ((from_bitField0_ & 0x00000080) != 0) {
            to_bitField0_ |= 0x00000080;
        }
        result.wideValue = wideValue;
        if ((from_bitField0_ & 0x00000100) != 0) {
            to_bitField0_ |= 0x00000100;
        }
        result.count = count;
        if ((from_bitField0_ & 0x00000200) != 0) {
            to_bitField0_ |= 0x00000200;
        }
        // With a field builder present, its build() runs even when bit 0x400 is off; hasBeanSpec
        // on the result still reads false, because only the bit decides presence.
        if (beanSpecBuilder == null) {
            result.beanSpec = beanSpec;
        } else {
            result.beanSpec = beanSpecBuilder.build();
        }
        if ((from_bitField0_ & 0x00000400) != 0) {
            to_bitField0_ |= 0x00000400;
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
    }

    @Override
    public CellValueBuilder clone() {
        return super.clone();
    }

    @Override
    public CellValueBuilder mergeFrom(com.google.protobuf.Message other) {
        // Only a CellValue takes the typed merge; any other Message goes to the base builder's
        // descriptor-driven merge.
        if (other instanceof CellValue) {
            return mergeFrom((CellValue) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Set fields of other overwrite ours, unset ones leave this builder alone, and repeated fields are
     * appended.
     */
    public CellValueBuilder mergeFrom(CellValue other) {
        // Merging the shared default instance changes nothing, so the method returns before
        // onChanged fires.
        if (other == CellValue.getDefaultInstance()) {
            return this;
        }
        // For example, a builder holding stringValue "a" merged with a message holding only
        // intValue 5 ends with both fields set; if the message also held stringValue "b", that
        // would replace "a".
        if (other.hasStringValue()) {
            setStringValue(other.getStringValue());
        }
        if (other.hasBooleanValue()) {
            setBooleanValue(other.getBooleanValue());
        }
        if (other.hasFloatValue()) {
            setFloatValue(other.getFloatValue());
        }
        if (other.hasDoubleVal()) {
            setDoubleVal(other.getDoubleVal());
        }
        if (other.hasLongValue()) {
            setLongValue(other.getLongValue());
        }
        if (other.hasIntValue()) {
            setIntValue(other.getIntValue());
        }
        if (other.hasIntegerValue()) {
            setIntegerValue(other.getIntegerValue());
        }
        if (other.hasBigValue()) {
            setBigValue(other.getBigValue());
        }
        if (other.hasWideValue()) {
            setWideValue(other.getWideValue());
        }
        if (other.hasCount()) {
            setCount(other.getCount());
        }
        if (other.hasBeanSpec()) {
            // beanSpec is merged field by field through mergeBeanSpec rather than replaced.
            mergeBeanSpec(other.getBeanSpec());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public CellValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        CellValue parsedMessage = null;
        try {
            // Reads the whole message, or throws with the part read so far attached to the
            // exception.
            parsedMessage = CellValue.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partial message is recovered so the finally block merges it before the error
            // propagates; unwrapIOException rethrows an underlying IOException when there is one.
            parsedMessage = (CellValue) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private int bitField0_;

    /**
     * Starts as "" rather than null to match the message default; setStringValue refuses null, so
     * this field never becomes null.
     */
    private String stringValue = "";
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
        return ByteString.copyFromUtf8(stringValue);
    }

    /**
     * Decodes the bytes as UTF-8 and stores the resulting string; the ByteString itself is not
     * kept.
     */
    public CellValueBuilder setStringValueBytes(ByteString value) {
        return setStringValue(value.toStringUtf8());
    }

    public CellValueBuilder setStringValue(String value) {
        // Null is rejected before the bit is touched, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        stringValue = value;
        onChanged();
        return this;
    }

    /**
     * Clearing restores both the default and the unset bit, so getStringValue returns "" and the
     * built message leaves the field out of its output.
     */
    public CellValueBuilder clearStringValue() {
        bitField0_ = (bitField0_ & ~0x00000001);
        stringValue = "";
        onChanged();
        return this;
    }

    private boolean booleanValue = false;
    @Override
    public boolean hasBooleanValue() {
        return (bitField0_ & 0x00000002) != 0;
    }
    @Override
    public boolean getBooleanValue() {
        return booleanValue;
    }

    /**
     * Setting false still sets the bit, so hasBooleanValue reads true and the field is written.
     */
    public CellValueBuilder setBooleanValue(boolean value) {
        bitField0_ |= 0x00000002;
        booleanValue = value;
        onChanged();
        return this;
    }

    public CellValueBuilder clearBooleanValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        booleanValue = false;
        onChanged();
        return this;
    }

    private float floatValue = 0F;
    @Override
    public boolean hasFloatValue() {
        return (bitField0_ & 0x00000004) != 0;
    }
    @Override
    public float getFloatValue() {
        return floatValue;
    }

    public CellValueBuilder setFloatValue(float value) {
        bitField0_ |= 0x00000004;
        floatValue = value;
        onChanged();
        return this;
    }

    public CellValueBuilder clearFloatValue() {
        bitField0_ = (bitField0_ & ~0x00000004);
        floatValue = 0F;
        onChanged();
        return this;
    }

    private double doubleVal = 0D;
    @Override
    public boolean hasDoubleVal() {
        return (bitField0_ & 0x00000008) != 0;
    }
    @Override
    public double getDoubleVal() {
        return doubleVal;
    }

    public CellValueBuilder setDoubleVal(double value) {
        bitField0_ |= 0x00000008;
        doubleVal = value;
        onChanged();
        return this;
    }

    public CellValueBuilder clearDoubleVal() {
        bitField0_ = (bitField0_ & ~0x00000008);
        doubleVal = 0D;
        onChanged();
        return this;
    }

    private long longValue = 0L;
    @Override
    public boolean hasLongValue() {
        return (bitField0_ & 0x00000010) != 0;
    }
    @Override
    public long getLongValue() {
        return longValue;
    }

    public CellValueBuilder setLongValue(long value) {
        bitField0_ |= 0x00000010;
        longValue = value;
        onChanged();
        return this;
    }

    public CellValueBuilder clearLongValue() {
        bitField0_ = (bitField0_ & ~0x00000010);
        longValue = 0L;
        onChanged();
        return this;
    }

    private int intValue = 0;
    @Override
    public boolean hasIntValue() {
        return (bitField0_ & 0x00000020) != 0;
    }
    @Override
    public int getIntValue() {
        return intValue;
    }

    public CellValueBuilder setIntValue(int value) {
        bitField0_ |= 0x00000020;
        intValue = value;
        onChanged();
        return this;
    }

    public CellValueBuilder clearIntValue() {
        bitField0_ = (bitField0_ & ~0x00000020);
        intValue = 0;
        onChanged();
        return this;
    }

    private int integerValue = 0;
    @Override
    public boolean hasIntegerValue() {
        return (bitField0_ & 0x00000040) != 0;
    }
    @Override
    public int getIntegerValue() {
        return integerValue;
    }

    /**
     * The built message writes this as sint32, so small negative values stay short on the wire.
     */
    public CellValueBuilder setIntegerValue(int value) {
        bitField0_ |= 0x00000040;
        integerValue = value;
        onChanged();
        return this;
    }

    public CellValueBuilder clearIntegerValue() {
        bitField0_ = (bitField0_ & ~0x00000040);
        integerValue = 0;
        onChanged();
        return this;
    }

    private long bigValue = 0L;
    @Override
    public boolean hasBigValue() {
        return (bitField0_ & 0x00000080) != 0;
    }
    @Override
    public long getBigValue() {
        return bigValue;
    }

    /**
     * Written as uint64, so a negative long here stands for a value above Long.MAX_VALUE; -1
     * stands for 2^64 − 1.
     */
    public CellValueBuilder setBigValue(long value) {
        bitField0_ |= 0x00000080;
        bigValue = value;
        onChanged();
        return this;
    }

    public CellValueBuilder clearBigValue() {
        bitField0_ = (bitField0_ & ~0x00000080);
        bigValue = 0L;
        onChanged();
        return this;
    }

    private long wideValue = 0L;
    @Override
    public boolean hasWideValue() {
        return (bitField0_ & 0x00000100) != 0;
    }
    @Override
    public long getWideValue() {
        return wideValue;
    }

    public CellValueBuilder setWideValue(long value) {
        bitField0_ |= 0x00000100;
        wideValue = value;
        onChanged();
        return this;
    }

    public CellValueBuilder clearWideValue() {
        bitField0_ = (bitField0_ & ~0x00000100);
        wideValue = 0L;
        onChanged();
        return this;
    }

    private int count = 0;
    @Override
    public boolean hasCount() {
        return (bitField0_ & 0x00000200) != 0;
    }
    @Override
    public int getCount() {
        return count;
    }

    /**
     * There is no range check: zero or negative counts are stored and flagged as set like any
     * other value.
     */
    public CellValueBuilder setCount(int value) {
        bitField0_ |= 0x00000200;
        count = value;
        onChanged();
        return this;
    }

    public CellValueBuilder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000200);
        count = 0;
        onChanged();
        return this;
    }

    /**
     * Holds the nested message only while beanSpecBuilder is null. Once the field builder exists,
     * this field is null and every access goes through beanSpecBuilder.
     */
    private CellBeanSpec beanSpec;
    private com.google.protobuf.SingleFieldBuilderV3<
            CellBeanSpec, CellBeanSpecBuilder, CellBeanSpecOrBuilder> beanSpecBuilder;
    @Override
    public boolean hasBeanSpec() {
        return (bitField0_ & 0x00000400) != 0;
    }
    @Override
    public CellBeanSpec getBeanSpec() {
        // Reads from whichever store is active; with a field builder, its current message is
        // returned.
        if (beanSpecBuilder == null) {
            return beanSpec == null ? CellBeanSpec.getDefaultInstance() : beanSpec;
        } else {
            return beanSpecBuilder.getMessage();
        }
    }

    public CellValueBuilder setBeanSpec(CellBeanSpec value) {
        // Without a field builder a null value is rejected here; with one, the value is handed to
        // setMessage.
        if (beanSpecBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            beanSpec = value;
            onChanged();
        } else {
            beanSpecBuilder.setMessage(value);
        }
        bitField0_ |= 0x00000400;
        return this;
    }

    public CellValueBuilder setBeanSpec(CellBeanSpecBuilder builderForValue) {
        if (beanSpecBuilder == null) {
            // The passed builder is built at once, so later changes to it do not reach this field.
            beanSpec = builderForValue.build();
            onChanged();
        } else {
            beanSpecBuilder.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000400;
        return this;
    }

    public CellValueBuilder mergeBeanSpec(CellBeanSpec value) {
        if (beanSpecBuilder == null) {
            // Only a set, non-null, non-default beanSpec is merged into; otherwise value replaces
            // it outright. For example, a set spec A merged with B keeps A's fields that B leaves
            // unset.
            if (((bitField0_ & 0x00000400) != 0) && beanSpec != null && beanSpec != CellBeanSpec.getDefaultInstance()) {
                beanSpec = CellBeanSpec.newBuilder(beanSpec).mergeFrom(value).buildPartial();
            } else {
                beanSpec = value;
            }
            onChanged();
        } else {
            beanSpecBuilder.mergeFrom(value);
        }
        bitField0_ |= 0x00000400;
        return this;
    }

    public CellValueBuilder clearBeanSpec() {
        // Like clear, this keeps an existing field builder and empties it, so child builders
        // already handed out stay attached.
        if (beanSpecBuilder == null) {
            beanSpec = null;
            onChanged();
        } else {
            beanSpecBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    /**
     * Marks the field as set before anything is changed, so even an untouched returned builder
     * makes hasBeanSpec true and writes an empty nested message. Edits through the returned
     * builder show up in later builds.
     */
    public CellBeanSpecBuilder getBeanSpecBuilder() {
        bitField0_ |= 0x00000400;
        onChanged();
        return getBeanSpecFieldBuilder().getBuilder();
    }
    @Override
    public CellBeanSpecOrBuilder getBeanSpecOrBuilder() {
        // Prefers the field builder's live view, so callers see edits that have not yet been
        // built.
        if (beanSpecBuilder != null) {
            return beanSpecBuilder.getMessageOrBuilder();
        } else {
            return beanSpec == null ? CellBeanSpec.getDefaultInstance() : beanSpec;
        }
    }

    private com.google.protobuf.SingleFieldBuilderV3<
            CellBeanSpec, CellBeanSpecBuilder, CellBeanSpecOrBuilder> getBeanSpecFieldBuilder() {
        if (beanSpecBuilder == null) {
            // The field builder starts from the current beanSpec or the default, reports changes
            // through getParentForChildren, and receives this builder's isClean state.
            beanSpecBuilder = new com.google.protobuf.SingleFieldBuilderV3<
                    CellBeanSpec, CellBeanSpecBuilder, CellBeanSpecOrBuilder>(getBeanSpec(), getParentForChildren(), isClean());
            // Nulling the plain field leaves the field builder as the only store; every beanSpec
            // method checks beanSpecBuilder first.
            beanSpec = null;
        }
        return beanSpecBuilder;
    }

    @Override
    public final CellValueBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        // Returns CellValueBuilder so calls can chain; the work is done by the base builder.
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final CellValueBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
