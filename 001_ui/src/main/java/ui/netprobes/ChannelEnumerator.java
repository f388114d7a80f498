package ui.netprobes;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import ui.data.chipscope.ProbeChannel;

/**
 * The channels of one probe of the probe table, in channel order (see
 * AddressTreeModel.channelsOf): nets dropped on the probe go to them one after the other.
 */
class ChannelEnumerator implements Enumeration<ProbeChannel> {
  private final Iterator<ProbeChannel> channels;

  ChannelEnumerator(List<ProbeChannel> channels) {
    // The iterator is taken now, so it walks the list as it stands when iteration starts.
    this.channels = channels.iterator();
  }

  @Override
  public boolean hasMoreElements() {
    return channels.hasNext();
  }

  @Override
  public ProbeChannel nextElement() {
    return channels.next();
  }

  /** The next channel of the probe. */
  ProbeChannel nextChannel() {
    // This throws NoSuchElementException once every channel is used, so check hasMoreElements
    // first.
    return nextElement();
  }
}
