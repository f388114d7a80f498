/*
 * A protocol buffer message of two fields: the text as field 1 and the count as field 2. PARSER
 * reads it from the wire through the parsing constructor, and writeTo and getSerializedSize write
 * it back. The text is held as a String or as its UTF-8 bytes: parsing stores a String, and
 * getTextBytes swaps a String for its bytes. Fields at their defaults, "" and 0, are left off the
 * wire, and fields of other numbers travel along as unknown fields. Builders start from the shared
 * default instance.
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
 * A badge of a result group: its text and the count it shows.
 */
public final class Badge extends DeviceMessage implements BadgeOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object text;
    int count;

    Badge(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private Badge() {
        // The default text is the empty string; the count stays 0 as Java sets it.
        text = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private Badge(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the defaults, so a field missing on the wire keeps "" or 0.
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag holds the field number shifted left by three plus the wire type. 10 is
                // field 1 with type 2 (length-delimited), 16 is field 2 with type 0 (varint), and
                // 0 marks the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // A later occurrence of the same field overwrites an earlier one, and text
                        // that is not valid UTF-8 fails the parse.
                        text = input.readStringRequireUtf8();
                        break;
                    }
                    case 16: {
                        count = input.readInt32();
                        break;
                    }
                    default: {
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The fields read so far stay reachable from the exception as its unfinished message.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This also runs on failure, so the unfinished message carries the unknown fields read
            // before the error.
            super.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.badgeDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.badgeFieldAccessorTable.ensureFieldAccessorsInitialized(Badge.class, BadgeBuilder.class);
    }

    @Override
    public String getText() {
        Object ref = text;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            text = text;
        }
        return text;
    }

    @Override
    public ByteString getTextBytes() {
        Object ref = text;
        if (ref instanceof String) {
            // The String is swapped for its bytes, so writeTo and getSerializedSize, which each
            // call this twice, encode the text only once.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            text = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public int getCount() {
        return count;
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
        // The text is written only when it is not empty, so an empty text and a missing one read
        // back the same.
        if (!getTextBytes().isEmpty()) {
            output.writeBytes(1, getTextBytes());
        }
        if (count != 0) {
            output.writeInt32(2, count);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not yet computed. After the first call the stored size is returned,
        // which relies on the message not changing.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!getTextBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, getTextBytes());
        }
        if (count != 0) {
            // For example, a count of 5 takes one tag byte and one value byte, 2 in all, while a
            // negative count is written as a ten-byte varint after its tag.
            size += CodedOutputStream.computeInt32Size(2, count);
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
        if (!(obj instanceof Badge)) {
            // Messages that are not badges are compared by the base class.
            return super.equals(obj);
        }
        Badge other = (Badge) obj;
        if (!getText().equals(other.getText())) {
            return false;
        }
        if (count != other.count) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 means the hash is not yet computed, so a hash that comes out as 0 is computed again on
        // each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getText().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + count;
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Badge parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Badge parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Badge parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public BadgeBuilder newBuilderForType() {
        return newBuilder();
    }

    public static BadgeBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static BadgeBuilder newBuilder(Badge prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public BadgeBuilder toBuilder() {
        // The default instance gives a fresh builder without a merge, since it holds only
        // defaults.
        return this == DEFAULT_INSTANCE ? new BadgeBuilder() : new BadgeBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected BadgeBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        return new BadgeBuilder(parent::markDirty);
    }

    private static final Badge DEFAULT_INSTANCE = new Badge();

    public static Badge getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Badge> PARSER = new AbstractParser<Badge>() {
        @Override
        public Badge parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // parseFrom calls this and then isInitialized, which is always true here, so a parse
            // succeeds whenever the wire data reads.
            return new Badge(input, extensionRegistry);
        }
    };

    public static Parser<Badge> parser() {
        return PARSER;
    }

    @Override
    public Parser<Badge> getParserForType() {
        return PARSER;
    }

    @Override
    public Badge getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
