package bumble.android.ui.welcome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import bumble.android.R;
import common.event.NoArgEventBus;

/**
 * A single page of the wizard. This class is instantiated by
 * {@link WelcomePager} and handles the first page.
 */
public class WelcomeIntroView extends LinearLayout {

    /**
     * Event fired when this page is done and the workflow should continue 
     */
    public final NoArgEventBus presenter = NoArgEventBus.create();
    
    public WelcomeIntroView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout is inflated without a parent and then added, so its root's own layout
        // parameters are not applied.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.welcome_view_0_welcome, null);
        addView(root);
        
        Button nextButton = (Button)root.findViewById(R.id.nextButton);
        // Next fires presenter, and WelcomePager listens for it while resumed.
        OnClickListener nextListener = new IntroNextListener(this);
        nextButton.setOnClickListener(nextListener);
    }
}
