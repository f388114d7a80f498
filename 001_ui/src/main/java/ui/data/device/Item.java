/*
 * Holds an immutable message with two string fields, a name and a value, and converts it to and
 * from the protocol buffer wire format. Reading goes through PARSER, which calls the private
 * stream constructor, while ItemBuilder.buildPartial creates a message through the builder
 * constructor and then sets both fields. Each string is stored as either a String or its UTF-8
 * ByteString, and its getter pair switches between the two on demand. The serialized size and the
 * hash code are computed once and cached, so the fields must not change after either has been
 * read.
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
 * An item of a result group: a name and its value.
 */
public final class Item extends DeviceMessage implements ItemOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object name;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object value;

    /**
     * ItemBuilder.buildPartial calls this and then sets name and value on the new message.
     */
    Item(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Both strings start empty so that a field missing from the wire reads as "" instead of null.
     * DEFAULT_INSTANCE is made with this constructor.
     */
    private Item() {
        name = "";
        value = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Unknown fields are collected here and attached in the finally block, so a message left
        // unfinished by an error still keeps the unknown fields read before it.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, ORed with the wire type.
                // readTag returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 (1 << 3) with wire type 2, length-delimited. The bytes
                    // must be valid UTF-8 or parsing fails.
                    case 10: {
                        name = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 18 is field 2 (2 << 3 = 16) plus wire type 2. A repeated field number
                    // simply overwrites the earlier value.
                    case 18: {
                        value = input.readStringRequireUtf8();
                        break;
                    }
                    default: {
                        // A false return means an end-group tag was read, which also ends this
                        // message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets ItemBuilder.mergeFrom(CodedInputStream)
            // merge the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped, so callers see one exception type that still carries
            // the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            super.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.itemDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.itemFieldAccessorTable.ensureFieldAccessorsInitialized(Item.class, ItemBuilder.class);
    }

    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        // The bytes are decoded on every call until they prove to be valid UTF-8. Only then is the
        // String cached, so invalid bytes stay intact for getNameBytes and writeTo.
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            name = text;
        }
        return text;
    }

    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            // Encodes the String and caches the bytes in its place. A later getName decodes them
            // again, so alternating calls keep switching the stored form.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public String getValue() {
        Object ref = value;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Same caching rule as getName: a String is kept only when the bytes are valid UTF-8.
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            value = text;
        }
        return text;
    }

    @Override
    public ByteString getValueBytes() {
        Object ref = value;
        if (ref instanceof String) {
            // Same swap as getNameBytes, so value may be held as bytes after serialization.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            value = bytes;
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
        // Empty strings are the proto3 default and are not written, so an Item with both fields
        // empty writes only its unknown fields.
        if (!getNameBytes().isEmpty()) {
            output.writeBytes(1, getNameBytes());
        }
        if (!getValueBytes().isEmpty()) {
            output.writeBytes(2, getValueBytes());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 and is never reset here.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: name "a" and value "xyz" give 1 tag + 1 length + 1 byte = 3, plus 1 tag + 1
        // length + 3 bytes = 5, for a total of 8 before unknown fields.
        if (!getNameBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if (!getValueBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, getValueBytes());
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
        if (!(obj instanceof Item)) {
            // Objects that are not an Item are left to the superclass's equals.
            return super.equals(obj);
        }
        Item other = (Item) obj;
        // Both fields are compared as decoded Strings, so a String and its UTF-8 bytes compare
        // equal.
        if (!getName().equals(other.getName())) {
            return false;
        }
        if (!getValue().equals(other.getValue())) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // A hash that works out to 0 looks the same as one not yet computed, so it is recalculated
        // on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each field mixes in its number before its value, so swapping name and value usually
        // changes the hash.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getValue().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Item parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Item parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Item parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public ItemBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ItemBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ItemBuilder newBuilder(Item prototype) {
        // The merge skips empty fields, so the new builder ends up with the prototype's field
        // values.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public ItemBuilder toBuilder() {
        // The default instance holds only empty strings, which a fresh builder already has, so the
        // merge can be skipped.
        return this == DEFAULT_INSTANCE ? new ItemBuilder() : new ItemBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected ItemBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        // The method reference parent::markDirty is adapted to DeviceMessage.BuilderParent, the
        // type that ItemBuilder's constructor takes.
        return new ItemBuilder(parent::markDirty);
    }

    /**
     * This shared empty message is returned by getDefaultInstance and compared by identity in
     * toBuilder and in ItemBuilder.mergeFrom.
     */
    private static final Item DEFAULT_INSTANCE = new Item();

    public static Item getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Item> PARSER = new AbstractParser<Item>() {
        @Override
        public Item parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parses without an initialization check. parseFrom adds that check, and it always
            // passes because isInitialized returns true.
            return new Item(input, extensionRegistry);
        }
    };

    public static Parser<Item> parser() {
        return PARSER;
    }

    @Override
    public Parser<Item> getParserForType() {
        return PARSER;
    }

    @Override
    public Item getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
