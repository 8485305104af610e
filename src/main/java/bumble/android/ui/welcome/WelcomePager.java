/*
 * Hosts the wizard pages in a ViewPager that ignores every touch, so pages change only through
 * events. The owning activity calls dispatchResume and dispatchPause in pairs. They subscribe to
 * and drop the intro and bluetooth pages' next events, bluetooth state changes and the name page's
 * done event. setPageSet chooses which pages show by rebuilding the pages list that
 * WelcomePagerAdapter reads. When the name page finishes, presenter fires for the activity.
 */
package bumble.android.ui.welcome;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.google.common.collect.Lists;

import common.android.bluetooth.BluetoothResetter;
import common.event.Callback;
import common.event.NoArgEventBus;

import java.util.List;

/**
 * Pager responsible for managing the wizard workflow.
 */
public class WelcomePager extends ViewPager {
    
    /**
     * Event fired when workflow is done.
     */
    public final NoArgEventBus presenter = NoArgEventBus.create();
    
    /**
     * Replaced with a new list by each setPageSet call rather than edited in place; the adapter
     * reads it for count, position and item lookups.
     */
    volatile List<View> pages;
    
    private WelcomeIntroView welcomeView;
    private BluetoothView bluetoothView;
    private NameView nameView;
    private PageSet pageSet;
    
    /**
     * All three page views are built up front, so the bluetooth page exists even when the page set
     * leaves it out.
     */
    public WelcomePager(Context context) {
        super(context);
        initPages();
    }

    private void initPages() {
        welcomeView = new WelcomeIntroView(getContext());
        bluetoothView = new BluetoothView(getContext());
        nameView = new NameView(getContext());
        
        setPageSet(PageSet.WELCOME_WITHOUT_BLUETOOTH);
        // The adapter is attached after setPageSet, so that first call finds no adapter and skips
        // notifyDataSetChanged, and the adapter's first count sees a filled list.
        setAdapter(new WelcomePagerAdapter(this));
    }


    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disable the ability to swipe between pages
        return false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Disable touch handling entirely; pages change only
        // through the wizard's own events
        return false;
    }
    
    public void dispatchResume() {
        welcomeView.presenter.register(this, "goNext");
        bluetoothView.presenter.register(this, "goNext");
        bluetoothView.getState().changes.register(this, "onBluetoothUpGoNext");
        nameView.presenter.register(this, "onDone");

        // If bluetooth is off on resume, the bluetooth page is added, giving three pages. When
        // bluetooth is on, the page set is left as it was.
        if (!bluetoothView.getState().getValue()) {
            setPageSet(PageSet.WELCOME_WITH_BLUETOOTH);
        } else if (getCurrentItem() == 0) {
            // Runs only when bluetooth is already on and the intro page is showing.
            BluetoothResetter.start(getContext(), null);
        }
        
        bluetoothView.start();
    }
    
    /**
     * Drops exactly the four subscriptions dispatchResume made, then stops the bluetooth page's
     * listening.
     */
    public void dispatchPause() {
        welcomeView.presenter.unregister(this, "goNext");
        bluetoothView.presenter.unregister(this, "goNext");
        bluetoothView.getState().changes.unregister(this, "onBluetoothUpGoNext");
        nameView.presenter.unregister(this, "onDone");
        
        bluetoothView.stop();
    }

    @Callback private void goNext() {
        setCurrentItem(getCurrentItem() + 1);
    }

    @Callback private void onDone() {
        presenter.fire();
    }
    
    @Callback private void onBluetoothUpGoNext(boolean wasUp, boolean up) {
        //
        // Only advance when the bluetooth page is the one showing
        //
        if (up && pages.get(getCurrentItem()) == bluetoothView) {
            goNext();
        } 
    }
    
    public PageSet getPageSet() {
        return pageSet;
    }
    
    /**
     * A null set, which WelcomeActivity passes when nothing was saved, falls back to
     * WELCOME_WITHOUT_BLUETOOTH.
     */
    public void setPageSet(PageSet pageSet) {
        if (pageSet == null) {
            pageSet = PageSet.WELCOME_WITHOUT_BLUETOOTH;
        }
        
        this.pageSet = pageSet;
        
        // For example, WELCOME_WITH_BLUETOOTH gives intro, bluetooth, name; the other set gives
        // intro, name.
        pages = Lists.newArrayList();
        pages.add(welcomeView);
        if (pageSet == PageSet.WELCOME_WITH_BLUETOOTH) {
            pages.add(bluetoothView);
        }
        pages.add(nameView);
        
        if (getAdapter() != null) {
            // The pager then asks getItemPosition where each existing page now sits in the new
            // list.
            getAdapter().notifyDataSetChanged();
        }
    }
}
