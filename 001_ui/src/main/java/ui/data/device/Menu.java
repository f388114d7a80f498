/*
 * Holds one immutable menu entry with two text fields, a title (field 1) and a command (field 2),
 * and moves it to and from the protobuf wire format. Instances come either from the parsing
 * constructor through PARSER or from MenuBuilder through the builder constructor. Each text field
 * may hold a String or its UTF-8 ByteString, and each getter converts the field and caches the
 * form it returns. Writing, sizing, equality and hashing all read the fields through these
 * getters, and the serialized size and hash are stored after their first computation.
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
 * A menu entry of a result group: its title and the command it runs.
 */
public final class Menu extends DeviceMessage implements MenuOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object title;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object command;

    /**
     * Used by MenuBuilder.buildPartial, which assigns title and command after this returns; the
     * inherited constructor takes over the builder's unknown fields.
     */
    Menu(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private Menu() {
        // Empty strings are the defaults, so DEFAULT_INSTANCE and every parse start with both
        // fields reading as "".
        title = "";
        command = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private Menu(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the empty defaults, so a field absent from the input reads back as "".
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop. A tag packs field
                // number * 8 + wire type, so 10 is field 1 and 18 is field 2, both
                // length-delimited (type 2).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // If field 1 occurs twice, the later value replaces the earlier one;
                        // readStringRequireUtf8 throws on bytes that are not valid UTF-8.
                        title = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        command = input.readStringRequireUtf8();
                        break;
                    }
                    default: {
                        // Any other tag, including a known field number sent with another wire
                        // type (for example 8, field 1 as a varint), is kept in unknownFields; a
                        // false return stops reading.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception, so a caller can merge what was
            // read before the failure, as MenuBuilder.mergeFrom(CodedInputStream, ...) does.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries the unknown
            // fields read so far.
            super.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.menuDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's fields to this class and MenuBuilder for reflective access; the
        // same table is shared with MenuBuilder.
        return DeviceProto.menuFieldAccessorTable.ensureFieldAccessorsInitialized(Menu.class, MenuBuilder.class);
    }

    @Override
    public String getTitle() {
        // A stored String is returned as is; stored bytes are decoded, and the String is kept only
        // when the bytes are valid UTF-8, so invalid bytes stay intact for getTitleBytes and are
        // decoded again on each call.
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            title = text;
        }
        return text;
    }

    @Override
    public ByteString getTitleBytes() {
        Object ref = title;
        if (ref instanceof String) {
            // Encodes the String once and keeps the bytes, so repeated writes and size counts do
            // not encode it again; a later getTitle decodes them back.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            title = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public String getCommand() {
        Object ref = command;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            command = text;
        }
        return text;
    }

    @Override
    public ByteString getCommandBytes() {
        Object ref = command;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            command = bytes;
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
        // An empty field is not written, so it reads back as its default ""; a title "Hi" is
        // written as tag 10, length 2 and the two bytes.
        if (!getTitleBytes().isEmpty()) {
            output.writeBytes(1, getTitleBytes());
        }
        if (!getCommandBytes().isEmpty()) {
            output.writeBytes(2, getCommandBytes());
        }
        // Unknown fields kept from parsing are written after the known ones, so a read-then-write
        // round trip keeps them.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means the size has not been computed yet; the first result is stored in memoizedSize
        // and returned from then on.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!getTitleBytes().isEmpty()) {
            // computeBytesSize counts tag, length prefix and payload: for a title "Hi" that is 1 +
            // 1 + 2 = 4 bytes.
            size += CodedOutputStream.computeBytesSize(1, getTitleBytes());
        }
        if (!getCommandBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, getCommandBytes());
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
        if (!(obj instanceof Menu)) {
            // An object that is not a Menu is handed to the inherited comparison rather than
            // rejected here.
            return super.equals(obj);
        }
        Menu other = (Menu) obj;
        // Compares decoded text, so a field held as bytes equals the same text held as a String.
        if (!getTitle().equals(other.getTitle())) {
            return false;
        }
        if (!getCommand().equals(other.getCommand())) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed; a hash that comes out as 0 is simply recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field number is mixed in before its value, so the same text in title and in command
        // contributes differently; the fields hashed are those equals compares, so equal messages
        // hash alike.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getTitle().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getCommand().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Menu parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Menu parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Menu parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public MenuBuilder newBuilderForType() {
        return newBuilder();
    }

    public static MenuBuilder newBuilder() {
        // Through toBuilder, the default instance yields a fresh empty builder with no merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static MenuBuilder newBuilder(Menu prototype) {
        // Starts from an empty builder and copies each non-empty field of prototype, plus its
        // unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public MenuBuilder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge.
        return this == DEFAULT_INSTANCE ? new MenuBuilder() : new MenuBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected MenuBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        return new MenuBuilder(parent::markDirty);
    }

    /**
     * Built with the private no-argument constructor, so both fields are ""; getDefaultInstance
     * and getDefaultInstanceForType return this one object.
     */
    private static final Menu DEFAULT_INSTANCE = new Menu();

    public static Menu getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Menu> PARSER = new AbstractParser<Menu>() {
        @Override
        public Menu parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Builds without an initialization check; the inherited parseFrom methods add that
            // check, which always passes here because isInitialized returns true.
            return new Menu(input, extensionRegistry);
        }
    };

    public static Parser<Menu> parser() {
        return PARSER;
    }

    @Override
    public Parser<Menu> getParserForType() {
        return PARSER;
    }

    @Override
    public Menu getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
