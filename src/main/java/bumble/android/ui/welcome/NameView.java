package bumble.android.ui.welcome;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import bumble.android.R;
import bumble.android.ui.AppPreferences;
import common.event.NoArgEventBus;

/**
 * A single page of the wizard. This class is instantiated by
 * {@link WelcomePager} and handles the third page.
 * 
 * The page asks the user for their full name.
 */
public class NameView extends LinearLayout {
    /**
     * Event fired when this page is done and the workflow should continue 
     */
    public final NoArgEventBus presenter = NoArgEventBus.create();
    
    private Button nextButton;
    EditText nameField;
    
    public NameView(Context context) {
        super(context);
        initViews();

    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.welcome_view_2_name, null);
        addView(root);
        
        nextButton = (Button)root.findViewById(R.id.nextButton);
        nameField = (EditText)root.findViewById(R.id.fullname);
        
        nextButton.setOnClickListener(new NameNextListener(this));
        // Prefills the last saved name. The text watcher is attached after this, so it doesn't see
        // this change.
        nameField.setText(AppPreferences.getInstance(getContext()).getPhotographerName());
        nameField.setOnEditorActionListener(new NameEditorListener(this));
        nameField.addTextChangedListener(new NameTextWatcher(this));
        
        // Needed because the prefill above happened before the watcher existed.
        updateNextButton();
    }
    
    /**
     * Next is enabled only for a name with non-whitespace content, so "   " leaves it disabled.
     */
    final void updateNextButton() {
        nextButton.setEnabled(!nameField.getText().toString().trim().isEmpty());
    }
    
    /**
     * Created during construction, so it posts to the constructing thread's looper.
     * NameEditorListener uses it.
     */
    Handler handler = new Handler();
}
