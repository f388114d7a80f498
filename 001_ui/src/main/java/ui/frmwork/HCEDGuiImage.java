package ui.frmwork;

/**
 * An image of the customization GUI, with the parameters shown beside it.
 */
public class HCEDGuiImage extends HCEDGuiCommonParent {

    public HCEDGuiImage(long cPtr) {
        super(cPtr);
    }

    /** The path of the image, relative to the directory of the template or IP. */
    public String getImagePath() {
        return cedcmdi.HCEDGuiImage_getImagePath(getHandle());
    }

    /**
     * Width and height come from the native element on each call; the image file is not read here.
     */
    public int getWidth() {
        return cedcmdi.HCEDGuiImage_getWidth(getHandle());
    }

    public int getHeight() {
        return cedcmdi.HCEDGuiImage_getHeight(getHandle());
    }

    /** Whether the image takes a whole row of the layout. */
    public boolean isFullRow() {
        // When true, the parameters do not share the row with the image.
        return cedcmdi.HCEDGuiImage_isFullRow(getHandle());
    }
}
