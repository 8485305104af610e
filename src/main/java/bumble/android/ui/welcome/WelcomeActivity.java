package bumble.android.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import bumble.android.BumbleService;
import bumble.android.ui.CameraActivity;
import common.event.Callback;

/** 
 * Shows a short wizard that gives the user a welcome message,
 * asks to turn on bluetooth, and asks the user for their full name,
 * then continues to the camera.
 */
public class WelcomeActivity extends Activity {
    /**
     * Bundle keys. STATE_PAGESET holds the PageSet ordinal, so reordering PageSet's constants
     * would restore the wrong set.
     */
    private static final String STATE_PAGESET = "pageSet";
    private static final String STATE_CURRENT_PAGE = "page";

    private WelcomePager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore from last page if the workflow is interrupted,
        // so that we resume at the same page
        PageSet pageSet = null;
        int currentPage = 0;
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATE_PAGESET)) {
                // On a fresh start the key is absent and pageSet stays null, which setPageSet maps
                // to WELCOME_WITHOUT_BLUETOOTH.
                pageSet = PageSet.values()[savedInstanceState.getInt(STATE_PAGESET)];
            }
            currentPage = savedInstanceState.getInt(STATE_CURRENT_PAGE, 0);
        }
        
        pager = new WelcomePager(this); 
        // The page set goes in before the current item, so the page count already covers the
        // restored index.
        pager.setPageSet(pageSet);
        pager.setCurrentItem(currentPage);
        setContentView(pager);
    }
    
    @Override
    public void onBackPressed() {
        // Go back one page; on the first page, fall back
        // to the default behaviour
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BumbleService.start(this, true);
                   
        pager.dispatchResume();
        // The string names the @Callback method onDone below, so keep the two in step. It is
        // registered only while resumed and paired with the unregister in onPause.
        pager.presenter.register(this, "onDone");
    }

    @Override
    protected void onPause() {
        super.onPause();
        pager.dispatchPause();
        pager.presenter.unregister(this, "onDone");
    }

    @Callback private void onDone() {
        // finish() removes the wizard from the back stack, so Back from the camera doesn't return
        // here.
        startActivity(new Intent(this, CameraActivity.class));
        finish();
    }

    //
    // Save the pager state so the wizard can resume at the same page
    //
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT_PAGE, pager.getCurrentItem());
        outState.putInt(STATE_PAGESET, pager.getPageSet().ordinal());
    }
}
