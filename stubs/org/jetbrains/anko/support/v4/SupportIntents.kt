// Stand-in for Anko's support-fragment helpers (org.jetbrains.anko.support.v4, not served), on AndroidX
// fragments: startActivity<T>(vararg pairs) starts activity T from the fragment with the pairs as extras.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.createIntent

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(createIntent(requireActivity(), T::class.java, params))
