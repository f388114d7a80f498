package ui.data.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for MetricValue messages. A message field is held either as a plain value or, once its
 * builder is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every
 * accessor asks the field builder first.
 */
public final class StyleBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<StyleBuilder> implements StyleOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.metricValueDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.metricValueFieldAccessorTable.ensureFieldAccessorsInitialized(MetricValue.class, StyleBuilder.class);
    }

    StyleBuilder() {
    }

    StyleBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    @Override
    public StyleBuilder clear() {
        super.clear();
        value = 0F;
        unit = "";
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.metricValueDescriptor;
    }

    @Override
    public MetricValue getDefaultInstanceForType() {
        return MetricValue.getDefaultInstance();
    }

    @Override
    public MetricValue build() {
        MetricValue result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public MetricValue buildPartial() {
        MetricValue result = new MetricValue(this);
        result.value = value;
        result.unit = unit;
        onBuilt();
        return result;
    }

    @Override
    public StyleBuilder clone() {
        return super.clone();
    }

    @Override
    public StyleBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof MetricValue) {
            return mergeFrom((MetricValue) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public StyleBuilder mergeFrom(MetricValue other) {
        if (other == MetricValue.getDefaultInstance()) {
            return this;
        }
        if (other.getValue() != 0F) {
            setValue(other.getValue());
        }
        if (!other.getUnit().isEmpty()) {
            unit = other.unit;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(MetricValue). */
    public StyleBuilder mergeMetricValue(MetricValue other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public StyleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MetricValue parsedMessage = null;
        try {
            parsedMessage = MetricValue.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (MetricValue) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private float value;

    @Override
    public float getValue() {
        return value;
    }

    public StyleBuilder setValue(float value) {
        this.value = value;
        onChanged();
        return this;
    }

    public StyleBuilder clearValue() {
        value = 0F;
        onChanged();
        return this;
    }

    private Object unit = "";

    @Override
    public String getUnit() {
        Object ref = unit;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        unit = text;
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

    public StyleBuilder setUnit(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.unit = value;
        onChanged();
        return this;
    }

    public StyleBuilder setUnitBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        MetricValue.checkByteStringIsUtf8(value);
        this.unit = value;
        onChanged();
        return this;
    }

    public StyleBuilder clearUnit() {
        unit = MetricValue.getDefaultInstance().getUnit();
        onChanged();
        return this;
    }

    @Override
    public final StyleBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final StyleBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
