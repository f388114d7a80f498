/*
 * Holds one typed cell value read from ssni.
 */
package ui.data.ssn;

import ui.data.common.NativeHandle;
import ui.frmwork.messages.MessageType;

public class Value
        extends NativeHandle {

    public Value(long l) {
        super(l, true);

    }

    /**
     * Boxes the value by its type index: 0 gives a String, 1 an Integer, 2 a Double, 3 a
     * MessageType, and any other index null. Node2 relies on the Integer and Double boxing for
     * isNumeric and formatting. The empty() check runs only when assertions are enabled.
     */
    public Object getValue() {
        assert !empty();
        switch ( getType() ) {
            case 0:
                return asString();
            case 1:
                return asInt();
            case 2:
                return asDouble();
            case 3:
                return getMsgType();
        }
        return null;
    }

    @Override
    public void deleteNative() {
        ssni.delete_SSNValue(nativePtr);

    }

    public boolean empty() {
        return ssni.SSNValue_empty( nativePtr );
    }

    public int getType() {
        return ssni.SSNValue_which( nativePtr );
    }

    public String asString() {
        return ssni.SSNValue_asString( nativePtr );
    }

    public int asInt() {
        return ssni.SSNValue_asInt( nativePtr );
    }

    public double asDouble() {
        return ssni.SSNValue_asDouble( nativePtr );
    }

    public MessageType getMsgType() {
        // Converts ssni's raw code into a MessageType through MessageType.fromValue.
        return MessageType.fromValue(ssni.SSNValue_asMsgType( nativePtr ));
    }

}
