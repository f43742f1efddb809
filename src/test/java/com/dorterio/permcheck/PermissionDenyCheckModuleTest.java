/*
 * Checks what PermissionDenyCheckModule.checkPermission returns under Robolectric for ids 1 to 3
 * (fine location, contacts, camera) and id 4 (storage). The tests expect 0 while a permission is
 * denied with no rationale, 1 once a rationale would be shown, and -1 once it is held.
 */
package com.dorterio.permcheck;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.appcelerator.titanium.TiApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = TiApplication.class)
public class PermissionDenyCheckModuleTest {
    private final PermissionDenyCheckModule module = new PermissionDenyCheckModule();
    private ShadowApplication app;
    private ShadowPackageManager packageManager;

    @Before
    public void setUp() {
        // A set-up activity gives the application and package manager whose shadows the tests
        // change.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = shadowOf(activity.getApplication());
        packageManager = shadowOf(activity.getPackageManager());
    }

    @Test
    public void eachPermissionIsDeniedWithOrWithoutRationaleOrHeld() {
        String[] permissions = {ACCESS_FINE_LOCATION, READ_CONTACTS, CAMERA};
        for (int id = 1; id <= 3; id++) {
            assertEquals(0, module.checkPermission(id));
            // The shadow package manager answers shouldShowRequestPermissionRationale, so this
            // moves the id from the 0 case to the 1 case.
            packageManager.setShouldShowRequestPermissionRationale(permissions[id - 1], true);
            assertEquals(1, module.checkPermission(id));
            // Granting wins over the rationale flag, which is still set.
            app.grantPermissions(permissions[id - 1]);
            assertEquals(-1, module.checkPermission(id));
        }
        // An id outside 1 to 4 also gives -1, the same as a held permission.
        assertEquals(-1, module.checkPermission(5));
    }

    @Test
    public void storageIsDeniedOnlyWhenBothPermissionsAre() {
        assertEquals(0, module.checkPermission(4));
        // A rationale for only the read permission already gives 1 for the pair.
        packageManager.setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        assertEquals(1, module.checkPermission(4));
        // Holding just the write permission gives -1, so storage counts as denied only while both
        // are.
        app.grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertEquals(-1, module.checkPermission(4));
    }
}
