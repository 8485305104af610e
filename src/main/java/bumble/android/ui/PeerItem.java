/*
 * Builds and binds the row for a peer in the Friends section: preview image, name, status LED and
 * status text, plus a rename button for the local user or a share switch for anyone else.
 * createView inflates a new row each time, and bindView refreshes its name, switch and status
 * text, so the rename and share listeners can update a row in place.
 */
package bumble.android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import bumble.android.R;

class PeerItem implements ListItem {
  final PeersView owner;
  final Peer peer;

  public PeerItem(PeersView owner, Peer peer) {

    this.owner = owner;
    // checkNotNull throws NullPointerException here, at construction, rather than later when the
    // row is drawn.
    com.google.common.base.Preconditions.checkNotNull(peer);
    this.peer = peer;
  }

  public View createView() {
    RelativeLayout view = (RelativeLayout) View.inflate(
        owner.getContext(), R.layout.user_item, null);

    ImageView imageView = (ImageView) view.findViewById(R.id.preview);

    // Peers with no image get a placeholder; these are also the rows PeerClickListener ignores.
    if (peer.image == null) {
      imageView.setImageResource(R.drawable.ic_camera);
      imageView.setBackgroundColor(Color.LTGRAY);
    } else {
      imageView.setImageDrawable(owner.imageLoader.drawableFor(peer.image.getFile(), imageView));
    }
    ((TextView) view.findViewById(R.id.name)).setText(peer.name);

    ImageView statusView = (ImageView) view.findViewById(R.id.statusIcon);
    if (peer.status == PeerStatus.NEARBY) {
      statusView.setImageResource(R.drawable.ic_led_green);
    } else {
      statusView.setImageResource(R.drawable.ic_led_orange);
    }

    // The local peer is the one whose id equals ownId. Only it gets a rename listener, and only
    // other peers get a share listener.
    boolean isSelf = peer.id.equals(owner.ownId);
    Switch emitToggle = (Switch) view.findViewById(R.id.emit);
    ImageView editButton = (ImageView) view.findViewById(R.id.edit);

    emitToggle.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);
    editButton.setVisibility(isSelf ? View.VISIBLE : View.INVISIBLE);

    if (isSelf) {
      editButton.setOnClickListener(new EditNameClickListener(
        this, view));
    } else {
      emitToggle.setOnCheckedChangeListener(new ShareCheckedListener(
          this, view));
    }

    // Runs after the listeners are attached, so checking the switch for a shared peer calls
    // ShareCheckedListener, which stores the same value again.
    bindView(peer, view);
    return view;
  }

  /**
   * Prefills the stored photographer name; after show, focus moves to the field and the keyboard
   * is forced open, which both dialog listeners close.
   */
  void showRenameDialog(final Peer peer, final RelativeLayout view) {
    AlertDialog.Builder dialog = new AlertDialog.Builder(
        owner.getContext());
    dialog.setTitle("Enter your name");
    dialog.setMessage("Enter your name");
    final EditText input = new EditText(owner.getContext());
    input.setText(AppPreferences.getInstance(owner.getContext()).getPhotographerName());
    input.setSingleLine();
    dialog.setView(input);

    dialog.setPositiveButton("Ok", 
        new NameConfirmListener(
            this, input, peer, view));

    dialog.setNegativeButton("Cancel", 
        new NameCancelListener(this, input));

    dialog.show();
    input.requestFocus();
    ((InputMethodManager) owner.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE))
        .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
  }

  /**
   * Only a true shared value checks the switch; null or false leave it off.
   */
  void bindView(Peer peer, View view) {
    ((TextView) view.findViewById(R.id.name)).setText(peer.name);
    ((Switch) view.findViewById(R.id.emit))
        .setChecked(peer.shared != null && peer.shared.booleanValue());

    TextView statusText = (TextView) view.findViewById(R.id.statusMessage);
    // Status text priority is you, away, sharing, nearby: a nearby peer with shared true reads
    // "sharing".
    if (peer.id.equals(owner.ownId)) {
      statusText.setText("you");
    } else if (peer.status == PeerStatus.AWAY) {
      statusText.setText("away");
    } else if (peer.shared) {
      statusText.setText("sharing");
    } else if (peer.status == PeerStatus.NEARBY) {
      statusText.setText("nearby");
    }
  }
}
