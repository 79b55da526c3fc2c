/*
 * Builds the home screen: it inflates FragmentHomeBinding, gives each button a throttled click
 * listener, and shows a five-column tab grid above a photo list. Tapping a tab selects it and
 * reloads the list through IdPhotoDao on a worker thread; ListUpdateRunnable puts the result back
 * on the main thread. Picker buttons launch mPickerMedia with request code 0, 1 or 2, and
 * onPickResult sends the first picked path to the matching activity. Preset buttons and list items
 * go through openPhotograph, which checks permissions before opening PhotographActivity.
 */
package com.zenvitor.template.demo.fragment

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.doris.media.picker.utils.permission.PermissionHelper
import com.zenvitor.template.demo.activity.ChangePicBgActivity
import com.zenvitor.template.demo.activity.CompressImageActivity
import com.zenvitor.template.demo.activity.ModifyPhotoFormatActivity
import com.zenvitor.template.demo.activity.PhotographActivity
import com.zenvitor.template.demo.adapter.IdPhotoListAdapter
import com.zenvitor.template.demo.adapter.Tab1typeAdapter
import com.zenvitor.template.demo.base.BaseFragment
import com.zenvitor.template.demo.databinding.FragmentHomeBinding
import com.zenvitor.template.demo.entity.IdPhotoModel
import com.zenvitor.template.demo.util.IdPhotoDao
import com.hjq.permissions.XXPermissions
import kotlin.concurrent.thread
import org.jetbrains.anko.support.v4.startActivity

class HomeFragment : BaseFragment() {




    private lateinit var mBinding: FragmentHomeBinding

    /**
     * Set in onAttach, so a listener that launches it before attach hits an uninitialized
     * lateinit. The request code it carries comes back in the result and chooses the target
     * screen.
     */
    internal lateinit var mPickerMedia: ActivityResultLauncher<MediaPickerParameter>

    lateinit var typeAdapter: Tab1typeAdapter

    lateinit var photoAdapter: IdPhotoListAdapter

    // The tab whose photos the list is waiting for; set and read on the main thread.
    private var loadingIndex = 0

    // Gives the click listeners access to the base fragment's protected activity
    internal val hostActivity: Activity
        get() = mActivity


    /**
     * mBinding is assigned only here, so every later use of it, lazyInit included, needs this to
     * have run first.
     */
    override fun createContentView(): View = let {
        mBinding = FragmentHomeBinding.inflate(LayoutInflater.from(mContext))
        mBinding.root
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach, before the fragment is created, keeps to the AndroidX rule for
        // result launchers.
        mPickerMedia = registerForActivityResult(MediaPickerContract()) {
            onPickResult(it)
        }
    }


    override fun lazyInit() {
        super.lazyInit()
        mBinding.topBar.setTitle("证件照")
        // Every listener gets the same 200 ms window, measured separately for each button.
        mBinding.cropButton.setOnClickListener(ModifySizeClickListener(mBinding.cropButton, 200L, this))
        mBinding.qib1Button.setOnClickListener(OneInchClickListener(mBinding.qib1Button, 200L, this))
        mBinding.qib2Button.setOnClickListener(TwoInchClickListener(mBinding.qib2Button, 200L, this))
        mBinding.qib3Button.setOnClickListener(LargeTwoInchClickListener(mBinding.qib3Button, 200L, this))
        mBinding.changeSizeButton.setOnClickListener(CompressImageClickListener(mBinding.changeSizeButton, 200L, this))
        mBinding.changeBgButton.setOnClickListener(
            ChangeBackgroundClickListener(
                mBinding.changeBgButton,
                200L,
                this
            )
        )
        mBinding.changeFormatButton.setOnClickListener(
            ModifyPhotoFormatClickListener(
                mBinding.changeFormatButton,
                200L,
                this
            )
        )
        mBinding.pickButton.setOnClickListener(MyWorkClickListener(mBinding.pickButton, 200L, this))
        // Five columns match the five titles below, so the tabs fill one row.
        mBinding.typeListView.layoutManager = GridLayoutManager(mActivity, 5)
        typeAdapter = Tab1typeAdapter()
        mBinding.typeListView.adapter = typeAdapter
        // These titles are both the tab labels and the type keys, because loadDataAt queries
        // IdPhotoDao with typeAdapter.getItem(index).
        val tabTitles = arrayListOf("寸照", "签证", "考试", "采集", "证件")
        typeAdapter.setList(tabTitles)
        mBinding.listView.layoutManager = LinearLayoutManager(mActivity)
        photoAdapter = IdPhotoListAdapter()
        mBinding.listView.adapter = photoAdapter
        typeAdapter.setOnItemClickListener { adapterView, view, i ->
            typeAdapter.selectPosition(i)
            loadDataAt(i)
        }
        photoAdapter.setOnItemClickListener { adapterView, view, i ->
            openPhotograph(photoAdapter.getItem(i))
        }
        // The first tab loads at start without selectPosition, so its initial highlight rests on
        // the adapter's own default.
        loadDataAt(0)
    }

    private fun loadDataAt(index: Int) {
        // The database query runs off the main thread and the adapter update is posted back to it,
        // unless the fragment has left its activity or a later tab has been tapped meanwhile.
        loadingIndex = index
        // Tap tab 1, then tab 3: loadingIndex becomes 3, so if the tab 1 query finishes last, its
        // check sees 3 != 1 and skips the update.
        thread {
            val modelList = IdPhotoDao.queryIdPhotosByType(typeAdapter.getItem(index))

            // activity is null after detach, so the update is dropped.
            activity?.runOnUiThread { if (loadingIndex == index) ListUpdateRunnable(this@HomeFragment, modelList).run() }
        }
    }

    private fun onPickResult(result: MediaPickerResult) {
        // Cancelled picks and request codes other than 0, 1 and 2 do nothing.
        if (result.isPicker) {
            when (result.requestCode) {

                0 -> {
                    startActivity<ChangePicBgActivity>("Picture" to result.firstPath)
                }

                1 -> {
                    ModifyPhotoFormatActivity.launch(mActivity, result.firstPath)
                }

                2 -> {
                    CompressImageActivity.start(mActivity, result.firstPath)
                }
            }
        }
    }

    internal fun openPhotograph(idPhotoModel: IdPhotoModel) {
        // Opens at once only if one of the two storage permissions and CAMERA are all granted.
        if ((XXPermissions.isGranted(mContext, "android.permission.MANAGE_EXTERNAL_STORAGE") ||
                    XXPermissions.isGranted(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) &&
            (XXPermissions.isGranted(mContext, "android.permission.CAMERA"))
        ) {
            startActivity<PhotographActivity>("IdPhotoModel" to idPhotoModel)
        } else {
            // Otherwise it requests CAMERA with a rationale shown to the user; on grant it opens
            // the same model.
            PermissionHelper.requestPermission(this,
                "用于拍摄照片，进行证件照制作。", object : PermissionHelper.PermissionGrantListener {

                    // Only the default denial handling runs, and the photo screen stays closed.
                    override fun onDenied() {

                        super.onDenied()
                    }

                    override fun onGranted() {

                        startActivity<PhotographActivity>("IdPhotoModel" to idPhotoModel)
                    }
                }, "android.permission.CAMERA")
        }
    }
}
