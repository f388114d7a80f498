package ui.data.device;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by ProfileEntry and SectionBuilder: for a message field, has tells whether it
 * is set and the getter gives its default when it is not; a scalar field reads as its default
 * (false, 0, "") when it was never set.
 */
public interface SectionOrBuilder extends MessageOrBuilder {

    /**
     * The name of the device.
     */
    String getDeviceName();

    com.google.protobuf.ByteString getDeviceNameBytes();

    /**
     * The time spent on the device.
     */
    boolean hasTime();

    MetricValue getTime();

    StyleOrBuilder getTimeOrBuilder();
}
