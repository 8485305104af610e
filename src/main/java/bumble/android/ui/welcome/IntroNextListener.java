/*
 * Forwards a click on the intro page's next button to WelcomeIntroView's presenter event, which
 * WelcomePager answers by advancing one page.
 */
package bumble.android.ui.welcome;

import android.view.View;

class IntroNextListener implements View.OnClickListener {
    final WelcomeIntroView view;
    
    IntroNextListener(WelcomeIntroView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        view.presenter.fire();
    }
}
