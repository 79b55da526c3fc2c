/*
 * Holds the system splash screen while startup runs, then checks privacy consent before moving on
 * to the launcher screen. A coroutine sets splashDelayDone on the main thread and runs the check
 * if the activity is already resumed. It clears keepSplashVisible only after that. Going to the
 * launcher reports the policy grant to the analytics SDK first, then starts LauncherActivity and
 * finishes with no transition animation.
 */
package com.zenvitor.template.demo.activity

import android.view.LayoutInflater
import android.view.View
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.base.BaseActivity
import com.zenvitor.template.demo.databinding.ActivityStartBinding
import com.zenvitor.template.demo.view.PrivacyDialog
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {
    private var splashDelayDone = false
    private lateinit var splashScreen: SplashScreen
    private val keepSplashVisible = AtomicBoolean(true)
    private lateinit var coroutineScope: CoroutineScope

    override fun createContentView(): View = ActivityStartBinding.inflate(LayoutInflater.from(mContext)).root

    override fun initBeforeView() {
        super.initBeforeView()
        // Installed in initBeforeView, before the content view is created, as the splash screen
        // API requires.
        splashScreen = installSplashScreen()
    }

    override fun init() {
        // The splash screen re-checks this condition before drawing and stays visible while it
        // returns true.
        splashScreen.setKeepOnScreenCondition { keepSplashVisible.get() }
        // This scope runs on the main dispatcher with its own Job, and onDestroy cancels it so the
        // coroutine ends with the activity.
        coroutineScope = CoroutineScope(Job().plus(Dispatchers.Main))
        coroutineScope.launch(Dispatchers.IO) {
            // Set on the main thread, where onResume reads it: whichever of the two comes last checks.
            withContext(Dispatchers.Main) {
                splashDelayDone = true
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) checkPrivacy()
            }
            // Released only after the main-thread block has run, so the splash stays up until the
            // privacy check has been started or left to onResume.
            keepSplashVisible.compareAndSet(true, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A resume before the delay has finished leaves the privacy check to the delay coroutine.
        if (splashDelayDone) {
            // This runs on every resume once the flag is set, so returning to this screen repeats
            // the check.
            checkPrivacy()
        }
    }

    private fun checkPrivacy(provider: SplashScreenViewProvider? = null) {
        // When showPrivacy returns false, the launcher opens at once; otherwise navigation is left
        // to PrivacyListener's callbacks. Both callers pass no provider, so provider is null and
        // the remove calls do nothing.
        if (!PrivacyDialog.showPrivacy(this, PrivacyListener(provider, this))) {
            provider?.remove()
            goToLauncher()
        }
    }

    class PrivacyListener(
        private val provider: SplashScreenViewProvider?,
        private val activity: StartActivity
    ) : PrivacyDialog.OnClickBottomListener {
        /**
         * Declining closes the start screen without opening the launcher.
         */
        override fun onNegtiveClick() {
            provider?.remove()
            activity.finish()
        }

        override fun onPositiveClick() {
            provider?.remove()
            activity.goToLauncher()
        }
    }

    private fun goToLauncher() {
        //友盟统计部分
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)

        startActivity<LauncherActivity>()
        finish()
        // Zero resources turn off the transition animation for this switch.
        overridePendingTransition(0, 0)
    }
}
