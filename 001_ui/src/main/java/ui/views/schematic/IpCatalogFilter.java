package ui.views.schematic;

import java.util.function.Predicate;

import ui.data.coregen.IpCoreRef;

/**
 * Keeps the IPs of the catalog that the block design can take: valid IPs that its design supports.
 */
class IpCatalogFilter implements Predicate<IpCoreRef> {
    final BlockEditor owner;

    IpCatalogFilter(BlockEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean test(IpCoreRef ip) {
        // A null or invalid IP is rejected before the design is asked whether it supports it.
        return ip != null && ip.isValid() && owner.designContext.getDesign().supportsIp(ip);
    }
}
