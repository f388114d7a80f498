package ui.data.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for ProfileEntry messages. A message field is held either as a plain value or, once its
 * builder is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every
 * accessor asks the field builder first.
 */
public final class SectionBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<SectionBuilder> implements SectionOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.profileEntryDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.profileEntryFieldAccessorTable.ensureFieldAccessorsInitialized(ProfileEntry.class, SectionBuilder.class);
    }

    /**
     * Unlike the builders that protoc generates, neither constructor here calls
     * getTimeFieldBuilder when GeneratedMessageV3.alwaysUseFieldBuilders is set, so in this stub
     * the time field stays a plain value until getTimeBuilder is called.
     */
    SectionBuilder() {
    }

    SectionBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    @Override
    public SectionBuilder clear() {
        super.clear();
        deviceName = "";
        time = null;
        if (timeBuilder != null) {
            timeBuilder.dispose();
            timeBuilder = null;
        }
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.profileEntryDescriptor;
    }

    @Override
    public ProfileEntry getDefaultInstanceForType() {
        return ProfileEntry.getDefaultInstance();
    }

    @Override
    public ProfileEntry build() {
        ProfileEntry result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ProfileEntry buildPartial() {
        ProfileEntry result = new ProfileEntry(this);
        result.deviceName = deviceName;
        result.time = (timeBuilder == null) ? time : timeBuilder.build();
        onBuilt();
        return result;
    }

    @Override
    public SectionBuilder clone() {
        return super.clone();
    }

    @Override
    public SectionBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ProfileEntry) {
            return mergeFrom((ProfileEntry) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public SectionBuilder mergeFrom(ProfileEntry other) {
        if (other == ProfileEntry.getDefaultInstance()) {
            return this;
        }
        if (!other.getDeviceName().isEmpty()) {
            deviceName = other.deviceName;
            onChanged();
        }
        if (other.hasTime()) {
            mergeTime(other.getTime());
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(ProfileEntry). */
    public SectionBuilder mergeProfileEntry(ProfileEntry other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public SectionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ProfileEntry parsedMessage = null;
        try {
            parsedMessage = ProfileEntry.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (ProfileEntry) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private Object deviceName = "";

    @Override
    public String getDeviceName() {
        Object ref = deviceName;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        deviceName = text;
        return text;
    }

    @Override
    public ByteString getDeviceNameBytes() {
        Object ref = deviceName;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            deviceName = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public SectionBuilder setDeviceName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.deviceName = value;
        onChanged();
        return this;
    }

    public SectionBuilder setDeviceNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ProfileEntry.checkByteStringIsUtf8(value);
        this.deviceName = value;
        onChanged();
        return this;
    }

    public SectionBuilder clearDeviceName() {
        deviceName = ProfileEntry.getDefaultInstance().getDeviceName();
        onChanged();
        return this;
    }

    private MetricValue time;
    private com.google.protobuf.SingleFieldBuilderV3<MetricValue, StyleBuilder, StyleOrBuilder> timeBuilder;

    @Override
    public boolean hasTime() {
        return timeBuilder != null || time != null;
    }

    @Override
    public MetricValue getTime() {
        if (timeBuilder != null) {
            return timeBuilder.getMessage();
        }
        return time == null ? MetricValue.getDefaultInstance() : time;
    }

    public SectionBuilder setTime(MetricValue value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (timeBuilder == null) {
            this.time = value;
            onChanged();
        } else {
            timeBuilder.setMessage(value);
        }
        return this;
    }

    public SectionBuilder setTime(StyleBuilder builderForValue) {
        if (timeBuilder == null) {
            time = builderForValue.build();
            onChanged();
        } else {
            timeBuilder.setMessage(builderForValue.build());
        }
        return this;
    }

    /**
     * Merges the value into the field: the set fields of the value win over those the field has.
     */
    public SectionBuilder mergeTime(MetricValue value) {
        if (timeBuilder == null) {
            this.time = (this.time == null) ? value : MetricValue.newBuilder(this.time).mergeFrom(value).buildPartial();
            onChanged();
        } else {
            timeBuilder.mergeFrom(value);
        }
        return this;
    }

    public SectionBuilder clearTime() {
        time = null;
        if (timeBuilder != null) {
            timeBuilder.dispose();
            timeBuilder = null;
        }
        onChanged();
        return this;
    }

    public StyleBuilder getTimeBuilder() {
        onChanged();
        return getTimeFieldBuilder().getBuilder();
    }

    @Override
    public StyleOrBuilder getTimeOrBuilder() {
        if (timeBuilder != null) {
            return timeBuilder.getMessageOrBuilder();
        }
        return time == null ? MetricValue.getDefaultInstance() : time;
    }

    private com.google.protobuf.SingleFieldBuilderV3<MetricValue, StyleBuilder, StyleOrBuilder> getTimeFieldBuilder() {
        if (timeBuilder == null) {
            timeBuilder = new com.google.protobuf.SingleFieldBuilderV3<MetricValue, StyleBuilder, StyleOrBuilder>(getTime(), getParentForChildren(), isClean());
            time = null;
        }
        return timeBuilder;
    }

    @Override
    public final SectionBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final SectionBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
