/*
 * Holds one immutable report header of three text fields (title at 1, version at 2, tool at 3) and
 * moves it to and from the protobuf wire format. Each field holds a String or its UTF-8 bytes, and
 * each getter converts the field and caches the form it returns. Writing, sizing, equality and
 * hashing all go through these getters in field order and then the unknown fields. Messages come
 * either from the parsing constructor through PARSER or from ReportHeaderBuilder through the
 * builder constructor, and Report2 parses its header field with this type, merging repeated
 * occurrences through newBuilder(header).mergeFrom.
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
 * The header of a report: its title, the version of its format and the tool that wrote it.
 */
public final class ReportHeader extends DeviceMessage implements ReportHeaderOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object title;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object version;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object tool;

    ReportHeader(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // The inherited constructor takes the builder's unknown fields; the three text fields stay
        // null here until the caller assigns them.
        super(builder);
    }

    private ReportHeader() {
        // Defaults are "", so an absent field reads as empty and DEFAULT_INSTANCE has all three
        // fields empty.
        title = "";
        version = "";
        tool = "";
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private ReportHeader(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the empty defaults, so a field absent from the input reads back as "".
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop; 10, 18 and 26 are
                // fields 1, 2 and 3 as length-delimited values (number * 8 + 2).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // A later occurrence of the same field replaces the earlier one;
                        // readStringRequireUtf8 throws on bytes that are not valid UTF-8.
                        title = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        version = input.readStringRequireUtf8();
                        break;
                    }
                    case 26: {
                        tool = input.readStringRequireUtf8();
                        break;
                    }
                    default: {
                        // Other tags, including known numbers sent with another wire type, go to
                        // unknownFields; a false return stops reading.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read header travels with the exception, so a caller can keep what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished header carries the unknown
            // fields read so far.
            super.unknownFields = unknownFields.build();
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.reportHeaderDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's fields to this class and ReportHeaderBuilder for reflective
        // access.
        return DeviceProto.reportHeaderFieldAccessorTable.ensureFieldAccessorsInitialized(ReportHeader.class, ReportHeaderBuilder.class);
    }

    @Override
    public String getTitle() {
        // A stored String is returned as is; stored bytes are decoded, and the String is kept only
        // for valid UTF-8, so invalid bytes stay intact for getTitleBytes.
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
            // Encodes the String once and keeps the bytes, so later writes and size counts reuse
            // them.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            title = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public String getVersion() {
        Object ref = version;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        // Invalid bytes are left as bytes, so getVersionBytes still returns them unchanged.
        if (bytes.isValidUtf8()) {
            version = text;
        }
        return text;
    }

    @Override
    public ByteString getVersionBytes() {
        Object ref = version;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            version = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public String getTool() {
        Object ref = tool;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            tool = text;
        }
        return text;
    }

    @Override
    public ByteString getToolBytes() {
        Object ref = tool;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            tool = bytes;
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
        // Empty fields are skipped; a title "v" is written as tag 10, length 1 and one byte, 3
        // bytes in all.
        if (!getTitleBytes().isEmpty()) {
            output.writeBytes(1, getTitleBytes());
        }
        if (!getVersionBytes().isEmpty()) {
            output.writeBytes(2, getVersionBytes());
        }
        if (!getToolBytes().isEmpty()) {
            output.writeBytes(3, getToolBytes());
        }
        // Unknown fields kept from parsing are written after field 3, so a round trip keeps them.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means the size has not been computed; the first result is stored in memoizedSize.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!getTitleBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, getTitleBytes());
        }
        if (!getVersionBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, getVersionBytes());
        }
        if (!getToolBytes().isEmpty()) {
            // computeBytesSize counts tag, length prefix and payload: a tool "abc" counts 1 + 1 +
            // 3 = 5 bytes.
            size += CodedOutputStream.computeBytesSize(3, getToolBytes());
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
        if (!(obj instanceof ReportHeader)) {
            // An object that is not a ReportHeader is handed to the inherited comparison.
            return super.equals(obj);
        }
        ReportHeader other = (ReportHeader) obj;
        // Compares decoded text, so a field held as bytes equals the same text held as a String.
        if (!getTitle().equals(other.getTitle())) {
            return false;
        }
        if (!getVersion().equals(other.getVersion())) {
            return false;
        }
        if (!getTool().equals(other.getTool())) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed; a hash that comes out as 0 is recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field number is mixed in before its value, so the same text in two fields
        // contributes differently; the fields hashed match those equals compares.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getTitle().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getVersion().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getTool().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ReportHeader parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ReportHeader parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ReportHeader parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public ReportHeaderBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ReportHeaderBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ReportHeaderBuilder newBuilder(ReportHeader prototype) {
        // Starts from an empty builder and merges prototype; Report2's parser uses this to combine
        // repeated header fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public ReportHeaderBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        return this == DEFAULT_INSTANCE ? new ReportHeaderBuilder() : new ReportHeaderBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected ReportHeaderBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        return new ReportHeaderBuilder(parent::markDirty);
    }

    /**
     * Built by the private constructor, so all three fields are ""; both default-instance getters
     * return this one object.
     */
    private static final ReportHeader DEFAULT_INSTANCE = new ReportHeader();

    public static ReportHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<ReportHeader> PARSER = new AbstractParser<ReportHeader>() {
        @Override
        public ReportHeader parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Builds without an initialization check; the inherited parseFrom methods add it, and
            // it always passes because isInitialized returns true.
            return new ReportHeader(input, extensionRegistry);
        }
    };

    public static Parser<ReportHeader> parser() {
        return PARSER;
    }

    @Override
    public Parser<ReportHeader> getParserForType() {
        return PARSER;
    }

    @Override
    public ReportHeader getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
