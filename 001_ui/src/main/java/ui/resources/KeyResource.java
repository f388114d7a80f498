/*
 * Wraps a single properties key as a Resource; key and enum name are the same string, and
 * ResourceHelper supplies the description.
 */
package ui.resources;

import ui.frmwork.resources.Resource;

class KeyResource implements Resource {

    private String key;

    public KeyResource(String key) {
        this.key = key;
    }

    @Override
    public String getKey() { return this.key; }

    @Override
    public String getDescription() { return ResourceHelper.getResourceDescription(this); }

    @Override
    public String getEnumName() { return key; }
}
