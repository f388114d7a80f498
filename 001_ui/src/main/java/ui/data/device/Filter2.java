/*
 * Holds one immutable message with three fields, a UTF-8 name (field 1), a UTF-8 pattern (field 2)
 * and an enabled flag (field 3), and moves it to and from the protocol buffer wire format.
 * Instances come from FilterBuilder.buildPartial, or from PARSER, which runs the private wire
 * constructor starting from empty defaults. Both string fields are stored as String or ByteString,
 * whichever was last needed. The serializing, comparing and hashing methods read them through the
 * getters, so either form gives the same answer. The serialized size and the hash are cached after
 * their first computation.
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
 * A filter of a result group: a named pattern that may be switched off.
 */
public final class Filter2 extends DeviceMessage implements FilterOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object name;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object pattern;
    /**
     * false is the default. It is left out of the wire form and not copied by
     * FilterBuilder.mergeFrom, so only true is ever written.
     */
    boolean enabled;

    /**
     * Used by FilterBuilder.buildPartial, which fills the three fields right after this call.
     */
    Filter2(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets only the two strings; enabled keeps its Java default of false.
     */
    private Filter2() {
        name = "";
        pattern = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private Filter2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input. Otherwise the tag is the field number
                // times eight plus the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1, length-delimited: 1 * 8 + 2. Bytes that are not valid
                    // UTF-8 fail the parse.
                    case 10: {
                        name = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: 2 * 8 + 2. A field that appears more
                    // than once in the input keeps its last value.
                    case 18: {
                        pattern = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 24 is field 3 as a varint: 3 * 8 + 0. Any nonzero varint reads as true.
                    case 24: {
                        enabled = input.readBool();
                        break;
                    }
                    default: {
                        // Fields with other numbers or wire types land in unknownFields; field 1
                        // sent as a varint (tag 8), for example, ends up there. An end-group tag
                        // makes this return false and stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception, so
            // FilterBuilder.mergeFrom(CodedInputStream) can merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Placed in finally so the unknown fields seen so far are attached on failure as well.
            super.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.filter2Descriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.filter2FieldAccessorTable.ensureFieldAccessorsInitialized(Filter2.class, FilterBuilder.class);
    }

    /**
     * Bytes are decoded on each call until they prove valid UTF-8. Then the String takes their
     * place; getPattern follows the same scheme.
     */
    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            name = text;
        }
        return text;
    }

    /**
     * A String is turned into UTF-8 bytes once and stored instead. writeTo and getSerializedSize
     * each call this twice, so they encode only once.
     */
    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public String getPattern() {
        Object ref = pattern;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            pattern = text;
        }
        return text;
    }

    @Override
    public ByteString getPatternBytes() {
        Object ref = pattern;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            pattern = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean getEnabled() {
        return enabled;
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
        // Fields are written in number order and only when not default. A disabled filter with an
        // empty name and pattern writes only its unknown fields.
        if (!getNameBytes().isEmpty()) {
            output.writeBytes(1, getNameBytes());
        }
        if (!getPatternBytes().isEmpty()) {
            output.writeBytes(2, getPatternBytes());
        }
        if (enabled != false) {
            output.writeBool(3, enabled);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. The fields are fixed once built, so one computation serves
        // every later call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        // Example: name "f", pattern "a*" and enabled true give (1+1+1) + (1+1+2) + (1+1) = 9
        // bytes.
        size = 0;
        if (!getNameBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if (!getPatternBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, getPatternBytes());
        }
        if (enabled != false) {
            size += CodedOutputStream.computeBoolSize(3, enabled);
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
        // Objects that are not a Filter2 fall back to the inherited comparison.
        if (!(obj instanceof Filter2)) {
            return super.equals(obj);
        }
        Filter2 other = (Filter2) obj;
        // Names and patterns are compared as decoded text, so the stored form does not matter.
        if (!getName().equals(other.getName())) {
            return false;
        }
        if (!getPattern().equals(other.getPattern())) {
            return false;
        }
        if (enabled != other.enabled) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // A hash of exactly 0 is not remembered and is recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each value is preceded by its field number, so the hash depends on which field a value
        // sits in.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getPattern().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(enabled);
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom hands its input to PARSER.
     */
    public static Filter2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Filter2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Filter2 parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public FilterBuilder newBuilderForType() {
        return newBuilder();
    }

    public static FilterBuilder newBuilder() {
        // Goes through toBuilder on the default instance, which returns an empty builder without
        // merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static FilterBuilder newBuilder(Filter2 prototype) {
        // Only the prototype's non-default fields end up in the new builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public FilterBuilder toBuilder() {
        // Skipping the merge for the default instance is only a shortcut; merging it would change
        // nothing.
        return this == DEFAULT_INSTANCE ? new FilterBuilder() : new FilterBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected FilterBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        // The method reference turns the parent into the DeviceMessage.BuilderParent that the
        // FilterBuilder constructor takes.
        return new FilterBuilder(parent::markDirty);
    }

    /**
     * Empty name and pattern, enabled false. toBuilder and FilterBuilder.mergeFrom compare against
     * it by identity.
     */
    private static final Filter2 DEFAULT_INSTANCE = new Filter2();

    public static Filter2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Filter2> PARSER = new AbstractParser<Filter2>() {
        @Override
        public Filter2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse gives a new Filter2. parsePartialFrom skips the isInitialized check,
            // which could not fail for this type anyway.
            return new Filter2(input, extensionRegistry);
        }
    };

    public static Parser<Filter2> parser() {
        return PARSER;
    }

    @Override
    public Parser<Filter2> getParserForType() {
        return PARSER;
    }

    @Override
    public Filter2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
