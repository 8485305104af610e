package bumble.android.ui.welcome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import bumble.android.BluetoothController;
import bumble.android.R;
import bumble.android.ui.BluetoothLed;
import common.event.Callback;
import common.event.NoArgEventBus;
import common.event.ObservableValue;

/**
 * A single page of the wizard. This class is instantiated by
 * {@link WelcomePager} and handles the second page.
 * 
 * The page asks the user to enable bluetooth and gives an indicator
 * while it is waiting.
 */
public class BluetoothView extends LinearLayout {
    /**
     * Event fired when this page is done and the workflow should continue 
     */
    public final NoArgEventBus presenter = NoArgEventBus.create();
    
    BluetoothController bluetooth;
    private Button nextButton;
    private Button enableButton;
    BluetoothLed led;
    
    public BluetoothView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.welcome_view_1_bluetooth, null);
        addView(root);
        
        enableButton = (Button)root.findViewById(R.id.enableBluetoothButton);
        OnClickListener enableButtonListener = new BluetoothEnableListener(this);
        enableButton.setOnClickListener(enableButtonListener);
        
        nextButton = (Button)root.findViewById(R.id.nextButton);
        OnClickListener nextButtonListener = new BluetoothNextListener(this);
        nextButton.setOnClickListener(nextButtonListener);

        led = (BluetoothLed)root.findViewById(R.id.led);
        // Each page view owns its own controller, and start() and stop() bracket its listening.
        bluetooth = new BluetoothController(getContext());
    }
    
    public ObservableValue<Boolean> getState() {
        return bluetooth.enabledState;
    }

    /**
     * Must be paired with stop(). updateViews runs after registering, so the views show the
     * current state without waiting for a change event.
     */
    public void start() {
        bluetooth.startListening();
        bluetooth.enabledState.changes.register(this, "onBluetoothConfigChanged");
        updateViews();
    }
    
    public void stop() {
        bluetooth.stopListening();
        bluetooth.enabledState.changes.unregister(this, "onBluetoothConfigChanged");
        // Ends a blink, whose timer task would keep this page alive; start() sets the LED again.
        led.setOn(bluetooth.enabledState.getValue());
    }

    /**
     * Both arguments are ignored, and the state is read fresh from enabledState.
     */
    @Callback private void onBluetoothConfigChanged(boolean wasUp, boolean up) {
        updateViews();
    }

    private void updateViews() {
        boolean enabled = bluetooth.enabledState.getValue();
        led.setOn(enabled);
        // Exactly one of the two buttons shows: Enable while off, Next while on. INVISIBLE keeps
        // their layout space, so the page doesn't shift.
        enableButton.setVisibility(enabled ? INVISIBLE : VISIBLE);
        nextButton.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }
}
