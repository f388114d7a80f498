package ui.data.device;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by MetricValue and StyleBuilder: for a message field, has tells whether it is
 * set and the getter gives its default when it is not; a scalar field reads as its default (false,
 * 0, "") when it was never set.
 */
public interface StyleOrBuilder extends MessageOrBuilder {

    /**
     * The measured value.
     */
    float getValue();

    /**
     * The unit of the value ("ms", "MB/s", ...); "" when the value has none.
     */
    String getUnit();

    com.google.protobuf.ByteString getUnitBytes();
}
