/*
 * An immutable message holding a tab's title and int index. TabBuilder builds it, or PARSER reads
 * it from protocol buffer wire format through the private stream constructor. Serialization writes
 * only the fields that differ from their defaults, followed by any unknown fields kept from
 * parsing, and getSerializedSize applies the same rule and memoizes its result. equals and
 * hashCode compare the decoded title, the index and the unknown fields, and the hash is cached
 * too. toBuilder and newBuilder hand out TabBuilder instances seeded from a message.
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
 * A tab of a result group: its title and its place among the tabs.
 */
public final class Tab extends DeviceMessage implements TabOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object title;
    /**
     * Proto3 int32: zero means unset and is not written.
     */
    int index;

    /**
     * Receives a builder, whose buildPartial then assigns title and index.
     */
    Tab(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Serves the default instance and the start of parsing; title must not stay null, because the
     * getters cast it without a null check.
     */
    private Tab() {
        title = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private Tab(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the defaults means a field absent from the input keeps the empty string or
        // zero.
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // A tag is the field number times 8 plus the wire type: 10 is field 1
                // length-delimited (title), 16 is field 2 varint (index), and 0 means the input
                // has ended.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // readStringRequireUtf8 throws on invalid UTF-8, so a parsed title is held
                        // as a String.
                        title = input.readStringRequireUtf8();
                        break;
                    }
                    case 16: {
                        index = input.readInt32();
                        break;
                    }
                    default: {
                        // Unrecognised tags are kept so they can be written back out; a false
                        // return, as for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The fields read so far travel with the exception, so a builder's mergeFrom can still
            // merge them.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This runs on both success and failure, so a partial message also carries the unknown
            // fields read before the error.
            super.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.tabDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.tabFieldAccessorTable.ensureFieldAccessorsInitialized(Tab.class, TabBuilder.class);
    }

    @Override
    public String getTitle() {
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        // The String is cached only when the bytes are valid UTF-8; otherwise each read decodes
        // again, and the original bytes stay as they were for serialization.
        if (bytes.isValidUtf8()) {
            title = text;
        }
        return text;
    }

    @Override
    public ByteString getTitleBytes() {
        Object ref = title;
        if (ref instanceof String) {
            // Encodes and caches the bytes; writeTo calls this, so after serializing, the title is
            // held as bytes.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            title = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public int getIndex() {
        return index;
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
        // An empty title and a zero index are skipped, matching the defaults a reader restores;
        // getSerializedSize must apply the same tests.
        if (!getTitleBytes().isEmpty()) {
            output.writeBytes(1, getTitleBytes());
        }
        if (index != 0) {
            output.writeInt32(2, index);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; the message cannot change, so the cached total stays correct.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // For example, title "ab" and index 5 give 1 tag + 1 length + 2 bytes = 4, plus 1 tag + 1
        // varint byte = 2, for a total of 6; a negative index takes a 10-byte varint.
        if (!getTitleBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, getTitleBytes());
        }
        if (index != 0) {
            size += CodedOutputStream.computeInt32Size(2, index);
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
        if (!(obj instanceof Tab)) {
            // Objects that are not a Tab are left to the superclass's comparison.
            return super.equals(obj);
        }
        Tab other = (Tab) obj;
        // Titles are compared as decoded text, so a title held as a String and one held as bytes
        // with the same content compare equal.
        if (!getTitle().equals(other.getTitle())) {
            return false;
        }
        if (index != other.index) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; a hash that works out to exactly zero is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The hash is seeded with the descriptor, then each field mixes in its number followed by
        // its value.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getTitle().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + index;
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Tab parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Tab parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Tab parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public TabBuilder newBuilderForType() {
        return newBuilder();
    }

    public static TabBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static TabBuilder newBuilder(Tab prototype) {
        // Starts from an empty builder and merges prototype, so only prototype's non-default
        // fields and its unknown fields end up in the builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public TabBuilder toBuilder() {
        // The default instance has nothing to merge, so a fresh builder is returned directly.
        return this == DEFAULT_INSTANCE ? new TabBuilder() : new TabBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected TabBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        // markDirty becomes the builder's parent callback, so each change on the nested builder
        // marks the enclosing builder dirty.
        return new TabBuilder(parent::markDirty);
    }

    private static final Tab DEFAULT_INSTANCE = new Tab();

    public static Tab getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Tab> PARSER = new AbstractParser<Tab>() {
        @Override
        public Tab parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Tab(input, extensionRegistry);
        }
    };

    public static Parser<Tab> parser() {
        return PARSER;
    }

    @Override
    public Parser<Tab> getParserForType() {
        return PARSER;
    }

    @Override
    public Tab getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
