/*
 * Starts crash reporting and sets the upload service namespace when the app process starts.
 */
package tv.evdavo.bodyinbalance;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import net.gotev.uploadservice.UploadService;

public class WalesiGoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Set here so it holds before any activity starts.
        UploadService.NAMESPACE = "fj.com.walesi.swiftcmsapp";
    }
}
