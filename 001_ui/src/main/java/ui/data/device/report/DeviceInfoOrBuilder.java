package ui.data.device.report;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Device and DeviceBuilder: for a message field, has tells whether it is set
 * and the getter gives its default when it is not; a scalar field reads as its default (false, 0,
 * "") when it was never set.
 */
public interface DeviceInfoOrBuilder extends MessageOrBuilder {

    /**
     * Each pair reads one field, as text or as UTF-8 bytes; an unset field gives "" or empty
     * bytes.
     */
    String getName();

    com.google.protobuf.ByteString getNameBytes();

    String getPart();

    com.google.protobuf.ByteString getPartBytes();

    String getFamily();

    com.google.protobuf.ByteString getFamilyBytes();
}
