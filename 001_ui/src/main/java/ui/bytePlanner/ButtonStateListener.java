package ui.bytePlanner;

/**
 * Interface to notify the dialog that it needs to enable or disable the OK button.
 *
 */
public interface ButtonStateListener {
    /**
     * Dialog should enable or disable the OK button.
     * @param enable    boolean to say whether to enable or disable. 
     */
    public void setOkEnabled(boolean enable);
}
