/*
 * An immutable message of three strings, name, kind and value. WidgetBuilder builds it, or PARSER
 * reads it through the private stream constructor. Each string is kept as a String or as its UTF-8
 * ByteString and converted lazily: reading text caches it only when the bytes decode cleanly,
 * while reading bytes always caches them. writeTo emits only non-empty fields in field-number
 * order and then the unknown fields, and getSerializedSize sums the same fields and memoizes the
 * total. equals and hashCode work on the decoded strings and the unknown fields, with the hash
 * memoized.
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
 * A widget of a result group: its name, its kind and the value it shows.
 */
public final class Widget extends DeviceMessage implements WidgetOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object name;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object kind;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object value;

    /**
     * Leaves name, kind and value null, so whoever builds through this constructor must assign all
     * three; the getters cast them without a null check.
     */
    Widget(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets all three fields to the empty string for the default instance and as the starting point
     * for parsing.
     */
    private Widget() {
        name = "";
        kind = "";
        value = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private Widget(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the defaults means absent fields stay empty strings.
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Tags 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type
                // (number * 8 + 2); a repeated tag overwrites the earlier value, so the last one
                // read wins.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        name = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        kind = input.readStringRequireUtf8();
                        break;
                    }
                    case 26: {
                        value = input.readStringRequireUtf8();
                        break;
                    }
                    default: {
                        // Unrecognised tags are kept as unknown fields; a false return, as for an
                        // end-group tag, ends parsing.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled widget rides along with the exception, so callers can merge
            // what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped as protocol errors carrying the same partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This runs on every exit, so a partial message also keeps the unknown fields read
            // before the failure.
            super.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.widgetDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.widgetFieldAccessorTable.ensureFieldAccessorsInitialized(Widget.class, WidgetBuilder.class);
    }

    @Override
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        // Text is cached only for valid UTF-8, which leaves invalid bytes intact for getNameBytes
        // and serialization.
        if (bytes.isValidUtf8()) {
            name = text;
        }
        return text;
    }

    @Override
    public ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            // Encodes and caches the bytes; serialization calls this, so after writing, the name
            // is held as bytes.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public String getKind() {
        Object ref = kind;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            kind = text;
        }
        return text;
    }

    @Override
    public ByteString getKindBytes() {
        Object ref = kind;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            kind = bytes;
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
        // Fields go out in number order and empty strings are omitted, since a reader restores the
        // empty string anyway; getSerializedSize must use the same tests.
        if (!getNameBytes().isEmpty()) {
            output.writeBytes(1, getNameBytes());
        }
        if (!getKindBytes().isEmpty()) {
            output.writeBytes(2, getKindBytes());
        }
        if (!getValueBytes().isEmpty()) {
            output.writeBytes(3, getValueBytes());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; the fields never change after construction, so the cached
        // total stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // For example, name "w", an empty kind and value "ok" give 1+1+1 = 3 bytes and 1+1+2 = 4
        // bytes, with nothing for kind, so 7 before the unknown fields.
        if (!getNameBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, getNameBytes());
        }
        if (!getKindBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, getKindBytes());
        }
        if (!getValueBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, getValueBytes());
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
        // Objects that are not a Widget are left to the superclass's comparison.
        if (!(obj instanceof Widget)) {
            return super.equals(obj);
        }
        Widget other = (Widget) obj;
        // Strings are compared as decoded text, so String and bytes forms of the same content are
        // equal.
        if (!getName().equals(other.getName())) {
            return false;
        }
        if (!getKind().equals(other.getKind())) {
            return false;
        }
        if (!getValue().equals(other.getValue())) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // Zero marks a hash not yet computed; a hash of exactly zero is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Seeded with the descriptor, then each field mixes in its number followed by its decoded
        // value.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getKind().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getValue().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Widget parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Widget parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Widget parseFrom(InputStream input) throws IOException {
        // Parses the stream as a single message, reading until the stream ends.
        return PARSER.parseFrom(input);
    }

    @Override
    public WidgetBuilder newBuilderForType() {
        return newBuilder();
    }

    public static WidgetBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static WidgetBuilder newBuilder(Widget prototype) {
        // Seeded with the default instance's builder and then merged with prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public WidgetBuilder toBuilder() {
        // The default instance skips the merge and gets a fresh builder.
        return this == DEFAULT_INSTANCE ? new WidgetBuilder() : new WidgetBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected WidgetBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        // markDirty becomes the builder's parent callback, so edits on the nested builder mark the
        // enclosing builder dirty.
        return new WidgetBuilder(parent::markDirty);
    }

    private static final Widget DEFAULT_INSTANCE = new Widget();

    public static Widget getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The one parser shared by parseFrom, parser() and getParserForType; parsePartialFrom runs the
     * private stream constructor.
     */
    public static final Parser<Widget> PARSER = new AbstractParser<Widget>() {
        @Override
        public Widget parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Widget(input, extensionRegistry);
        }
    };

    public static Parser<Widget> parser() {
        return PARSER;
    }

    @Override
    public Parser<Widget> getParserForType() {
        return PARSER;
    }

    @Override
    public Widget getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
