/*
 * Holds the time that a run spent on a device as a protobuf message with a device name in field 1
 * and a MetricValue time in field 2. PARSER reads it from the wire and merges repeated occurrences
 * of field 2 into one time. writeTo skips an empty name and an unset time. The name is cached as a
 * String or as ByteString bytes in the same way as MetricValue's unit. The time stays null until
 * it is set, and getTime then answers MetricValue's default instance. The long-handle constructor
 * fills both fields from a profile summary record, and getDevice maps the name to a Device through
 * ProfileMessage.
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
 * Stand-in for the native design database, as a protobuf message of DeviceProto: the time that a
 * run spent on a device, a message of the profile summary of a run, and a section of a result
 * group. Fields: device_name, time.
 */
public final class ProfileEntry extends DeviceMessage implements SectionOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object deviceName;
    /** Null while the field is not set. */
    MetricValue time;

    ProfileEntry(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private ProfileEntry() {
        deviceName = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private ProfileEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
                    case 10: {
                        deviceName = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        MetricValue value = input.readMessage(MetricValue.parser(), extensionRegistry);
                        time = (time == null) ? value : MetricValue.newBuilder(time).mergeFrom(value).buildPartial();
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
        return DeviceProto.profileEntryDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.profileEntryFieldAccessorTable.ensureFieldAccessorsInitialized(ProfileEntry.class, SectionBuilder.class);
    }

    /**
     * The name of the device.
     */
    @Override
    public String getDeviceName() {
        Object ref = deviceName;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            deviceName = text;
        }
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

    /**
     * The time spent on the device.
     */
    @Override
    public boolean hasTime() {
        return time != null;
    }

    @Override
    public MetricValue getTime() {
        return time == null ? MetricValue.getDefaultInstance() : time;
    }

    @Override
    public StyleOrBuilder getTimeOrBuilder() {
        return getTime();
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
        if (!getDeviceNameBytes().isEmpty()) {
            output.writeBytes(1, getDeviceNameBytes());
        }
        if (time != null) {
            output.writeMessage(2, time);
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
        if (!getDeviceNameBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, getDeviceNameBytes());
        }
        if (time != null) {
            size += CodedOutputStream.computeMessageSize(2, time);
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
        if (!(obj instanceof ProfileEntry)) {
            return super.equals(obj);
        }
        ProfileEntry other = (ProfileEntry) obj;
        if (!getDeviceName().equals(other.getDeviceName())) {
            return false;
        }
        if (hasTime() != other.hasTime() || (hasTime() && !getTime().equals(other.getTime()))) {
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
        hash = (53 * hash) + getDeviceName().hashCode();
        if (hasTime()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getTime().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ProfileEntry parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ProfileEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ProfileEntry parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public SectionBuilder newBuilderForType() {
        return newBuilder();
    }

    public static SectionBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SectionBuilder newBuilder(ProfileEntry prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public SectionBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new SectionBuilder() : new SectionBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected SectionBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        return new SectionBuilder(parent::markDirty);
    }

    private static final ProfileEntry DEFAULT_INSTANCE = new ProfileEntry();

    public static ProfileEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<ProfileEntry> PARSER = new AbstractParser<ProfileEntry>() {
        @Override
        public ProfileEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ProfileEntry(input, extensionRegistry);
        }
    };

    public static Parser<ProfileEntry> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProfileEntry> getParserForType() {
        return PARSER;
    }

    @Override
    public ProfileEntry getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The entry that the profile summary's record at the handle holds: the name of its device (its
     * "device" message's "name") and its time (see ProfileMessage).
     */
    public ProfileEntry(long handle) {
        this();
        ui.data.containers.DbObject record = ui.data.containers.DbObject.of(handle);
        if (record == null) {
            return;
        }
        long device = DeviceData.handleOf(record.get("device"));
        if (device != 0 && ui.data.containers.DbObject.isObject(device)) {
            deviceName = ui.data.containers.DbObject.of(device).getString("name");
        }
        long time = DeviceData.handleOf(record.get("time"));
        if (time != 0 && ui.data.containers.DbObject.isObject(time)) {
            this.time = new MetricValue(time);
        }
    }

    /** Whether the entry names its device. */
    public boolean hasDevice() {
        return !getDeviceName().isEmpty();
    }

    /** The device that the entry names: one object for each name (see ProfileMessage). */
    public Device getDevice() {
        return ProfileMessage.deviceNamed(getDeviceName());
    }
}
