/*
 * Drives BaseUI's permission flow with PermissionUI, whose calls list records which hooks ran and
 * in what order. One test asks for no permissions; the other answers the request with a denial.
 */
package app.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.example.common.base.ui.BaseUI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen on BaseUI that asks for the permissions its intent names and records the hooks run. */
class PermissionUI : BaseUI() {
    val calls = mutableListOf<String>()
    /**
     * A missing extra yields null, which the first test uses to ask for nothing.
     */
    override fun getPermissions(): Array<String>? = intent.getStringArrayExtra("permissions")
    override fun initView() { calls += "initView" }
    override fun initData() { calls += "initData" }
    override fun onPermissionsDenied(requestCode: Int, permissions: Array<out String>?) {
        calls += "denied ${permissions?.toList()}"
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseUITest {

    @Test
    fun withoutPermissionsTheScreenInitialisesAtOnce() {
        val ui = Robolectric.buildActivity(PermissionUI::class.java).setup().get()
        assertEquals(listOf("initView", "initData"), ui.calls)
    }

    @Test
    fun aDeniedPermissionReachesOnPermissionsDeniedAndSkipsInit() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PermissionUI::class.java)
            .putExtra("permissions", arrayOf(Manifest.permission.CAMERA))
        val ui = Robolectric.buildActivity(PermissionUI::class.java, intent).setup().get()
        // Robolectric records the request the screen made, along with the code to answer it by.
        val request = shadowOf(ui).lastRequestedPermission
        ui.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        // The denied permission arrives as a list, and neither initView nor initData runs.
        assertEquals(listOf("denied [${Manifest.permission.CAMERA}]"), ui.calls)
    }
}
