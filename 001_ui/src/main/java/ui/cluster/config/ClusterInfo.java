package ui.cluster.config;

/**
 * What defines a cluster configuration: its name, the commands that submit a job to the cluster
 * and kill it, and the type of the cluster's scheduler.
 */
public class ClusterInfo {

    private final String configName;
    private final String submitCmd;
    private final String killCmd;
    private final String clusterType;

    /**
     * Argument order is name, submit, kill, then type, unlike the pages' fields, where type comes
     * second. Values are kept as given.
     */
    public ClusterInfo(String configName, String submitCmd, String killCmd, String clusterType) {
        this.configName = configName;
        this.submitCmd = submitCmd;
        this.killCmd = killCmd;
        this.clusterType = clusterType;
    }

    public String getConfigName() {
        return configName;
    }

    public String getSubmitCmd() {
        return submitCmd;
    }

    public String getKillCmd() {
        return killCmd;
    }

    public String getClusterType() {
        return clusterType;
    }
}
