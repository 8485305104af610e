/*
 * Shows nearby and known peers in a list, split into a New section of undecided nearby peers with
 * accept and decline rows and a Friends section of all others. start binds the service and
 * registers for device broadcasts, stop undoes both, and resume shows the current devices and
 * restarts discovery. Each device update goes through showPeers and setPeers to LoadPeersTask,
 * which builds peers in the background, stores them in peers and calls rebuild; rebuild turns them
 * into items, which the adapter and click listener index by position.
 */
package bumble.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import bumble.android.AnalyticsTracker;
import bumble.android.BumbleService;
import bumble.android.BumbleServiceConnection;
import bumble.android.R;
import bumble.android.data.ImageStore;
import bumble.android.data.Radar.RemoteDevice;
import bumble.android.data.StoredImage;
import bumble.android.ui.slideshow.ImageLoader;

import common.android.ImageUtils;
import common.event.OneArgEventBus;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PeersView extends LinearLayout {
  private final Button inviteButton;
  private final View body;
  private final ListView peersList;
  private final ProgressBar progress;

  private final PeersAdapter adapter;

  AppPreferences prefs;
  public final OneArgEventBus registry = OneArgEventBus.create();

  final ImageLoader imageLoader;
  final String ownId;
  final ImageStore imageStore;

  /**
   * Last peer collection from LoadPeersTask; rebuild regroups it without reloading.
   */
  Collection peers = com.google.common.collect.Lists.newArrayList();
  /**
   * Rows the adapter serves; replaced wholesale on rebuild, after which the adapter is notified.
   */
  List items = com.google.common.collect.Lists.newArrayList();
  /**
   * Merged first into every load, so any device, local or image-derived entry with the same id
   * replaces it.
   */
  Map savedPeers = com.google.common.collect.Maps.newHashMap();

  /**
   * Splits peers by shareFilter: passing peers go to New, all others, including the local peer, to
   * Friends; each part is sorted with peerComparator.
   */
  List buildItems(Collection peers) {
    List uninvitedPeers =
        com.google.common.collect.Lists.newArrayList(com.google.common.collect.Iterables.filter(peers, shareFilter));
    List invitedPeers = com.google.common.collect.Lists.newArrayList(
        com.google.common.collect.Iterables.filter(peers, com.google.common.base.Predicates.not(shareFilter)));

    Collections.sort(uninvitedPeers, peerComparator);
    Collections.sort(invitedPeers, peerComparator);

    List items = com.google.common.collect.Lists.newArrayList();

    if (!uninvitedPeers.isEmpty()) {
      items.add(new HeaderItem(this, "New"));
      items.add(new TextItem(this,
          "Do you want to start sharing photos with these people now?"));
      for (Peer peer : (List<Peer>) uninvitedPeers) {
        items.add(new AcceptRequestItem(this, peer));
        items.add(new DividerItem(this));
      }
      // A divider follows every row, so removing the last one leaves dividers only between rows:
      // two new peers give header, text, accept, divider, accept.
      items.remove(items.size() - 1);
    }

    if (!invitedPeers.isEmpty()) {
      // The Friends header appears only when the New section is also shown.
      if (!uninvitedPeers.isEmpty() && !invitedPeers.isEmpty()) {
        items.add(new HeaderItem(this, "Friends"));
      }

      for (Peer peer : (List<Peer>) invitedPeers) {
        items.add(new PeerItem(this, peer));
        items.add(new DividerItem(this));
      }
      items.remove(items.size() - 1);
    }

    return items;
  }

  final void rebuild() {
    items = buildItems(peers);
    adapter.notifyDataSetChanged();
  }

  private Comparator peerComparator = new PeerComparator(this);

  private final com.google.common.base.Predicate shareFilter = new UnsharedNearbyPredicate(this);

  BumbleServiceConnection serviceConnection = new PeersServiceConnection(this);

  private final BroadcastReceiver receiver = new DeviceEventReceiver(this);

  // A device seen within the last ten minutes counts as nearby.
  static PeerStatus statusOf(RemoteDevice device) {
    // Example: last seen nine minutes ago gives 540000 ms, under 600000, so NEARBY; eleven minutes
    // gives AWAY.
    boolean nearby = System.currentTimeMillis() - device.getLastSeen() <
        TimeUnit.MINUTES.toMillis(10);
    return nearby ? PeerStatus.NEARBY : PeerStatus.AWAY;
  }

  /**
   * ownId is the key the local peer is stored, sorted and compared under everywhere in this
   * package.
   */
  public PeersView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    View contents = View.inflate(getContext(), R.layout.peers_view, null);
    addView(contents);
    prefs = AppPreferences.getInstance(context);

    body = contents.findViewById(R.id.body);
    peersList = (ListView) contents.findViewById(R.id.peersList);
    progress = (ProgressBar) contents.findViewById(R.id.progress);
    inviteButton = (Button) contents.findViewById(R.id.inviteButton);

    imageStore = new ImageStore(getContext());
    adapter = new PeersAdapter(this);
    imageLoader = ImageLoader.createSquare(128);

    peersList.setAdapter(adapter);
    ownId = SettingsActivity.getAndroidId(getContext());

    // Built-in list dividers are off; DividerItem rows draw them between peers instead.
    peersList.setDividerHeight(0);
    peersList.setDivider(null);

    peersList.setOnItemClickListener(new PeerClickListener(this));
    inviteButton.setOnClickListener(new InviteClickListener(this, context));
  }

  public PeersView(Context context) {
    this(context, null, 0);
  }

  /**
   * A null list skips reloading, so discovery events can toggle the spinner without changing
   * peers.
   */
  void showPeers(List devices, boolean busy) {
    if (devices != null) {
      setPeers(devices);
    }

    progress.setVisibility(busy ? View.VISIBLE : View.INVISIBLE);
  }

  public void setBodyPadding(int left, int top, int right, int bottom) {
    Resources resources = getResources();
    body.setPadding(
        ImageUtils.dpToPx(resources, left),
        ImageUtils.dpToPx(resources, top),
        ImageUtils.dpToPx(resources, right),
        ImageUtils.dpToPx(resources, bottom)
    );
  }

  /**
   * Returns the first asset whose metadata device id matches, or null when none does.
   */
  private StoredImage findImage(Iterable assets, String id) {
    Iterator iterator = assets.iterator();
    while (iterator.hasNext()) {
      StoredImage asset = (StoredImage) iterator.next();
      if (asset.getMetadata().getDeviceId().equals(id)) {
        return asset;
      }
    }
    return null;
  }

  /**
   * The local peer is always NEARBY with sharing true, so it never enters the New section.
   */
  Peer createLocalPeer(Iterable assets) {
    return new Peer(ownId, prefs.getPhotographerName(),
        findImage(assets, ownId), PeerStatus.NEARBY, true);
  }

  /**
   * Reloading is asynchronous; the list changes only when the task finishes.
   */
  public void setPeers(List devices) {
    new LoadPeersTask(this, devices).execute((Void[]) null);
  }

  public void start() {
    // Flags 0 lack BIND_AUTO_CREATE, so the bind connects only to a service already running;
    // PeersServiceConnection then shows its devices and stops discovery.
    getContext().bindService(
        new Intent(getContext(), BumbleService.class),
        serviceConnection, 0);

    IntentFilter filter = new IntentFilter("bumble.android.ACTION_NEW_DEVICE");
    filter.addAction("bumble.android.ACTION_DEVICE_SEEN");
    filter.addAction("bumble.android.ACTION_DEVICE_UNREACHABLE");
    filter.addAction("bumble.android.ACTION_DISCOVERY_STARTED");
    filter.addAction("bumble.android.ACTION_DISCOVERY_FINISHED");
    filter.addAction("bumble.android.NEW_PICTURE");
    filter.addAction("bumble.android.ACTION_FULLNAME_CHANGED");
    getContext().registerReceiver(receiver, filter);
  }

  /**
   * Must follow start: unbinding or unregistering something never bound or registered throws.
   */
  public void stop() {
    getContext().unbindService(serviceConnection);
    getContext().unregisterReceiver(receiver);
  }

  /**
   * Shows the current devices with the spinner on, logs a Bluetooth reset, resets Bluetooth, then
   * starts discovery; the finished broadcast later hides the spinner.
   */
  public void resume() {
    showPeers(serviceConnection.getDevices(), true);
    new AnalyticsTracker(getContext()).sendBluetoothReset();
    serviceConnection.resetBluetooth();
    serviceConnection.startDiscovery();
  }

  public String getDebugInfo() {
    return serviceConnection.getDebugInfo();
  }
}
