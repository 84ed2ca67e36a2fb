package app.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * An activity that shows its layout, when it names one; 0 leaves the content to the subclass.
 */
public class BaseActivity extends Activity {
    private final int layoutId;

    /**
     * The id is fixed at construction; 0 means onCreate sets no content view and the subclass must
     * set one.
     */
    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }
}
