/*
 * Holds one immutable message with two fields, a UTF-8 name (field 1) and a 64-bit time (field 2),
 * and moves it to and from the protocol buffer wire format. Instances come either from
 * EventBuilder.buildPartial, which fills the fields of a fresh object, or from PARSER, which runs
 * the private wire constructor. After that, only caches change. The name is kept as whichever of
 * String or ByteString was last needed, and writeTo, getSerializedSize, equals and hashCode read
 * it through the getters, so either form gives the same result. The serialized size and the hash
 * are worked out once and remembered.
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
 * An event of a result group: its name and its time (ms since the epoch).
 */
public final class Event extends DeviceMessage implements EventOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object name;
    /**
     * Zero is the default. writeTo and getSerializedSize leave the field out when it is 0, and
     * EventBuilder.mergeFrom does not copy it.
     */
    long time;

    /**
     * Used by EventBuilder.buildPartial, which sets name and time on the result right after this
     * call.
     */
    Event(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Serves the default instance and the wire constructor. time keeps its Java default of 0.
     */
    private Event() {
        name = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private Event(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the defaults means a field absent from the input reads as "" or 0.
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three and or'd with the wire type.
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    // Bytes that are not valid UTF-8 fail the parse, and a repeated field 1 keeps
                    // its last value.
                    case 10: {
                        name = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 16 is field 2 as a varint: (2 << 3) | 0 = 16. Field 2 sent with any
                    // other wire type does not match here and goes to the unknown fields.
                    case 16: {
                        time = input.readInt64();
                        break;
                    }
                    default: {
                        // parseUnknownField stores any other field in unknownFields and returns
                        // false on an end-group tag, which stops reading.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception, so
            // EventBuilder.mergeFrom(CodedInputStream) can still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the unfinished message attached above also
            // carries the unknown fields read so far.
            super.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.eventDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.eventFieldAccessorTable.ensureFieldAccessorsInitialized(Event.class, EventBuilder.class);
    }

    /**
     * Bytes are decoded on each call until they prove valid UTF-8. After that the decoded String
     * takes their place.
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
     * A String name is encoded once and the bytes are stored in its place. writeTo and
     * getSerializedSize each call this twice, so they reuse one encoding.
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
    public long getTime() {
        return time;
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
        // An empty name and a time of 0 are both skipped, so the default instance serializes to
        // zero bytes. Unknown fields are written after the known ones.
        if (!getNameBytes().isEmpty()) {
            output.writeBytes(1, getNameBytes());
        }
        if (time != 0L) {
            output.writeInt64(2, time);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed. The fields do not change after construction, so the
        // first result stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: name "ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all. Time 1
        // costs 1 tag byte and 1 varint byte, 2 in all, for a total of 6. A negative time always
        // takes 10 varint bytes.
        if (!getNameBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if (time != 0L) {
            size += CodedOutputStream.computeInt64Size(2, time);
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
        // Objects of any other type go to the inherited comparison.
        if (!(obj instanceof Event)) {
            return super.equals(obj);
        }
        Event other = (Event) obj;
        // Comparing decoded names makes a message holding bytes equal to one holding the same text
        // as a String.
        if (!getName().equals(other.getName())) {
            return false;
        }
        if (time != other.time) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed, so a hash that comes out as exactly 0 is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field number is mixed in before its value, so the hash depends on which field holds
        // a value as well as on the value.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(time);
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom hands its input to PARSER. Malformed data raises
     * InvalidProtocolBufferException.
     */
    public static Event parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Event parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Event parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public EventBuilder newBuilderForType() {
        return newBuilder();
    }

    public static EventBuilder newBuilder() {
        // toBuilder on the default instance takes the shortcut below and returns an empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static EventBuilder newBuilder(Event prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public EventBuilder toBuilder() {
        // The merge is skipped for the default instance only as a shortcut; mergeFrom would return
        // at once for it anyway.
        return this == DEFAULT_INSTANCE ? new EventBuilder() : new EventBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected EventBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        // The method reference adapts the enclosing builder's markDirty to the
        // DeviceMessage.BuilderParent that the EventBuilder constructor takes.
        return new EventBuilder(parent::markDirty);
    }

    /**
     * Shared instance with name "" and time 0. toBuilder and EventBuilder.mergeFrom compare
     * against it by identity.
     */
    private static final Event DEFAULT_INSTANCE = new Event();

    public static Event getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Event> PARSER = new AbstractParser<Event>() {
        @Override
        public Event parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse builds a new Event through the private wire constructor.
            // parsePartialFrom skips the isInitialized check, which cannot fail for this type.
            return new Event(input, extensionRegistry);
        }
    };

    public static Parser<Event> parser() {
        return PARSER;
    }

    @Override
    public Parser<Event> getParserForType() {
        return PARSER;
    }

    @Override
    public Event getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
