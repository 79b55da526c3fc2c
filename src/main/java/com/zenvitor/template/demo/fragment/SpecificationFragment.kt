/*
 * Shows a grid of photo categories, a list of the specs in the selected category, and a separate
 * search result list, and opens the photograph screen for whichever spec is tapped. lazyInit
 * builds the three adapters, wires their click listeners and starts the first load. A category tap
 * goes through loadData, which queries off the main thread and posts the result back through
 * SetDataRunnable. loadingPosition is shared between those taps and the posted results. A search
 * submitted from the keyboard swaps the browsing views for the result list, and emptying the text
 * swaps them back.
 */
package com.zenvitor.template.demo.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.doris.media.picker.utils.permission.PermissionHelper
import com.zenvitor.template.demo.activity.PhotographActivity
import com.zenvitor.template.demo.adapter.IdPhotoListAdapter
import com.zenvitor.template.demo.adapter.Tab1typeAdapter
import com.zenvitor.template.demo.base.BaseFragment
import com.zenvitor.template.demo.databinding.FragmentSpecificationBinding
import com.zenvitor.template.demo.entity.IdPhotoModel
import com.zenvitor.template.demo.util.IdPhotoDao
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import kotlin.concurrent.thread
import org.jetbrains.anko.support.v4.startActivity

class SpecificationFragment : BaseFragment() {

    private lateinit var mBinding: FragmentSpecificationBinding

    /**
     * These are not private because SetDataRunnable reads photoAdapter from outside. All three are
     * lateinit, so reading them before lazyInit has run throws.
     */
    lateinit var typeAdapter: Tab1typeAdapter
    lateinit var photoAdapter: IdPhotoListAdapter
    lateinit var searchAdapter: IdPhotoListAdapter
    // The category whose photos the list is waiting for; set and read on the main thread.
    private var loadingPosition = 0


    /**
     * The screen opens at once, with the model passed under the key IdPhotoModel, only when camera
     * and either storage permission are already held. Otherwise only the camera permission is
     * requested, and the screen opens only from the onGranted callback.
     */
    private fun takePhoto(model: IdPhotoModel) {
        if ((XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE) ||
                    XXPermissions.isGranted(mContext, Permission.WRITE_EXTERNAL_STORAGE)) &&
            XXPermissions.isGranted(mContext, Permission.CAMERA)
        ) {
            startActivity<PhotographActivity>("IdPhotoModel" to model)
        }else {
            PermissionHelper.requestPermission(this, "用于拍摄照片，进行证件照制作。",
            object : PermissionHelper.PermissionGrantListener {
                override fun onGranted() {
                    startActivity<PhotographActivity>("IdPhotoModel" to model)
                }
            },
                Permission.CAMERA
            )
        }

    }

    /**
     * The query runs on the calling thread. The typed text is wrapped in % on both sides, so
     * typing ab sends %ab%. The list scrolls back to the top only when there are results, so an
     * empty result just leaves the list empty.
     */
    private fun search() {
        mBinding.rvsearch.visibility = View.VISIBLE

        val list = IdPhotoDao.searchIdPhotos("%${mBinding.edit.text}%")
        searchAdapter.setList(list)

        if (list.size > 0) {
            mBinding.rvsearch.scrollToPosition(0)
        }
    }

    private fun loadData(position: Int) {
        // Runs the query on a worker thread and hands the result back to the main thread, unless the
        // fragment has left its activity or a later category has been tapped meanwhile.
        loadingPosition = position
        thread {
            val list = IdPhotoDao.queryIdPhotosByType(typeAdapter.getItem(position))

            activity?.runOnUiThread { if (loadingPosition == position) SetDataRunnable(this@SpecificationFragment, list).run() }
        }
    }

    private fun onTypeItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The selection is updated before the query starts, so it changes without waiting for the
        // result.
        typeAdapter.selectPosition(position)
        loadData(position)
    }

    private fun onListItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        takePhoto(photoAdapter.getItem(position))
    }

    private fun onSearchItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        takePhoto(searchAdapter.getItem(position))
    }

    // 监听搜索框的回车事件
    private fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Actions other than search fall through untouched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            QMUIKeyboardHelper.hideKeyboard(mBinding.edit)
            // Empty text shows a tip instead of searching. Otherwise the category grid and the
            // list are hidden, so only the results remain visible.
            if (mBinding.edit.text.toString().isEmpty()) {
                showErrorTip("请输入搜索内容")
            } else {
                mBinding.rvsearch.visibility = View.VISIBLE
                mBinding.rvlist.visibility = View.GONE
                mBinding.rvtype.visibility = View.GONE
                search()
            }
        }
        // Returning false leaves the event unconsumed, so the view's default handling still runs.
        return false
    }

    private fun onClearClick(
        view: View
    ) {
        // Setting empty text fires afterTextChanged below. That hides the search results and the
        // clear button and shows the category views again.
        mBinding.edit.setText("")
        QMUIKeyboardHelper.hideKeyboard(mBinding.edit)
    }

    override fun createContentView(): View {
        mBinding = FragmentSpecificationBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun lazyInit() {
        // Five columns match the five categories set below, so all of them fit in one row.
        mBinding.rvtype.layoutManager = GridLayoutManager(mActivity, 5)
        typeAdapter = Tab1typeAdapter()
        mBinding.rvtype.adapter = typeAdapter
        typeAdapter.setList(arrayListOf("寸照", "签证", "考试", "采集", "证件"))

        mBinding.rvlist.layoutManager = LinearLayoutManager(mActivity)
        photoAdapter = IdPhotoListAdapter()
        mBinding.rvlist.adapter = photoAdapter
        typeAdapter.setOnItemClickListener(this::onTypeItemClick)
        photoAdapter.setOnItemClickListener(this::onListItemClick)

        mBinding.rvsearch.layoutManager = LinearLayoutManager(mActivity)
        searchAdapter = IdPhotoListAdapter()
        mBinding.rvsearch.adapter = searchAdapter
        searchAdapter.setOnItemClickListener(this::onSearchItemClick)

        // This comes after the category items and photoAdapter are set up, because the load reads
        // category 0 and fills photoAdapter.
        loadData(0)

        mBinding.edit.setOnEditorActionListener(this::onEditorAction)
        mBinding.qibdel.setOnClickListener(this::onClearClick)

        // 监听搜索框的内容变化
        mBinding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 不做任何事情
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 每次文本变化时调用
            }

            override fun afterTextChanged(editable: Editable?) {
                // Null or empty text restores the browsing views. Any text only reveals the clear
                // button, and results still appear only after a search is submitted.
                if (editable == null || editable.isEmpty()) {
                    mBinding.rvsearch.visibility = View.GONE
                    mBinding.rvlist.visibility = View.VISIBLE
                    mBinding.rvtype.visibility = View.VISIBLE
                    mBinding.qibdel.visibility = View.GONE
                }else {
                    mBinding.qibdel.visibility = View.VISIBLE
                }
            }
        })
    }
}
