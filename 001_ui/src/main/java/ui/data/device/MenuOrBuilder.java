package ui.data.device;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Menu and MenuBuilder: for a message field, has tells whether it is set and
 * the getter gives its default when it is not; a scalar field reads as its default (false, 0, "")
 * when it was never set.
 */
public interface MenuOrBuilder extends MessageOrBuilder {

    String getTitle();

    /**
     * The UTF-8 bytes of the title; getTitle gives the same value as a String.
     */
    com.google.protobuf.ByteString getTitleBytes();

    String getCommand();

    com.google.protobuf.ByteString getCommandBytes();
}
