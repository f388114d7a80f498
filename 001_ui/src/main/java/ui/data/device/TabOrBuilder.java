package ui.data.device;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Tab and TabBuilder: for a message field, has tells whether it is set and
 * the getter gives its default when it is not; a scalar field reads as its default (false, 0, "")
 * when it was never set.
 */
public interface TabOrBuilder extends MessageOrBuilder {

    String getTitle();

    com.google.protobuf.ByteString getTitleBytes();

    /**
     * Unset and 0 read the same, since 0 is never written to the wire.
     */
    int getIndex();
}
