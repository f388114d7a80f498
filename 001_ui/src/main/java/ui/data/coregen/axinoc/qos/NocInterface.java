package ui.data.coregen.axinoc.qos;

import ui.data.coregen.NocComponent;

/**
 * One interface of an AXI NoC (a master that issues transactions or a slave that receives them), as
 * a set of its parameters (see NocParamSet), kept by the model of the NoC it belongs to.
 */
public class NocInterface extends NocParamSet {

    private final AxiNocModel model;

    public NocInterface(NocComponent component, AxiNocModel model) {
        super(component);
        this.model = model;
    }

    /**
     * Records the result of a change of the interface's connections: the value of the key (its
     * CONNECTIONS) becomes the connections that the model now holds for the interface.
     *
     * @param key the parameter (CONNECTIONS)
     * @param connectionCount the number of connections the change left
     */
    public void setFirstValue(String key, int connectionCount) {
        setFirstValue(key, model.formatConnections(getName()));
    }
}
