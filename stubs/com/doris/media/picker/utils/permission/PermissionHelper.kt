// Stand-in for the media picker library's PermissionHelper: shows why permissions are needed, asks for the
// missing ones (all-files access through its settings page) and reports the outcome to the listener.
package com.doris.media.picker.utils.permission

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

object PermissionHelper {
    private var requests = 0

    interface PermissionGrantListener {
        fun onGranted() {}
        fun onDenied() {}
    }

    @JvmStatic
    fun requestPermission(fragment: Fragment, reason: String, listener: PermissionGrantListener, vararg permissions: String) =
        requestPermission(fragment.requireActivity(), reason, listener, *permissions)

    @JvmStatic
    fun requestPermission(activity: ComponentActivity, reason: String, listener: PermissionGrantListener, vararg permissions: String) {
        if (XXPermissions.isGranted(activity, *permissions)) return listener.onGranted()
        AlertDialog.Builder(activity).setMessage(reason).setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> ask(activity, listener, permissions) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onDenied() }
            .show()
    }

    private fun ask(activity: ComponentActivity, listener: PermissionGrantListener, permissions: Array<out String>) {
        val missing = permissions.filterNot { XXPermissions.isGranted(activity, it) }
        if (missing.isEmpty()) return listener.onGranted()
        val allFiles = Permission.MANAGE_EXTERNAL_STORAGE in missing
        lateinit var launcher: ActivityResultLauncher<*>
        fun onResult() {
            launcher.unregister()
            val left = permissions.count { !XXPermissions.isGranted(activity, it) }
            if (left == 0) listener.onGranted() else if (left < missing.size) ask(activity, listener, permissions) else listener.onDenied()
        }
        val registry = activity.activityResultRegistry
        val key = "PermissionHelper#" + requests++
        if (allFiles && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val settings = registry.register(key, ActivityResultContracts.StartActivityForResult()) { onResult() }
            launcher = settings
            settings.launch(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName)))
        } else {
            // Before Android 11 all-files access is the read and write storage permissions.
            val asked = missing.flatMap {
                if (it == Permission.MANAGE_EXTERNAL_STORAGE) listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE) else listOf(it)
            }
            val request = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { onResult() }
            launcher = request
            request.launch(asked.toTypedArray())
        }
    }
}
