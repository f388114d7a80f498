/*
 * Assembles Report2 messages one field at a time, on top of the protobuf builder base class. The
 * scalar fields (pageIndex, pageSize) and the string fields (title, userAgent, locale) are stored
 * directly. Each of the four message fields (header, device, startTime, endTime) is kept either as
 * a plain message or, once its nested builder is requested, inside a SingleFieldBuilderV3 that
 * then owns the value. buildPartial copies this state into a new Report2. mergeReport and the
 * stream mergeFrom fold other reports in field by field, and every mutator calls onChanged so that
 * a parent builder sees the edit.
 */
package ui.data.device;

import com.google.protobuf.Descriptors.Descriptor;
import ui.data.device.DeviceMessage.BuilderParent;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.SingleFieldBuilderV3;

import ui.data.device.report.Device;
import ui.data.device.report.DeviceBuilder;
import ui.data.device.report.DeviceInfoOrBuilder;

/**
 * Mutable counterpart of Report2. Setters return this so calls can be chained, and the accessors
 * declared by ReportOrBuilder are answered from the builder's current state rather than from a
 * built message.
 */
public final class ReportBuilder
    extends com.google.protobuf.GeneratedMessageV3.Builder<ReportBuilder> implements ReportOrBuilder {

    /**
     * Returns the same DeviceProto.reportDescriptor as getDescriptorForType, so static and
     * instance lookups always agree.
     */
    public static final Descriptor getDescriptor() {
        return DeviceProto.reportDescriptor;
    }


    /**
     * The reflective setField, clearField and mergeFrom(Message) paths resolve fields through this
     * table. ensureFieldAccessorsInitialized binds it to the Report2 and ReportBuilder classes
     * before it is returned.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.reportFieldAccessorTable.ensureFieldAccessorsInitialized(ui.data.device.Report2.class, ui.data.device.ReportBuilder.class);
    }

    /**
     * Package-private, so only code in ui.data.device can create a builder directly.
     */
    ReportBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * The parent receives this builder's change notifications through onChanged, so edits made
     * here mark the enclosing builder as changed.
     */
    ReportBuilder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        if (DeviceMessage.alwaysUseFieldBuilders) {
        }
    }

    /**
     * Resets every field to its default: strings to the empty value, ints to 0 and message fields
     * to absent. Any nested builders are dropped, so later edits to a sub-builder obtained earlier
     * no longer reach this builder or its built output.
     */
    @Override
    public ui.data.device.ReportBuilder clear() {
        super.clear();
        title = "";

        if (headerBuilder == null) {
            header = null;
        } else {
            header = null;
            headerBuilder = null;
        }
        pageIndex = 0;

        pageSize = 0;

        if (deviceBuilder == null) {
            device = null;
        } else {
            device = null;
            deviceBuilder = null;
        }
        if (startTimeBuilder == null) {
            startTime = null;
        } else {
            startTime = null;
            startTimeBuilder = null;
        }
        if (endTimeBuilder == null) {
            endTime = null;
        } else {
            endTime = null;
            endTimeBuilder = null;
        }
        userAgent = "";

        locale = "";

        return this;
    }

    public Descriptor getDescriptorForType() {
        return DeviceProto.reportDescriptor;
    }

    @Override
    public ui.data.device.Report2 getDefaultInstanceForType() {
        return ui.data.device.Report2.getDefaultInstance();
    }

    /**
     * Unlike buildPartial, this checks the built Report2 with isInitialized and throws the
     * library's uninitialized-message exception when that check fails.
     */
    @Override
    public ui.data.device.Report2 build() {
        ui.data.device.Report2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * For each message field, a nested builder takes precedence and is built now; otherwise the
     * plain reference is copied as it is and may be null. String fields are copied in whatever
     * form they currently hold, String or ByteString, so no conversion happens here. onBuilt runs
     * only after every field is filled.
     */
    @Override
    public ui.data.device.Report2 buildPartial() {
        ui.data.device.Report2 result = new ui.data.device.Report2(this);
        result.title = title;
        if (headerBuilder == null) {
            result.header = header;
        } else {
            result.header = headerBuilder.build();
        }
        result.pageIndex = pageIndex;
        result.pageSize = pageSize;
        if (deviceBuilder == null) {
            result.device = device;
        } else {
            result.device = deviceBuilder.build();
        }
        if (startTimeBuilder == null) {
            result.startTime = startTime;
        } else {
            result.startTime = startTimeBuilder.build();
        }
        if (endTimeBuilder == null) {
            result.endTime = endTime;
        } else {
            result.endTime = endTimeBuilder.build();
        }
        result.userAgent = userAgent;
        result.locale = locale;
        onBuilt();
        return result;
    }

    @Override
    public ui.data.device.ReportBuilder clone() {
        return (ui.data.device.ReportBuilder) super.clone();
    }

    /**
     * This override and the reflective ones that follow only narrow the return type to
     * ReportBuilder so calls can be chained; the work is done by the base class.
     */
    @Override
    public ui.data.device.ReportBuilder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
        return (ui.data.device.ReportBuilder) super.setField(field, value);
    }

    @Override
    public ui.data.device.ReportBuilder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
        return (ui.data.device.ReportBuilder) super.clearField(field);
    }

    @Override
    public ui.data.device.ReportBuilder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return (ui.data.device.ReportBuilder) super.clearOneof(oneof);
    }

    @Override
    public ui.data.device.ReportBuilder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
        return (ui.data.device.ReportBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public ui.data.device.ReportBuilder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
        return (ui.data.device.ReportBuilder) super.addRepeatedField(field, value);
    }

    /**
     * A Report2 takes the typed field-by-field path in mergeReport. Any other message type goes
     * through the base class's reflective merge.
     */
    @Override
    public ui.data.device.ReportBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ui.data.device.Report2) {
            return mergeReport((ui.data.device.Report2) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Only non-default values overwrite: an empty string or a zero int in other is treated as
     * unset. For example, if this builder has pageIndex 5 and other has 0, the result stays 5.
     * Message fields present in other are merged recursively rather than replaced. The early
     * return checks identity with the default instance, so an equal but separate empty Report2
     * still runs the full path and triggers onChanged.
     */
    public ui.data.device.ReportBuilder mergeReport(ui.data.device.Report2 other) {
        if (other == ui.data.device.Report2.getDefaultInstance())
            return this;
        if (!other.getTitle().isEmpty()) {
            title = other.title;
            onChanged();
        }
        if (other.hasHeader()) {
            mergeHeader(other.getHeader());
        }
        if (other.getPageIndex() != 0) {
            setPageIndex(other.getPageIndex());
        }
        if (other.getPageSize() != 0) {
            setPageSize(other.getPageSize());
        }
        if (other.hasDevice()) {
            mergeDevice(other.getDevice());
        }
        if (other.hasStartTime()) {
            mergeStartTime(other.getStartTime());
        }
        if (other.hasEndTime()) {
            mergeEndTime(other.getEndTime());
        }
        if (!other.getUserAgent().isEmpty()) {
            userAgent = other.userAgent;
            onChanged();
        }
        if (!other.getLocale().isEmpty()) {
            locale = other.locale;
            onChanged();
        }
        // Unknown fields from other are appended to this builder's own rather than replacing them.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
    }

    /**
     * Always returns true for the builder itself; build() separately checks the message it
     * produces.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * When parsing fails, the partially read message is still merged in the finally block before
     * the exception propagates, so fields decoded before the failure remain in this builder.
     * unwrapIOException rethrows the underlying I/O error when the failure came from the stream.
     */
    @Override
    public ui.data.device.ReportBuilder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        ui.data.device.Report2 parsedMessage = null;
        try {
            // parsePartialFrom does not reject uninitialized messages; that check is left to
            // build().
            parsedMessage = ui.data.device.Report2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (Report2) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeReport(parsedMessage);
            }
        }
        return this;
    }


    /**
     * Holds either a String or a UTF-8 ByteString. Each getter converts to the form it needs and
     * caches the result back into this field.
     */
    private Object title = "";

    /**
     * The first call after a bytes-based set decodes the value as UTF-8 and stores the String, so
     * repeated calls do not decode again.
     */
    @Override
    public String getTitle() {
        Object ref = title;
        if (!(ref instanceof String)) {
            com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            title = s;
            return s;
        } else {
            return (String) ref;
        }
    }

    /**
     * This is the mirror of getTitle: a String is encoded once, and the ByteString replaces it for
     * later serialization.
     */
    @Override
    public com.google.protobuf.ByteString getTitleBytes() {
        Object ref = title;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            title = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Null is rejected with NullPointerException. No UTF-8 check is needed because the value is
     * already a Java String.
     */
    public ui.data.device.ReportBuilder setTitle(
        String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        title = value;
        onChanged();
        return this;
    }

    /**
     * Resets the field to the default instance's title rather than to a literal, keeping it in
     * step with Report2's default.
     */
    public ui.data.device.ReportBuilder clearTitle() {

        title = ui.data.device.Report2.getDefaultInstance().getTitle();
        onChanged();
        return this;
    }

    /**
     * The bytes are validated by Report2.checkByteStringIsUtf8 before they are stored, so
     * getTitle's later decode works on checked input.
     */
    public ui.data.device.ReportBuilder setTitleBytes(
        com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ui.data.device.Report2.checkByteStringIsUtf8(value);

        title = value;
        onChanged();
        return this;
    }

    /**
     * Once headerBuilder exists, header is always null (see getHeaderFieldBuilder), so at most one
     * of the two holds the value at any time.
     */
    private ReportHeader header;
    private SingleFieldBuilderV3<
        ReportHeader, ReportHeaderBuilder, ReportHeaderOrBuilder> headerBuilder;

    /**
     * A sub-builder that was requested but never edited still counts as present.
     */
    @Override
    public boolean hasHeader() {
        return headerBuilder != null || header != null;
    }

    /**
     * Never returns null; an absent header reads as ReportHeader's default instance.
     */
    @Override
    public ReportHeader getHeader() {
        if (headerBuilder == null) {
            return header == null ? ReportHeader.getDefaultInstance() : header;
        } else {
            return headerBuilder.getMessage();
        }
    }

    /**
     * The null check guards only the plain branch. In builder mode the value is handed straight to
     * headerBuilder.setMessage.
     */
    public ui.data.device.ReportBuilder setHeader(ReportHeader value) {
        if (headerBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            header = value;
            onChanged();
        } else {
            headerBuilder.setMessage(value);
        }

        return this;
    }


    /**
     * Stores the message built from builderForValue at call time, not the builder itself.
     */
    public ui.data.device.ReportBuilder setHeader(
        ReportHeaderBuilder builderForValue) {
        if (headerBuilder == null) {
            header = builderForValue.build();
            onChanged();
        } else {
            headerBuilder.setMessage(builderForValue.build());
        }

        return this;
    }


    /**
     * With an existing header, the two are combined by copying the old one into a new builder and
     * merging value on top. For example, an old header with one field set and a value with another
     * yields a header carrying both. Without an existing header, value is taken as it is.
     */
    public ui.data.device.ReportBuilder mergeHeader(ReportHeader value) {
        if (headerBuilder == null) {
            if (header != null) {
                header =
                    ReportHeader.newBuilder(header).mergeFrom(value).buildPartial();
            } else {
                header = value;
            }
            onChanged();
        } else {
            headerBuilder.mergeFrom(value);
        }

        return this;
    }


    /**
     * In builder mode, both references are dropped, which detaches any sub-builder handed out
     * earlier.
     */
    public ui.data.device.ReportBuilder clearHeader() {
        if (headerBuilder == null) {
            header = null;
            onChanged();
        } else {
            header = null;
            headerBuilder = null;
        }

        return this;
    }


    /**
     * Calling this switches the field into builder mode for good, until the next clear. Edits made
     * through the returned builder show up in getHeader and buildPartial.
     */
    public ReportHeaderBuilder getHeaderBuilder() {

        onChanged();
        return getHeaderFieldBuilder().getBuilder();
    }


    /**
     * Reads through the nested builder without building a message, falling back to the plain value
     * or the default instance.
     */
    @Override
    public ReportHeaderOrBuilder getHeaderOrBuilder() {
        if (headerBuilder != null) {
            return headerBuilder.getMessageOrBuilder();
        } else {
            return header == null ?
                ReportHeader.getDefaultInstance() : header;
        }
    }


    /**
     * Creates the builder lazily, seeded with the current header or the default instance. It also
     * passes the parent for change notifications and the current clean state. header is nulled
     * afterwards so the builder is the single owner of the value.
     */
    private SingleFieldBuilderV3<
        ReportHeader, ReportHeaderBuilder, ReportHeaderOrBuilder>
    getHeaderFieldBuilder() {
        if (headerBuilder == null) {
            headerBuilder = new SingleFieldBuilderV3<
                ReportHeader, ReportHeaderBuilder, ReportHeaderOrBuilder>(
                getHeader(),
                getParentForChildren(),
                isClean());
            header = null;
        }
        return headerBuilder;
    }

    /**
     * A value of 0 is the default, so mergeReport never copies a zero pageIndex from another
     * report.
     */
    private int pageIndex;


    @Override
    public int getPageIndex() {
        return pageIndex;
    }


    /**
     * Accepts any int, including negatives; no range is enforced here.
     */
    public ui.data.device.ReportBuilder setPageIndex(int value) {

        pageIndex = value;
        onChanged();
        return this;
    }

    public ui.data.device.ReportBuilder clearPageIndex() {

        pageIndex = 0;
        onChanged();
        return this;
    }

    /**
     * Follows the same rules as pageIndex: 0 is the default, and zeros are skipped when merging.
     */
    private int pageSize;


    @Override
    public int getPageSize() {
        return pageSize;
    }


    public ui.data.device.ReportBuilder setPageSize(int value) {

        pageSize = value;
        onChanged();
        return this;
    }


    public ui.data.device.ReportBuilder clearPageSize() {

        pageSize = 0;
        onChanged();
        return this;
    }

    /**
     * Follows the same dual-storage rule as header: once deviceBuilder exists, device is null.
     */
    private Device device;
    private SingleFieldBuilderV3<
        Device, DeviceBuilder, DeviceInfoOrBuilder> deviceBuilder;

    @Override
    public boolean hasDevice() {
        return deviceBuilder != null || device != null;
    }

    /**
     * Absent reads as Device's default instance, never null.
     */
    @Override
    public Device getDevice() {
        if (deviceBuilder == null) {
            return device == null ? Device.getDefaultInstance() : device;
        } else {
            return deviceBuilder.getMessage();
        }
    }

    public ui.data.device.ReportBuilder setDevice(Device value) {
        if (deviceBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            device = value;
            onChanged();
        } else {
            deviceBuilder.setMessage(value);
        }

        return this;
    }

    public ui.data.device.ReportBuilder setDevice(
        DeviceBuilder builderForValue) {
        if (deviceBuilder == null) {
            device = builderForValue.build();
            onChanged();
        } else {
            deviceBuilder.setMessage(builderForValue.build());
        }

        return this;
    }

    /**
     * Merges value into an existing device through a fresh builder, or adopts value when nothing
     * is set yet.
     */
    public ui.data.device.ReportBuilder mergeDevice(Device value) {
        if (deviceBuilder == null) {
            if (device != null) {
                device =
                    Device.newBuilder(device).mergeFrom(value).buildPartial();
            } else {
                device = value;
            }
            onChanged();
        } else {
            deviceBuilder.mergeFrom(value);
        }

        return this;
    }


    public ui.data.device.ReportBuilder clearDevice() {
        if (deviceBuilder == null) {
            device = null;
            onChanged();
        } else {
            device = null;
            deviceBuilder = null;
        }

        return this;
    }


    /**
     * Moves the device field into builder mode; later edits through the returned builder are read
     * by buildPartial.
     */
    public DeviceBuilder getDeviceBuilder() {

        onChanged();
        return getDeviceFieldBuilder().getBuilder();
    }

    @Override
    public DeviceInfoOrBuilder getDeviceOrBuilder() {
        if (deviceBuilder != null) {
            return deviceBuilder.getMessageOrBuilder();
        } else {
            return device == null ?
                Device.getDefaultInstance() : device;
        }
    }

    /**
     * Seeds the lazy builder from getDevice, then nulls device so that only the builder holds the
     * value.
     */
    private SingleFieldBuilderV3<
        Device, DeviceBuilder, DeviceInfoOrBuilder>
    getDeviceFieldBuilder() {
        if (deviceBuilder == null) {
            deviceBuilder = new SingleFieldBuilderV3<
                Device, DeviceBuilder, DeviceInfoOrBuilder>(
                getDevice(),
                getParentForChildren(),
                isClean());
            device = null;
        }
        return deviceBuilder;
    }

    /**
     * The start time is a MetricValue whose builder and view types are StyleBuilder and
     * StyleOrBuilder. It uses the same plain-or-builder storage as header.
     */
    private MetricValue startTime;
    private SingleFieldBuilderV3<
        MetricValue, StyleBuilder, StyleOrBuilder> startTimeBuilder;


    @Override
    public boolean hasStartTime() {
        return startTimeBuilder != null || startTime != null;
    }

    @Override
    public MetricValue getStartTime() {
        if (startTimeBuilder == null) {
            return startTime == null ? MetricValue.getDefaultInstance() : startTime;
        } else {
            return startTimeBuilder.getMessage();
        }
    }


    /**
     * The null check applies only when no nested builder exists yet.
     */
    public ui.data.device.ReportBuilder setStartTime(MetricValue value) {
        if (startTimeBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            startTime = value;
            onChanged();
        } else {
            startTimeBuilder.setMessage(value);
        }

        return this;
    }

    public ui.data.device.ReportBuilder setStartTime(
        StyleBuilder builderForValue) {
        if (startTimeBuilder == null) {
            startTime = builderForValue.build();
            onChanged();
        } else {
            startTimeBuilder.setMessage(builderForValue.build());
        }

        return this;
    }


    /**
     * Combines an existing start time with value through a new MetricValue builder; otherwise
     * value is taken as it is.
     */
    public ui.data.device.ReportBuilder mergeStartTime(MetricValue value) {
        if (startTimeBuilder == null) {
            if (startTime != null) {
                startTime =
                    MetricValue.newBuilder(startTime).mergeFrom(value).buildPartial();
            } else {
                startTime = value;
            }
            onChanged();
        } else {
            startTimeBuilder.mergeFrom(value);
        }

        return this;
    }

    public ui.data.device.ReportBuilder clearStartTime() {
        if (startTimeBuilder == null) {
            startTime = null;
            onChanged();
        } else {
            startTime = null;
            startTimeBuilder = null;
        }

        return this;
    }


    public StyleBuilder getStartTimeBuilder() {

        onChanged();
        return getStartTimeFieldBuilder().getBuilder();
    }

    @Override
    public StyleOrBuilder getStartTimeOrBuilder() {
        if (startTimeBuilder != null) {
            return startTimeBuilder.getMessageOrBuilder();
        } else {
            return startTime == null ?
                MetricValue.getDefaultInstance() : startTime;
        }
    }


    /**
     * Seeds the builder from getStartTime, which yields the default instance when unset, and then
     * nulls startTime.
     */
    private SingleFieldBuilderV3<
        MetricValue, StyleBuilder, StyleOrBuilder>
    getStartTimeFieldBuilder() {
        if (startTimeBuilder == null) {
            startTimeBuilder = new SingleFieldBuilderV3<
                MetricValue, StyleBuilder, StyleOrBuilder>(
                getStartTime(),
                getParentForChildren(),
                isClean());
            startTime = null;
        }
        return startTimeBuilder;
    }

    /**
     * The end time shares the start time's types and follows the same storage rules.
     */
    private MetricValue endTime;
    private SingleFieldBuilderV3<
        MetricValue, StyleBuilder, StyleOrBuilder> endTimeBuilder;


    @Override
    public boolean hasEndTime() {
        return endTimeBuilder != null || endTime != null;
    }

    @Override
    public MetricValue getEndTime() {
        if (endTimeBuilder == null) {
            return endTime == null ? MetricValue.getDefaultInstance() : endTime;
        } else {
            return endTimeBuilder.getMessage();
        }
    }


    public ui.data.device.ReportBuilder setEndTime(MetricValue value) {
        if (endTimeBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            endTime = value;
            onChanged();
        } else {
            endTimeBuilder.setMessage(value);
        }

        return this;
    }

    public ui.data.device.ReportBuilder setEndTime(
        StyleBuilder builderForValue) {
        if (endTimeBuilder == null) {
            endTime = builderForValue.build();
            onChanged();
        } else {
            endTimeBuilder.setMessage(builderForValue.build());
        }

        return this;
    }


    /**
     * Works like mergeStartTime: an existing end time and value are combined through a MetricValue
     * builder.
     */
    public ui.data.device.ReportBuilder mergeEndTime(MetricValue value) {
        if (endTimeBuilder == null) {
            if (endTime != null) {
                endTime =
                    MetricValue.newBuilder(endTime).mergeFrom(value).buildPartial();
            } else {
                endTime = value;
            }
            onChanged();
        } else {
            endTimeBuilder.mergeFrom(value);
        }

        return this;
    }

    public ui.data.device.ReportBuilder clearEndTime() {
        if (endTimeBuilder == null) {
            endTime = null;
            onChanged();
        } else {
            endTime = null;
            endTimeBuilder = null;
        }

        return this;
    }


    public StyleBuilder getEndTimeBuilder() {

        onChanged();
        return getEndTimeFieldBuilder().getBuilder();
    }

    @Override
    public StyleOrBuilder getEndTimeOrBuilder() {
        if (endTimeBuilder != null) {
            return endTimeBuilder.getMessageOrBuilder();
        } else {
            return endTime == null ?
                MetricValue.getDefaultInstance() : endTime;
        }
    }


    /**
     * Lazy creation follows the same steps as the start-time builder, nulling endTime once the
     * builder holds the value.
     */
    private SingleFieldBuilderV3<
        MetricValue, StyleBuilder, StyleOrBuilder>
    getEndTimeFieldBuilder() {
        if (endTimeBuilder == null) {
            endTimeBuilder = new SingleFieldBuilderV3<
                MetricValue, StyleBuilder, StyleOrBuilder>(
                getEndTime(),
                getParentForChildren(),
                isClean());
            endTime = null;
        }
        return endTimeBuilder;
    }

    /**
     * Follows title's scheme: holds a String or a UTF-8 ByteString, and each getter caches the
     * converted form.
     */
    private Object userAgent = "";


    @Override
    public String getUserAgent() {
        Object ref = userAgent;
        if (!(ref instanceof String)) {
            com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            userAgent = s;
            return s;
        } else {
            return (String) ref;
        }
    }


    @Override
    public com.google.protobuf.ByteString getUserAgentBytes() {
        Object ref = userAgent;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            userAgent = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }


    /**
     * Null is rejected; the String is stored unencoded until getUserAgentBytes is called.
     */
    public ui.data.device.ReportBuilder setUserAgent(
        String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        userAgent = value;
        onChanged();
        return this;
    }


    public ui.data.device.ReportBuilder clearUserAgent() {

        userAgent = ui.data.device.Report2.getDefaultInstance().getUserAgent();
        onChanged();
        return this;
    }


    /**
     * The bytes are checked by Report2.checkByteStringIsUtf8 before they are stored.
     */
    public ui.data.device.ReportBuilder setUserAgentBytes(
        com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ui.data.device.Report2.checkByteStringIsUtf8(value);

        userAgent = value;
        onChanged();
        return this;
    }

    /**
     * Follows the same String-or-ByteString storage as title and userAgent.
     */
    private Object locale = "";


    @Override
    public String getLocale() {
        Object ref = locale;
        if (!(ref instanceof String)) {
            com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            locale = s;
            return s;
        } else {
            return (String) ref;
        }
    }


    @Override
    public com.google.protobuf.ByteString getLocaleBytes() {
        Object ref = locale;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            locale = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }


    public ui.data.device.ReportBuilder setLocale(
        String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        locale = value;
        onChanged();
        return this;
    }


    public ui.data.device.ReportBuilder clearLocale() {

        locale = ui.data.device.Report2.getDefaultInstance().getLocale();
        onChanged();
        return this;
    }


    /**
     * The bytes are validated the same way as in setTitleBytes before they replace the current
     * locale.
     */
    public ui.data.device.ReportBuilder setLocaleBytes(
        com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ui.data.device.Report2.checkByteStringIsUtf8(value);

        locale = value;
        onChanged();
        return this;
    }


    /**
     * Replaces the whole unknown-field set, whereas mergeUnknownFields below adds to it.
     */
    @Override
    public final ui.data.device.ReportBuilder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
        return (ui.data.device.ReportBuilder) super.setUnknownFields(unknownFields);
    }

    /**
     * mergeReport calls this to carry unknown fields over from the report being merged in.
     */
    @Override
    public final ui.data.device.ReportBuilder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
        return (ReportBuilder) super.mergeUnknownFields(unknownFields);
    }


}
