/*
 * Shows one of two bundled HTML pages, privacy policy or terms of use, from the app's assets in a
 * WebView. Callers build the launch intent with newIntent, which stores the enum's int value in
 * the extras. onCreate turns that int back into a WebViewTypeValue through getEnum, and findView
 * loads the matching page. onStart applies the keep-screen-on preference each time the screen
 * becomes visible.
 */
package tw.com.quarotor.mygvcam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;

public class WebViewActivity extends AppCompatActivity
{
    private final String TAG = this.getClass().getSimpleName();

    private WebViewTypeValue urlType;

    public static final String BUNDLE_DATA_KEY_TYPE = "type";
    private WebView webView = null;

    /**
     * Returns null when context or type is null, so callers must check the result before starting
     * it.
     */
    public static Intent newIntent(Context context, WebViewTypeValue type)
    {
        if(context == null || type==null )
        {
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // For example, TERMSOFSERVICE is stored as 1.
        bundle.putInt(BUNDLE_DATA_KEY_TYPE, WebViewTypeValue.getIndexEnum(type));
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);

        Bundle bundle = getIntent().getExtras();
        // The stored 1 maps back to TERMSOFSERVICE; an int that matches no constant yields
        // Unknown.
        urlType= WebViewTypeValue.getEnum(bundle.getInt(BUNDLE_DATA_KEY_TYPE));

        findView();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Checked on every start, so a change to the wakelock setting made elsewhere takes effect
        // when the user returns.
        if(ConfigSharedPreferencesUtil.isWakelock(this, PreferenceManager.getDefaultSharedPreferences(this)))
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    private void findView()
    {
        webView = (WebView) findViewById(R.id.webview);
        // For Unknown, neither branch matches, so nothing is loaded.
        if(WebViewTypeValue.PRIVACYPOLICY.equals(urlType))
        {
            webView.loadUrl("file:///android_asset/about/user_agreement.html");
        }
        else if(WebViewTypeValue.TERMSOFSERVICE.equals(urlType))
        {
            webView.loadUrl("file:///android_asset/about/terms_of_use.html");
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setBuiltInZoomControls(true);
    }


    /**
     * 網頁類型列表
     */
    public enum WebViewTypeValue
    {
        PRIVACYPOLICY(0), //隱私權政策
        TERMSOFSERVICE(1), //服務條款
        Unknown(-1);    //未知的狀態


        private final int mValue;

         WebViewTypeValue(int value)
        {
            mValue = value;
        }

        public int getValue()
        {
            return mValue;
        }

        /**
         * Linear scan over the constants; any int outside 0, 1 and -1 falls through to Unknown.
         */
        public static WebViewTypeValue getEnum(int value)
        {
            for (WebViewTypeValue v : values())
            {
                if (value == v.getValue())
                    return v;
            }
            return Unknown;
        }

        /**
         * Returns v's own value, since getEnum maps each constant back to itself. A null v matches
         * nothing and returns 0, which getEnum reads as PRIVACYPOLICY.
         */
        public static int getIndexEnum(WebViewTypeValue v)
        {
            for (WebViewTypeValue eNum : values())
            {
                if (getEnum(eNum.getValue()).equals(v))
                    return eNum.getValue();
            }
            return 0;
        }
    }
}
