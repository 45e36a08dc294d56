package tw.com.quarotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tw.com.quarotor.android.bean.CloudDeviceInfoBean;

/** The sign-in request of the library: the camera list of an account, or an auth failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudLoginTest {

    @Test
    public void cameraListSignsInAndChecksThePassword() throws Exception {
        MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
        Bundle ok = lib.getCloudCameraListV2WithBlocking("demo@example.com", "demo1234", "", "", "", null);
        assertTrue(ok.getBoolean("isAuthSuccess"));
        ArrayList<CloudDeviceInfoBean> cameras = (ArrayList<CloudDeviceInfoBean>) ok.getSerializable("CloudDeviceBean");
        assertEquals(3, cameras.size());

        Bundle bad = lib.getCloudCameraListV2WithBlocking("demo@example.com", "wrong", "", "", "", null);
        assertFalse(bad.getBoolean("isAuthSuccess"));
    }
}
