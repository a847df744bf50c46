package tv.evdavo.bodyinbalance.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.ui.base.BaseActivity;

/**
 * Started by MainActivity over itself (unless "no_splash" is set): shows the app's logo and name
 * for a moment, then finishes and uncovers MainActivity, which has loaded meanwhile.
 */
public class SplashActivity extends BaseActivity {

    private static final long SPLASH_DURATION = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SPLASH_DURATION);
    }
}
