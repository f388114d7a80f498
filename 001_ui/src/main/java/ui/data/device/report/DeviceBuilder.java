/*
 * Collects the name, part and family strings of a report's Device message and produces Device
 * instances from them. Each field is an Object holding a String or its UTF-8 ByteString; the
 * getters convert between the two forms and cache the result. Input comes through the setters,
 * through mergeFrom with another Device, which copies only non-empty fields, or through mergeFrom
 * with a CodedInputStream, which parses with Device.PARSER and merges even a partly read message
 * before rethrowing. buildPartial writes the field objects into the new Device's package-private
 * fields, and every change calls onChanged so that any parent builder is notified.
 */
package ui.data.device.report;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

import ui.data.device.DeviceMessage;
import ui.data.device.DeviceProto;

/**
 * Builder for Device messages. A message field is held either as a plain value or, once its builder
 * is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every accessor asks
 * the field builder first.
 */
public final class DeviceBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<DeviceBuilder> implements DeviceInfoOrBuilder {
    /**
     * Static access to the descriptor, the same object that getDescriptorForType returns.
     */
    public static final Descriptor getDescriptor() {
        return DeviceProto.deviceDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table is the same one Device uses, bound here to both classes so reflection
        // works on either.
        return DeviceProto.deviceFieldAccessorTable.ensureFieldAccessorsInitialized(Device.class, DeviceBuilder.class);
    }

    /**
     * Package-private, so code outside ui.data.device.report obtains builders through
     * Device.newBuilder or toBuilder.
     */
    DeviceBuilder() {
    }

    /**
     * Device.newBuilderForType(parent) uses this constructor to nest the builder under a parent.
     */
    DeviceBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    @Override
    public DeviceBuilder clear() {
        // Unknown fields are reset by super.clear(); the three strings go back to the empty-string
        // default.
        super.clear();
        name = "";
        part = "";
        family = "";
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.deviceDescriptor;
    }

    @Override
    public Device getDefaultInstanceForType() {
        return Device.getDefaultInstance();
    }

    @Override
    public Device build() {
        // buildPartial has already called onBuilt, so the builder counts as built even when the
        // check below throws.
        Device result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Device buildPartial() {
        // Device(this) takes the builder's unknown fields; the three field objects are then shared
        // by reference, and both forms are immutable.
        Device result = new Device(this);
        result.name = name;
        result.part = part;
        result.family = family;
        // Marks the builder clean, so the next setter call notifies the parent again.
        onBuilt();
        return result;
    }

    @Override
    public DeviceBuilder clone() {
        return super.clone();
    }

    @Override
    public DeviceBuilder mergeFrom(com.google.protobuf.Message other) {
        // A Device is merged field by field; any other Message uses the base class's reflective
        // merge by descriptor.
        if (other instanceof Device) {
            return mergeFrom((Device) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public DeviceBuilder mergeFrom(Device other) {
        // Identity check against the default instance: merging it changes nothing, so no onChanged
        // call is made.
        if (other == Device.getDefaultInstance()) {
            return this;
        }
        // Only non-empty values overwrite: merging part "p" and an empty family into a builder
        // holding family "f" sets part "p" and keeps family "f".
        if (!other.getName().isEmpty()) {
            // The raw object is copied, so the value may arrive in either String or ByteString
            // form.
            name = other.name;
            onChanged();
        }
        if (!other.getPart().isEmpty()) {
            part = other.part;
            onChanged();
        }
        if (!other.getFamily().isEmpty()) {
            family = other.family;
            onChanged();
        }
        // Unknown fields are combined with those already held; the final onChanged runs even when
        // no field changed.
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    /** The same as mergeFrom(Device). */
    public DeviceBuilder mergeDevice(Device other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public DeviceBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Stays null when parsing fails without a partial message, so the finally block then
        // merges nothing.
        Device parsedMessage = null;
        try {
            // parsePartialFrom skips the initialization check, which build does later.
            parsedMessage = Device.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (Device) e.getUnfinishedMessage();
            // unwrapIOException restores the original IOException when the parse error wrapped
            // one.
            throw e.unwrapIOException();
        } finally {
            // Runs before the exception leaves the method, so the fields read before the error are
            // already in this builder.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * A String or a ByteString; setName stores a String, setNameBytes stores checked bytes, and
     * the getters switch the form.
     */
    private Object name = "";

    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        // The decoded String replaces the bytes, so later reads skip decoding.
        name = text;
        return text;
    }

    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            // The encoded bytes replace the String, so a following getName decodes them again.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public DeviceBuilder setName(String value) {
        // Null is rejected before any state changes.
        if (value == null) {
            throw new NullPointerException();
        }
        this.name = value;
        onChanged();
        return this;
    }

    public DeviceBuilder setNameBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected before the field is replaced.
        Device.checkByteStringIsUtf8(value);
        this.name = value;
        onChanged();
        return this;
    }

    public DeviceBuilder clearName() {
        // The default instance's part, name and family are all empty, the same values that clear
        // sets.
        name = Device.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * Held like name, as a String or a ByteString.
     */
    private Object part = "";

    @Override
    public String getPart() {
        Object ref = part;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        part = text;
        return text;
    }

    @Override
    public ByteString getPartBytes() {
        Object ref = part;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            part = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public DeviceBuilder setPart(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.part = value;
        onChanged();
        return this;
    }

    public DeviceBuilder setPartBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The same UTF-8 check as setNameBytes.
        Device.checkByteStringIsUtf8(value);
        this.part = value;
        onChanged();
        return this;
    }

    public DeviceBuilder clearPart() {
        part = Device.getDefaultInstance().getPart();
        onChanged();
        return this;
    }

    /**
     * Held like name, as a String or a ByteString.
     */
    private Object family = "";

    @Override
    public String getFamily() {
        Object ref = family;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        family = text;
        return text;
    }

    @Override
    public ByteString getFamilyBytes() {
        Object ref = family;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            family = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public DeviceBuilder setFamily(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.family = value;
        onChanged();
        return this;
    }

    public DeviceBuilder setFamilyBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The same UTF-8 check as setNameBytes.
        Device.checkByteStringIsUtf8(value);
        this.family = value;
        onChanged();
        return this;
    }

    public DeviceBuilder clearFamily() {
        // Resets to the default instance's family, the empty string.
        family = Device.getDefaultInstance().getFamily();
        onChanged();
        return this;
    }

    @Override
    public final DeviceBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        // Overridden only to return DeviceBuilder for chaining and to make the method final.
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final DeviceBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        // Also used by mergeFrom(Device); it combines the given set with the one held instead of
        // replacing it.
        return super.mergeUnknownFields(unknownFields);
    }
}
