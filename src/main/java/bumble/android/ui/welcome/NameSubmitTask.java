/*
 * Runnable posted by NameEditorListener; when the view's Handler runs it, it fires the name page's
 * presenter event.
 */
package bumble.android.ui.welcome;

class NameSubmitTask implements Runnable {
    final NameEditorListener listener;
    
    NameSubmitTask(NameEditorListener listener) {
        this.listener = listener;
    }
    
    @Override public void run() {
        listener.view.presenter.fire();
    }
}
