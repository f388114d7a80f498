package ui.data.device;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Report2 and ReportBuilder: for a message field, has tells whether it is set
 * and the getter gives its default when it is not; a scalar field reads as its default (false, 0,
 * "") when it was never set.
 */
public interface ReportOrBuilder extends MessageOrBuilder {

    String getTitle();

    /**
     * The UTF-8 encoding of getTitle.
     */
    com.google.protobuf.ByteString getTitleBytes();

    boolean hasHeader();

    ReportHeader getHeader();

    ReportHeaderOrBuilder getHeaderOrBuilder();

    int getPageIndex();

    int getPageSize();

    boolean hasDevice();

    ui.data.device.report.Device getDevice();

    ui.data.device.report.DeviceInfoOrBuilder getDeviceOrBuilder();

    boolean hasStartTime();

    MetricValue getStartTime();

    StyleOrBuilder getStartTimeOrBuilder();

    boolean hasEndTime();

    MetricValue getEndTime();

    StyleOrBuilder getEndTimeOrBuilder();

    String getUserAgent();

    /**
     * The UTF-8 encoding of getUserAgent.
     */
    com.google.protobuf.ByteString getUserAgentBytes();

    String getLocale();

    /**
     * The UTF-8 encoding of getLocale.
     */
    com.google.protobuf.ByteString getLocaleBytes();
}
