/*
 * Displays a pairing-confirmation screen: onCreate sets the layout, then the toolbar and
 * status-bar colour, then fills the title from a string resource, and tapping the close area ends
 * the activity with finish(). findView must run before setListener because the listener is
 * attached to the view that findView stores.
 */
package tw.com.quarotor.mygvcam;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tw.com.quarotor.mygvcam.utils.AppUtil;

public class PairingConfirmActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    private TextView tv_content_title;
    private RelativeLayout vg_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_camera_pairing_confirm_activity);
        setToolbar();
        findView();
        setListener();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
    }

    private void findView() {
        vg_close = (RelativeLayout) findViewById(R.id.vg_close);
        tv_content_title = (TextView) findViewById(R.id.tv_content_title);
        // Html.fromHtml turns any markup in the string resource into styled text, so the tags are
        // not shown literally.
        tv_content_title.setText(Html.fromHtml(getString(R.string.step_pairing_confirm_text_title)));
    }

    private void setListener() {
        vg_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
