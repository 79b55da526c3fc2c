// Stand-in for the media picker library's MediaPickerParameter: picks one image; the request code comes back in the result.
package com.doris.media.picker.model

class MediaPickerParameter {
    var requestCode = 0
        private set

    fun requestCode(code: Int) = apply { requestCode = code }
}
