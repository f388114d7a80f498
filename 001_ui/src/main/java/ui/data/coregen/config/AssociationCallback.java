package ui.data.coregen.config;

/**
 * Told by the customizer's core panel when the associations of the core's interfaces (the bus
 * interfaces that a clock or an interface is associated with) are to be brought up to date, so
 * that the panels that edit them write their ASSOCIATED_BUSIF parameters or refresh their views.
 */
public interface AssociationCallback {

    /**
     * The associations changed. A callback acts only when apply is set; writeParams tells whether
     * the parameters are being written out.
     */
    void associationChanged(boolean apply, boolean writeParams);
}
