/*
 * Represents a device record in a report as a protocol buffer message with three string fields:
 * name (field 1), part (field 2) and family (field 3). Instances come from the wire through
 * PARSER, whose private constructor reads tags until the end of input, or from DeviceBuilder,
 * whose buildPartial assigns the package-private fields directly. Each field is an Object holding
 * a String or its UTF-8 ByteString, and the getters switch the form lazily. writeTo,
 * getSerializedSize, equals and hashCode all read through those getters, and the size and hash
 * code are memoized in fields of the base class after the first computation.
 */
package ui.data.device.report;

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

import ui.data.device.DeviceMessage;
import ui.data.device.DeviceProto;

/**
 * The device that a report is of: its name, its part and the part's family. (The device objects of
 * the database are ui.data.device.Device.)
 */
public final class Device extends DeviceMessage implements DeviceInfoOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object name;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object part;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object family;

    /**
     * Used by DeviceBuilder.buildPartial; the three fields stay null until that method assigns
     * them, and the base constructor takes the builder's unknown fields.
     */
    Device(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used for the default instance and as the first step of parsing; every field starts as the
     * empty string, its proto default.
     */
    private Device() {
        name = "";
        part = "";
        family = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private Device(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from empty strings means that fields absent from the input keep their defaults.
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input; any other tag is the field number times 8
                // plus the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 × 8 + 2), a length-delimited string,
                    // and 18 and 26 are fields 2 and 3 in the same way; when a field appears
                    // twice, the later value overwrites the earlier one.
                    case 10: {
                        // readStringRequireUtf8 throws an InvalidProtocolBufferException on bytes
                        // that are not valid UTF-8 and otherwise yields a String, so parsed fields
                        // start in String form.
                        name = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        part = input.readStringRequireUtf8();
                        break;
                    }
                    case 26: {
                        family = input.readStringRequireUtf8();
                        break;
                    }
                    default: {
                        // Other tags are stored in unknownFields; parseUnknownField returns false
                        // on an end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so DeviceBuilder.mergeFrom can
            // still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped the same way, and unwrapIOException later recovers the
            // original exception.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message carries the unknown
            // fields read so far.
            super.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.deviceDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to Device and DeviceBuilder on the first call;
        // later calls return the same table.
        return DeviceProto.deviceFieldAccessorTable.ensureFieldAccessorsInitialized(Device.class, DeviceBuilder.class);
    }

    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        // Bytes that are not valid UTF-8 are not cached as a String, so the original bytes stay
        // and serialize unchanged; the decoded text, with replacement characters, is still
        // returned.
        if (bytes.isValidUtf8()) {
            name = text;
        }
        return text;
    }

    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            // The encoded bytes replace the String, so writeTo and getSerializedSize reuse them
            // instead of encoding again.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public String getPart() {
        Object ref = part;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        // The same rule as getName: only valid UTF-8 is cached as a String.
        if (bytes.isValidUtf8()) {
            part = text;
        }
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

    @Override
    public String getFamily() {
        Object ref = family;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        // The same rule as getName: only valid UTF-8 is cached as a String.
        if (bytes.isValidUtf8()) {
            family = text;
        }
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

    /**
     * No field is required, so every message is initialized.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in field-number order, and an empty string, the default, is not written at
        // all; the second getNameBytes call returns the ByteString cached by the first.
        if (!getNameBytes().isEmpty()) {
            output.writeBytes(1, getNameBytes());
        }
        if (!getPartBytes().isEmpty()) {
            output.writeBytes(2, getPartBytes());
        }
        if (!getFamilyBytes().isEmpty()) {
            output.writeBytes(3, getFamilyBytes());
        }
        // Unknown fields are written back after the known ones, so data in fields this code does
        // not know survives a round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // memoizedSize is -1 until the size has been computed once.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!getNameBytes().isEmpty()) {
            // computeBytesSize counts the tag, the length prefix and the bytes: a name "ab" takes
            // 1 + 1 + 2 = 4 bytes.
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if (!getPartBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, getPartBytes());
        }
        if (!getFamilyBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, getFamilyBytes());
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
        if (!(obj instanceof Device)) {
            // An object of another class falls back to the base class's comparison.
            return super.equals(obj);
        }
        Device other = (Device) obj;
        // Fields are compared as decoded Strings, so a String form and a ByteString form of the
        // same text are equal.
        if (!getName().equals(other.getName())) {
            return false;
        }
        if (!getPart().equals(other.getPart())) {
            return false;
        }
        if (!getFamily().equals(other.getFamily())) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that really comes out as 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // The descriptor ties the hash to the message type, and each field number is mixed in
        // before its value, so the same text in name or in part contributes differently.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getPart().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getFamily().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Device parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Device parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Device parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public DeviceBuilder newBuilderForType() {
        return newBuilder();
    }

    public static DeviceBuilder newBuilder() {
        // toBuilder on the default instance yields an empty DeviceBuilder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DeviceBuilder newBuilder(Device prototype) {
        // The prototype's non-empty fields and its unknown fields are merged into a fresh builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public DeviceBuilder toBuilder() {
        // Merging the default instance would change nothing, so it gets a fresh builder directly.
        return this == DEFAULT_INSTANCE ? new DeviceBuilder() : new DeviceBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected DeviceBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        // The method reference turns the parent's markDirty into the DeviceMessage.BuilderParent
        // that the builder constructor takes.
        return new DeviceBuilder(parent::markDirty);
    }

    /**
     * Built with the private constructor, so all three fields are empty; toBuilder and
     * DeviceBuilder.mergeFrom compare against it by identity.
     */
    private static final Device DEFAULT_INSTANCE = new Device();

    public static Device getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom does not check initialization; the parseFrom methods that AbstractParser
     * provides add that check.
     */
    public static final Parser<Device> PARSER = new AbstractParser<Device>() {
        @Override
        public Device parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The parsing constructor does all the work; on failure its exception carries the
            // partial message.
            return new Device(input, extensionRegistry);
        }
    };

    public static Parser<Device> parser() {
        return PARSER;
    }

    @Override
    public Parser<Device> getParserForType() {
        return PARSER;
    }

    @Override
    public Device getDefaultInstanceForType() {
        // Returns the same shared instance as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }
}
