/*
 * Holds one immutable report of nine fields and moves it to and from the protobuf wire format:
 * three text fields (title, user agent, locale), two int32 page numbers, and four nested messages
 * (header, device, start and end time). Nested messages are null until set, which lets hasHeader
 * and its like tell an unset field from one set to its default, while text and numbers are written
 * only when not empty or zero. Messages come either from the parsing constructor through PARSER or
 * from ReportBuilder through the builder constructor. Writing, sizing, equality and hashing all
 * follow field order 1 to 9 and then the unknown fields, and size and hash are stored after their
 * first computation.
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
 * A device report: its title and header, the page it is on and the page size, the device it is of,
 * when it was made (start and end time, in ms), and the user agent and locale it was made for. Its
 * builder is ReportBuilder.
 */
public final class Report2 extends DeviceMessage implements ReportOrBuilder {
    private static final long serialVersionUID = 0L;

    /** A String, or its UTF-8 bytes until it is first read. */
    Object title;
    /** Null while the field is not set. */
    ReportHeader header;
    /**
     * Field 3. Zero is both the default and the unset value, so a page index of 0 is never written
     * and cannot be told apart from absent.
     */
    int pageIndex;
    /**
     * Field 4; follows the same zero rule as pageIndex.
     */
    int pageSize;
    /** Null while the field is not set. */
    ui.data.device.report.Device device;
    /** Null while the field is not set. */
    MetricValue startTime;
    /** Null while the field is not set. */
    MetricValue endTime;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object userAgent;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object locale;
    /**
     * The fields of unknown numbers, as the inherited field holds them: its builder reads them here,
     * since it is not a subclass of the protobuf runtime's message.
     */
    UnknownFieldSet unknownFields;

    Report2(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        // Assigned after super(builder) has set the inherited field, so both names refer to the
        // same unknown field set.
        this.unknownFields = super.unknownFields;
    }

    private Report2() {
        title = "";
        userAgent = "";
        locale = "";
        // Keeps the copy in step with the inherited field from the start; the parsing constructor
        // replaces both at its end.
        this.unknownFields = super.unknownFields;
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private Report2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the defaults: empty text, zero numbers and null nested messages, so absent
        // fields read as unset.
        this();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tags are field number * 8 + wire type: 10, 18, 42, 50, 58, 66 and 74 are fields
                // 1, 2, 5, 6, 7, 8 and 9 as length-delimited values, and 24 and 32 are fields 3
                // and 4 as varints.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        title = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        ReportHeader value = input.readMessage(ReportHeader.parser(), extensionRegistry);
                        // A second occurrence of field 2 is merged into the first rather than
                        // replacing it, so a text set only in the earlier header survives;
                        // buildPartial skips the initialization check.
                        header = (header == null) ? value : ReportHeader.newBuilder(header).mergeFrom(value).buildPartial();
                        break;
                    }
                    case 24: {
                        // A later occurrence of field 3 replaces an earlier one, as the text
                        // fields do.
                        pageIndex = input.readInt32();
                        break;
                    }
                    case 32: {
                        pageSize = input.readInt32();
                        break;
                    }
                    case 42: {
                        ui.data.device.report.Device value = input.readMessage(ui.data.device.report.Device.parser(), extensionRegistry);
                        // Merged across repeated occurrences the same way as header.
                        device = (device == null) ? value : ui.data.device.report.Device.newBuilder(device).mergeFrom(value).buildPartial();
                        break;
                    }
                    case 50: {
                        MetricValue value = input.readMessage(MetricValue.parser(), extensionRegistry);
                        // Start and end time share the MetricValue type but have their own tags,
                        // 50 and 58, and are merged separately.
                        startTime = (startTime == null) ? value : MetricValue.newBuilder(startTime).mergeFrom(value).buildPartial();
                        break;
                    }
                    case 58: {
                        MetricValue value = input.readMessage(MetricValue.parser(), extensionRegistry);
                        endTime = (endTime == null) ? value : MetricValue.newBuilder(endTime).mergeFrom(value).buildPartial();
                        break;
                    }
                    case 66: {
                        userAgent = input.readStringRequireUtf8();
                        break;
                    }
                    case 74: {
                        locale = input.readStringRequireUtf8();
                        break;
                    }
                    default: {
                        // Unrecognised tags, and known field numbers sent with another wire type,
                        // go to the unknown field set; a false return ends reading.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read report travels with the exception so a caller can merge what came
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too. The copy is reassigned right after, because this() pointed it
            // at the initial set and it would otherwise lose the fields read here.
            super.unknownFields = unknownFields.build();
            this.unknownFields = super.unknownFields;
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.reportDescriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.reportFieldAccessorTable.ensureFieldAccessorsInitialized(Report2.class, ReportBuilder.class);
    }

    @Override
    public String getTitle() {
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
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            title = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean hasHeader() {
        // A header set to its default instance still counts as present, and is written as an empty
        // message.
        return header != null;
    }

    @Override
    public ReportHeader getHeader() {
        // Never returns null: an unset header reads as ReportHeader's default instance, so callers
        // need hasHeader to tell the two apart.
        return header == null ? ReportHeader.getDefaultInstance() : header;
    }

    @Override
    public ReportHeaderOrBuilder getHeaderOrBuilder() {
        // Returns the message itself, as a built report holds no field builders.
        return getHeader();
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public boolean hasDevice() {
        return device != null;
    }

    @Override
    public ui.data.device.report.Device getDevice() {
        // An unset device reads as the Device default instance rather than null.
        return device == null ? ui.data.device.report.Device.getDefaultInstance() : device;
    }

    @Override
    public ui.data.device.report.DeviceInfoOrBuilder getDeviceOrBuilder() {
        return getDevice();
    }

    @Override
    public boolean hasStartTime() {
        return startTime != null;
    }

    @Override
    public MetricValue getStartTime() {
        // An unset start time reads as the MetricValue default instance; hasStartTime tells it
        // from one that was set.
        return startTime == null ? MetricValue.getDefaultInstance() : startTime;
    }

    @Override
    public StyleOrBuilder getStartTimeOrBuilder() {
        return getStartTime();
    }

    @Override
    public boolean hasEndTime() {
        return endTime != null;
    }

    @Override
    public MetricValue getEndTime() {
        return endTime == null ? MetricValue.getDefaultInstance() : endTime;
    }

    @Override
    public StyleOrBuilder getEndTimeOrBuilder() {
        return getEndTime();
    }

    @Override
    public String getUserAgent() {
        Object ref = userAgent;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        // The String is kept only for valid UTF-8, so invalid bytes stay intact for
        // getUserAgentBytes.
        if (bytes.isValidUtf8()) {
            userAgent = text;
        }
        return text;
    }

    @Override
    public ByteString getUserAgentBytes() {
        Object ref = userAgent;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            userAgent = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public String getLocale() {
        Object ref = locale;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            locale = text;
        }
        return text;
    }

    @Override
    public ByteString getLocaleBytes() {
        Object ref = locale;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            locale = bytes;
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
        // Fields are written in number order 1 to 9, each skipped at its default: empty text, zero
        // number or null message.
        if (!getTitleBytes().isEmpty()) {
            output.writeBytes(1, getTitleBytes());
        }
        if (header != null) {
            // Writes even an empty header: tag 18 and length 0, 2 bytes in all, so it parses back
            // as present.
            output.writeMessage(2, header);
        }
        if (pageIndex != 0) {
            // Written as a varint: 5 takes one byte after the one-byte tag, while a negative value
            // is sign-extended to 10 bytes.
            output.writeInt32(3, pageIndex);
        }
        if (pageSize != 0) {
            output.writeInt32(4, pageSize);
        }
        if (device != null) {
            output.writeMessage(5, device);
        }
        if (startTime != null) {
            output.writeMessage(6, startTime);
        }
        if (endTime != null) {
            output.writeMessage(7, endTime);
        }
        if (!getUserAgentBytes().isEmpty()) {
            output.writeBytes(8, getUserAgentBytes());
        }
        if (!getLocaleBytes().isEmpty()) {
            output.writeBytes(9, getLocaleBytes());
        }
        // Unknown fields kept from parsing are written after field 9, so a round trip keeps them.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed; the first result is stored in memoizedSize and
        // returned from then on.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!getTitleBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, getTitleBytes());
        }
        if (header != null) {
            // computeMessageSize adds the tag and a length prefix to the nested size: an empty
            // header counts 1 + 1 + 0 = 2 bytes.
            size += CodedOutputStream.computeMessageSize(2, header);
        }
        if (pageIndex != 0) {
            // pageIndex 5 counts 1 + 1 = 2 bytes; pageIndex -1 counts 1 + 10 = 11.
            size += CodedOutputStream.computeInt32Size(3, pageIndex);
        }
        if (pageSize != 0) {
            size += CodedOutputStream.computeInt32Size(4, pageSize);
        }
        if (device != null) {
            size += CodedOutputStream.computeMessageSize(5, device);
        }
        if (startTime != null) {
            size += CodedOutputStream.computeMessageSize(6, startTime);
        }
        if (endTime != null) {
            size += CodedOutputStream.computeMessageSize(7, endTime);
        }
        if (!getUserAgentBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(8, getUserAgentBytes());
        }
        if (!getLocaleBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(9, getLocaleBytes());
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
        // An object that is not a Report2 is handed to the inherited comparison.
        if (!(obj instanceof Report2)) {
            return super.equals(obj);
        }
        Report2 other = (Report2) obj;
        if (!getTitle().equals(other.getTitle())) {
            return false;
        }
        // An unset header differs from a header set to its default; the values are compared only
        // when both sides have one.
        if (hasHeader() != other.hasHeader() || (hasHeader() && !getHeader().equals(other.getHeader()))) {
            return false;
        }
        // Compared directly, since 0 stands both for unset and for zero.
        if (pageIndex != other.pageIndex) {
            return false;
        }
        if (pageSize != other.pageSize) {
            return false;
        }
        if (hasDevice() != other.hasDevice() || (hasDevice() && !getDevice().equals(other.getDevice()))) {
            return false;
        }
        if (hasStartTime() != other.hasStartTime() || (hasStartTime() && !getStartTime().equals(other.getStartTime()))) {
            return false;
        }
        if (hasEndTime() != other.hasEndTime() || (hasEndTime() && !getEndTime().equals(other.getEndTime()))) {
            return false;
        }
        // Compares decoded text, so bytes and a String of the same text are equal.
        if (!getUserAgent().equals(other.getUserAgent())) {
            return false;
        }
        if (!getLocale().equals(other.getLocale())) {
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
        // Each part mixes in the field number before its value; nested messages take part only
        // when set, matching equals, so an unset header and an empty one hash differently.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getTitle().hashCode();
        if (hasHeader()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getHeader().hashCode();
        }
        hash = (37 * hash) + 3;
        hash = (53 * hash) + pageIndex;
        hash = (37 * hash) + 4;
        hash = (53 * hash) + pageSize;
        if (hasDevice()) {
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getDevice().hashCode();
        }
        if (hasStartTime()) {
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getStartTime().hashCode();
        }
        if (hasEndTime()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getEndTime().hashCode();
        }
        hash = (37 * hash) + 8;
        hash = (53 * hash) + getUserAgent().hashCode();
        hash = (37 * hash) + 9;
        hash = (53 * hash) + getLocale().hashCode();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Report2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Report2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Report2 parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    @Override
    public ReportBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ReportBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ReportBuilder newBuilder(Report2 prototype) {
        // Starts from an empty builder and merges prototype into it.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public ReportBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        return this == DEFAULT_INSTANCE ? new ReportBuilder() : new ReportBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected ReportBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        return new ReportBuilder(parent::markDirty);
    }

    /**
     * Built by the private constructor: empty text, zero page numbers and every nested message
     * null.
     */
    private static final Report2 DEFAULT_INSTANCE = new Report2();

    public static Report2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<Report2> PARSER = new AbstractParser<Report2>() {
        @Override
        public Report2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Builds without an initialization check; the inherited parseFrom methods add it, and
            // it always passes because isInitialized returns true.
            return new Report2(input, extensionRegistry);
        }
    };

    public static Parser<Report2> parser() {
        return PARSER;
    }

    @Override
    public Parser<Report2> getParserForType() {
        return PARSER;
    }

    @Override
    public Report2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
