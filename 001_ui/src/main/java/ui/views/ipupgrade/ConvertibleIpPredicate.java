/*
 * Guava predicate that the upgrade action uses to ask whether an IP design can be turned into a
 * core container; the design itself makes that decision.
 */
package ui.views.ipupgrade;

import com.google.common.base.Predicate;

import ui.data.design.BlockDesign;

class ConvertibleIpPredicate implements Predicate<BlockDesign>
{
  final IpUpgradeAction parent;

  ConvertibleIpPredicate( final IpUpgradeAction parent )
  {
    this.parent = parent;
  }

  public boolean isConvertible(BlockDesign ip) {
    return ip.canConvertToCoreContainer();
  }

  @Override
  public boolean apply(BlockDesign ip)
  {
    return isConvertible(ip);
  }
}
