package ui.data.device;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Filter2 and FilterBuilder: for a message field, has tells whether it is set
 * and the getter gives its default when it is not; a scalar field reads as its default (false, 0,
 * "") when it was never set.
 */
public interface FilterOrBuilder extends MessageOrBuilder {

    String getName();

    /**
     * The UTF-8 encoding of the name; empty bytes when the name was never set.
     */
    com.google.protobuf.ByteString getNameBytes();

    String getPattern();

    com.google.protobuf.ByteString getPatternBytes();

    boolean getEnabled();
}
