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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.u0
import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {
    private var splashDelayDone = false
    private lateinit var splashScreen: SplashScreen
    private val keepSplashVisible = AtomicBoolean(true)
    private lateinit var coroutineScope: CoroutineScope

    override fun createContentView(): View = ActivityStartBinding.inflate(LayoutInflater.from(mContext)).root

    override fun initBeforeView() {
        super.initBeforeView()
        splashScreen = installSplashScreen()
    }

    override fun init() {
        // The splash stays on screen while this flag is true.
        splashScreen.setKeepVisibleCondition { keepSplashVisible.get() }
        coroutineScope = CoroutineScope(Job().plus(u0.c()))
        coroutineScope.launch(u0.b()) {
            splashDelayDone = true
            // compareAndSet flips the flag once only, which releases the splash.
            keepSplashVisible.compareAndSet(true, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops the delay coroutine from outliving the activity.
        coroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A resume before the delay has finished shows no privacy check.
        if (splashDelayDone) {
            checkPrivacy()
        }
    }

    private fun checkPrivacy(provider: SplashScreenViewProvider? = null) {
        // When showPrivacy returns false, the launcher opens right away without waiting for the
        // listener.
        if (!PrivacyDialog.showPrivacy(this, PrivacyListener(provider, this))) {
            provider?.remove()
            goToLauncher()
        }
    }

    class PrivacyListener(
        private val provider: SplashScreenViewProvider?,
        private val activity: StartActivity
    ) : PrivacyDialog.OnClickBottomListener {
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
        // Zero animations remove the transition when switching screens.
        overridePendingTransition(0, 0)
    }
}
