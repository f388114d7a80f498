/*
 * Keeps the run configurations in memory, filled from disk when constructed, with add, remove and
 * replace helpers that all match entries by equals. activate marks matching entries active and
 * every other entry inactive, and can notify listeners through this class's own dispatcher.
 * getConfigurations returns the stored list itself, so edits made through that reference change
 * this list directly.
 */
package ui.runconfig;

import java.util.ArrayList;
import java.util.List;

import ui.runconfig.model.RunConfiguration;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;

/**
 *  To maintain the list of Run Configurations.
 */

public class RunConfigList
{
    private final EventDispatcher dispatcher = new EventDispatcher();
    private final List<RunConfiguration> configurations;

    public RunConfigList()
    {
        this.configurations = RunConfigPersistence.load();
    }

    public List<RunConfiguration> getConfigurations()
    {
        return configurations;
    }

    public void setConfigurations(List<RunConfiguration> configurations)
    {
        // Copying first keeps this working when the argument is the stored list itself, which
        // clear would otherwise empty before addAll reads it.
        List<RunConfiguration> copy = new ArrayList<>(configurations);
        this.configurations.clear();
        this.configurations.addAll(copy);
    }

    public boolean addConfiguration(RunConfiguration configuration)
    {
        // An entry already present by equals is refused and reported as false.
        if (!configurations.contains(configuration))
        {
            return configurations.add(configuration);
        }

        return false;
    }

    public boolean removeConfiguration(RunConfiguration configuration)
    {
        // Removes every equal entry, not just the first, and returns true if any was removed.
        return configurations.removeIf(item -> item.equals(configuration));
    }

    public void replaceConfiguration(
            RunConfiguration oldConfiguration, RunConfiguration newConfiguration)
    {
        // An old entry that is not in the list leaves the list unchanged.
        int index = configurations.indexOf(oldConfiguration);
        if (index >= 0)
        {
            configurations.set(index, newConfiguration);
        }
    }

    public RunConfiguration getActiveConfiguration()
    {
        // First active entry in list order, or null when none is active or the list is empty.
        return configurations.stream()
                .filter(RunConfiguration::isActive)
                .findFirst()
                .orElse(null);
    }

    public void activate(RunConfiguration target)
    {
        activate(target, true);
    }

    public void deactivateAll()
    {
        configurations.stream().forEach((item) -> item.setActive(false));
    }

    /**
     * Make the target configuration active, and the rest inactive.
     */
    public void activate(RunConfiguration target, boolean fireEvent)
    {
        for (RunConfiguration configuration : this.configurations)
        {
            // Each entry equal to target is set active and fires an event of type 510; a target
            // not in the list leaves every entry inactive and fires nothing.
            boolean isTarget = configuration.equals(target);
            if (isTarget)
            {
                configuration.setActive(true);
                if (fireEvent)
                {
                    dispatchEvent(new FrameworkEvent(510, this, target));
                }
            }
            else
            {
                configuration.setActive(false);
            }
        }
    }

    public void dispatchEvent(FrameworkEvent event)
    {
        dispatcher.dispatch(event);
    }

    public boolean hasConfigurations()
    {
        return !this.configurations.isEmpty();
    }

    public void addListener(ClusterEventListener listener)
    {
        dispatcher.addListener(listener);
    }

    public void removeListener(ClusterEventListener listener)
    {
        dispatcher.removeListener(listener);
    }

}
