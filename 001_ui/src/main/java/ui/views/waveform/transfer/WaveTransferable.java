package ui.views.waveform.transfer;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Wave objects copied from a waveform view: the executive's clipboard text, offered in the
 * waveform's own flavor, for pasting into a waveform, and as plain text.
 */
public class WaveTransferable implements Transferable, ClipboardOwner {
    private final DataFlavor waveFlavor;
    private String content;

    public WaveTransferable(String content, DataFlavor waveFlavor) {
        this.content = content;
        this.waveFlavor = waveFlavor;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        // The wave flavor is listed first, so a waveform paste target takes it before the plain
        // text; without one, only text is offered.
        return waveFlavor != null ? new DataFlavor[] {waveFlavor, DataFlavor.stringFlavor}
                : new DataFlavor[] {DataFlavor.stringFlavor};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return DataFlavor.stringFlavor.equals(flavor) || (waveFlavor != null && waveFlavor.equals(flavor));
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        // Once ownership is lost or cleanup ran, the content is null and every flavor is refused,
        // the supported ones too.
        if (!isDataFlavorSupported(flavor) || content == null) {
            throw new UnsupportedFlavorException(flavor);
        }
        return content;
    }

    /** Another copy replaced this one: its content is dropped. */
    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        cleanup();
    }

    public void cleanup() {
        content = null;
    }
}
