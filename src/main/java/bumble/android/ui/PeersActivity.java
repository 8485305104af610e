/*
 * Hosts a PeersView inside the layout it shares with StreamActivity, next to a LastThumbnail.
 * Between onResume and onPause the activity is registered with the peer list's registry, and the
 * peer list, thumbnail receiver and Bluetooth controller are started and stopped in matching
 * pairs. The options menu opens settings, refreshes peers and shows debug info.
 */
package bumble.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import bumble.android.BluetoothController;
import bumble.android.R;
import common.event.Callback;

/** List of peers; picking one opens that peer's stream. */
public class PeersActivity extends Activity {
  private PeersView peerList;
  private MenuItem settingsItem;
  private MenuItem refreshItem;
  private MenuItem debugItem;
  private BluetoothController controller;
  private LastThumbnail lastThumbnail;

  /**
   * Registered under the string "openStream"; the two extra keys match those StreamActivity reads
   * for its device filter and title.
   */
  @Callback private void openStream(Peer peer) {
    Intent intent = new Intent(this, StreamActivity.class);
    intent.putExtra("bumble.android.StreamActivity.EXTRA_DEVICE_ID", peer.id);
    intent.putExtra("bumble.android.StreamActivity.PHOTOGRAPHER_NAME", peer.name);
    startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View rootView = View.inflate(this, R.layout.view_with_last_thumbnail, null);
    peerList = new PeersView(this);
    peerList.setBodyPadding(10, 0, 10, 0);
    lastThumbnail = (LastThumbnail) rootView.findViewById(R.id.lastThumbnail);

    FrameLayout bodyHost = (FrameLayout) rootView.findViewById(R.id.body);
    bodyHost.addView(peerList);
    setContentView(rootView);
    // Created per activity; listening runs only between onResume and onPause.
    controller = new BluetoothController(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    peerList.registry.register(this, "openStream");
    peerList.start();
    lastThumbnail.startListening();
    controller.startListening();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Undoes each onResume step, so the two methods must stay paired.
    peerList.registry.unregister(this, "openStream");
    peerList.stop();
    lastThumbnail.stopListening();
    controller.stopListening();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The items are kept so onOptionsItemSelected can tell them apart by reference.
    settingsItem = menu.add("Settings");
    refreshItem = menu.add("Refresh");
    refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    refreshItem.setIcon(R.drawable.ic_refresh);
    debugItem = menu.add("Debug info");
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item == settingsItem) {
      startActivity(new Intent(this, SettingsActivity.class));
      return true;
    } else if (item == refreshItem) {
      // Refresh resumes the peer list only while Bluetooth is enabled; otherwise it asks the
      // controller to enable Bluetooth instead.
      if (controller.enabledState.getValue()) {
        peerList.resume();
      } else {
        controller.enable(true);
      }
      return true;
    } else if (item == debugItem) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("Debug info");
      // The dialog body is whatever text PeersView reports; OK just closes it.
      builder.setMessage(peerList.getDebugInfo());
      builder.setPositiveButton("OK", null);
      builder.create().show();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }
}
