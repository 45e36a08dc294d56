/*
 * Chooses the view delegate inside onCreate, so a subclass has it as soon as its own
 * super.onCreate call returns.
 */
package tw.com.quarotor.mygvcam;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tw.com.quarotor.mygvcam.delegate.OneRpbListActivityViewDelegateBase;
import tw.com.quarotor.mygvcam.delegate.pad.OneRpbListActivityViewDelegatePad;
import tw.com.quarotor.mygvcam.delegate.phone.OneRpbListActivityViewDelegatePhone;

/**
 * Base of the recording player screens: picks the pad or phone delegate by screen size, as the
 * other screens do.
 */
public class OneRpbViewActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs. Subclasses read it after calling super.onCreate.
     */
    protected OneRpbListActivityViewDelegateBase viewDelegateBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the size bits of screenLayout are compared, so LARGE and XLARGE screens get the pad
        // delegate.
        int screenType = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenType >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            viewDelegateBase = new OneRpbListActivityViewDelegatePad(this);
        } else {
            viewDelegateBase = new OneRpbListActivityViewDelegatePhone(this);
        }
    }
}
