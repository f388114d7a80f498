/*
 * Holds a measured value as a protobuf message with a float value in field 1 and a UTF-8 unit in
 * field 2, read from the wire through PARSER, written by writeTo and sized by getSerializedSize,
 * both of which skip a zero value and an empty unit. The unit is kept either as a String or as
 * ByteString bytes, and getUnit and getUnitBytes convert it on demand and store the converted form
 * back in the same field. The long-handle constructor fills both fields from a profile summary
 * record instead of from the wire, and ProfileEntry keeps one of these messages as its time.
 */
package ui.data.device;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the native design database, as a protobuf message of DeviceProto: a measured value
 * (a time in ms, a rate, a size) of the profile summary of a run, and the style values of a result
 * group (its header, footer, icon, background and border). Fields: value, unit.
 */
public final class MetricValue extends DeviceMessage implements StyleOrBuilder {
    private static final long serialVersionUID = 0L;

    float value;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object unit;

    MetricValue(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private MetricValue() {
        unit = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private MetricValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 13: {
                        value = input.readFloat();
                        break;
                    }
                    case 18: {
                        unit = input.readStringRequireUtf8();
                        break;
                    }
                    default: {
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
            super.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.metricValueDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.metricValueFieldAccessorTable.ensureFieldAccessorsInitialized(MetricValue.class, StyleBuilder.class);
    }

    /**
     * The measured value.
     */
    @Override
    public float getValue() {
        return value;
    }

    /**
     * The unit of the value ("ms", "MB/s", ...); "" when the value has none.
     */
    @Override
    public String getUnit() {
        Object ref = unit;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            unit = text;
        }
        return text;
    }

    @Override
    public ByteString getUnitBytes() {
        Object ref = unit;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            unit = bytes;
            return bytes;
        }
        return (ByteString) ref;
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
        if (value != 0F) {
            output.writeFloat(1, value);
        }
        if (!getUnitBytes().isEmpty()) {
            output.writeBytes(2, getUnitBytes());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (value != 0F) {
            size += CodedOutputStream.computeFloatSize(1, value);
        }
        if (!getUnitBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, getUnitBytes());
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
        if (!(obj instanceof MetricValue)) {
            return super.equals(obj);
        }
        MetricValue other = (MetricValue) obj;
        if (Float.floatToIntBits(value) != Float.floatToIntBits(other.value)) {
            return false;
        }
        if (!getUnit().equals(other.getUnit())) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Float.floatToIntBits(value);
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getUnit().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static MetricValue parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MetricValue parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MetricValue parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public StyleBuilder newBuilderForType() {
        return newBuilder();
    }

    public static StyleBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static StyleBuilder newBuilder(MetricValue prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public StyleBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new StyleBuilder() : new StyleBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected StyleBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        return new StyleBuilder(parent::markDirty);
    }

    private static final MetricValue DEFAULT_INSTANCE = new MetricValue();

    public static MetricValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<MetricValue> PARSER = new AbstractParser<MetricValue>() {
        @Override
        public MetricValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new MetricValue(input, extensionRegistry);
        }
    };

    public static Parser<MetricValue> parser() {
        return PARSER;
    }

    @Override
    public Parser<MetricValue> getParserForType() {
        return PARSER;
    }

    @Override
    public MetricValue getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The value that the profile summary's record at the handle holds (its "value" and "unit", see
     * ProfileMessage); no value when there is no record at the handle.
     */
    public MetricValue(long handle) {
        this();
        ui.data.containers.DbObject record = ui.data.containers.DbObject.of(handle);
        if (record != null) {
            value = (float) record.getDouble("value");
            unit = record.getString("unit");
        }
    }
}
