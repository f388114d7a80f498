package ui.data.coregen.config;

import ui.data.coregen.CoreInstance;

/**
 * Where the configuration of a core that the customize dialog reloads with comes from: a preset
 * file that the user chose (see ConfigurationApplier).
 */
public interface ConfigurationSource {

    /** Loads the configuration into the core and returns the loader's message ("" when it loaded). */
    String readPreset(CoreInstance core);
}
