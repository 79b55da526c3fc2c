// Stand-in for the media picker library's MediaPickerResult: the picked file's path ("" when nothing was picked).
package com.doris.media.picker.result

class MediaPickerResult(val requestCode: Int, val firstPath: String) {
    val isPicker: Boolean
        get() = firstPath.isNotEmpty()
}
