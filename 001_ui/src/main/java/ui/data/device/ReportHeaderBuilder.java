/*
 * Assembles a ReportHeader from three text fields, title, version and tool. Each field is kept as
 * either a String or its UTF-8 ByteString, and a read in the other form converts it and caches the
 * result back into the field. Values come in through the setters and through mergeFrom, which
 * takes another ReportHeader, a generic message or a coded input stream. They leave through
 * buildPartial, which hands the stored objects unchanged to a new ReportHeader. Every change calls
 * onChanged, and build adds an initialization check on top of buildPartial.
 */
package ui.data.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for ReportHeader messages. A message field is held either as a plain value or, once its
 * builder is asked for, by a SingleFieldBuilderV3; at most one of the pair is set, and every
 * accessor asks the field builder first.
 */
public final class ReportHeaderBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<ReportHeaderBuilder> implements ReportHeaderOrBuilder {
    public static final Descriptor getDescriptor() {
        return DeviceProto.reportHeaderDescriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.reportHeaderFieldAccessorTable.ensureFieldAccessorsInitialized(ReportHeader.class, ReportHeaderBuilder.class);
    }

    /**
     * Stand-alone builder, created with no parent.
     */
    ReportHeaderBuilder() {
    }

    /**
     * Builder owned by an enclosing builder; the parent goes to the superclass constructor.
     */
    ReportHeaderBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
    }

    @Override
    public ReportHeaderBuilder clear() {
        // Superclass state is reset first, then each text field goes back to the empty string.
        super.clear();
        title = "";
        version = "";
        tool = "";
        return this;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return DeviceProto.reportHeaderDescriptor;
    }

    @Override
    public ReportHeader getDefaultInstanceForType() {
        return ReportHeader.getDefaultInstance();
    }

    @Override
    public ReportHeader build() {
        // buildPartial runs before the check, so onBuilt has already been called even when the
        // exception is thrown.
        ReportHeader result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ReportHeader buildPartial() {
        // The stored objects are copied without conversion, so a title set through setTitleBytes
        // reaches the message still as a ByteString.
        ReportHeader result = new ReportHeader(this);
        result.title = title;
        result.version = version;
        result.tool = tool;
        onBuilt();
        return result;
    }

    @Override
    public ReportHeaderBuilder clone() {
        return super.clone();
    }

    @Override
    public ReportHeaderBuilder mergeFrom(com.google.protobuf.Message other) {
        // A ReportHeader takes the field-by-field merge below; any other message goes to the
        // superclass's descriptor-driven merge.
        if (other instanceof ReportHeader) {
            return mergeFrom((ReportHeader) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Fields of other that differ from their defaults overwrite ours; message fields are merged.
     */
    public ReportHeaderBuilder mergeFrom(ReportHeader other) {
        // The shared default instance is recognised by identity and returns at once, with no
        // onChanged call.
        if (other == ReportHeader.getDefaultInstance()) {
            return this;
        }
        // An empty string in other leaves ours alone: merging title "" into a builder whose title
        // is "Q" keeps "Q", so a merge can never clear a field; clearTitle does that.
        if (!other.getTitle().isEmpty()) {
            // The field of other is copied as it stands, String or ByteString, without going
            // through a conversion.
            title = other.title;
            onChanged();
        }
        if (!other.getVersion().isEmpty()) {
            version = other.version;
            onChanged();
        }
        if (!other.getTool().isEmpty()) {
            tool = other.tool;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        // onChanged runs here even when no text field changed, because unknown fields may have
        // been merged.
        onChanged();
        return this;
    }

    /** The same as mergeFrom(ReportHeader). */
    public ReportHeaderBuilder mergeReportHeader(ReportHeader other) {
        return mergeFrom(other);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ReportHeaderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ReportHeader parsedMessage = null;
        try {
            parsedMessage = ReportHeader.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The fields read before the error are merged before the exception goes on.
            parsedMessage = (ReportHeader) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            // The finally block also runs after a clean parse, so both a complete and a partial
            // result reach mergeFrom(ReportHeader) once; only a null result is skipped.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    private Object title = "";

    @Override
    public String getTitle() {
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        }
        // The decoded String replaces the bytes in the field, so later reads skip decoding.
        String text = ((ByteString) ref).toStringUtf8();
        title = text;
        return text;
    }

    @Override
    public ByteString getTitleBytes() {
        Object ref = title;
        if (ref instanceof String) {
            // Encoding replaces the String with its bytes, so alternating getTitle and
            // getTitleBytes calls convert again each time.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            title = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public ReportHeaderBuilder setTitle(String value) {
        // A null value is rejected before the field is touched, so a failed call keeps the old
        // title.
        if (value == null) {
            throw new NullPointerException();
        }
        this.title = value;
        onChanged();
        return this;
    }

    public ReportHeaderBuilder setTitleBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ReportHeader.checkByteStringIsUtf8(value);
        this.title = value;
        onChanged();
        return this;
    }

    public ReportHeaderBuilder clearTitle() {
        title = ReportHeader.getDefaultInstance().getTitle();
        onChanged();
        return this;
    }

    /**
     * Same String-or-ByteString scheme as title.
     */
    private Object version = "";

    @Override
    public String getVersion() {
        Object ref = version;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        version = text;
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

    public ReportHeaderBuilder setVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.version = value;
        onChanged();
        return this;
    }

    public ReportHeaderBuilder setVersionBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ReportHeader.checkByteStringIsUtf8(value);
        this.version = value;
        onChanged();
        return this;
    }

    public ReportHeaderBuilder clearVersion() {
        version = ReportHeader.getDefaultInstance().getVersion();
        onChanged();
        return this;
    }

    /**
     * Same String-or-ByteString scheme as title.
     */
    private Object tool = "";

    @Override
    public String getTool() {
        Object ref = tool;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        tool = text;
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

    public ReportHeaderBuilder setTool(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tool = value;
        onChanged();
        return this;
    }

    public ReportHeaderBuilder setToolBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ReportHeader.checkByteStringIsUtf8(value);
        this.tool = value;
        onChanged();
        return this;
    }

    public ReportHeaderBuilder clearTool() {
        tool = ReportHeader.getDefaultInstance().getTool();
        onChanged();
        return this;
    }

    @Override
    public final ReportHeaderBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        // Overridden only to return this builder's own type for chaining; the work is done by the
        // superclass.
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final ReportHeaderBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        // Overridden only to return this builder's own type for chaining; the work is done by the
        // superclass.
        return super.mergeUnknownFields(unknownFields);
    }
}
