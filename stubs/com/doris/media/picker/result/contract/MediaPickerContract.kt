// Stand-in for the media picker library's MediaPickerContract: picks an image through the system picker and
// copies it to a file in the app's cache, whose path the result gives.
package com.doris.media.picker.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContract
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import java.io.File

class MediaPickerContract : ActivityResultContract<MediaPickerParameter, MediaPickerResult>() {
    private lateinit var context: Context
    private var requestCode = 0

    override fun createIntent(context: Context, input: MediaPickerParameter): Intent {
        this.context = context.applicationContext
        requestCode = input.requestCode
        return Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MediaPickerResult {
        val uri = intent?.data
        if (resultCode != Activity.RESULT_OK || uri == null) return MediaPickerResult(requestCode, "")
        val resolver = context.contentResolver
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri))
            ?: uri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() } ?: "jpg"
        val file = File(File(context.cacheDir, "media_picker").apply { mkdirs() }, "IMG_${System.currentTimeMillis()}.$ext")
        return try {
            resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            MediaPickerResult(requestCode, file.absolutePath)
        } catch (e: Exception) {
            MediaPickerResult(requestCode, "")
        }
    }
}
