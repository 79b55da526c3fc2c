/*
 * Shows the saved photo records in a two-column grid, highest id first. Tapping a cell opens a
 * full-screen preview of its file path, and tapping the view with id qibdel deletes that record
 * and reloads the list. loadData reads the database on a worker thread and hands the list to the
 * adapter on the UI thread, so the adapter has to be created in init before loadData first runs.
 */
package com.zenvitor.template.demo.activity

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.ImagePreview
import com.zenvitor.template.demo.ad.AdActivity
import com.zenvitor.template.demo.adapter.ShowAdapter
import com.zenvitor.template.demo.databinding.ActivityMyWorkBinding
import com.zenvitor.template.demo.entity.PhotoEntity
import com.zenvitor.template.demo.view.GridSpaceItemDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.yiganza.enozhhu.hagjan.R
import kotlin.concurrent.thread
import org.litepal.LitePal

class MyWorkActivity : AdActivity() {
    private lateinit var adapter: ShowAdapter
    private lateinit var binding: ActivityMyWorkBinding

    /**
     * LitePal reads the database synchronously, so the query runs off the main thread. The adapter
     * is only updated inside runOnUiThread, because RecyclerView adapters must be changed on the
     * main thread.
     */
    private fun loadData() {
        thread {
            val findAll = LitePal.order("id desc").find(PhotoEntity::class.java)
            runOnUiThread {
                adapter.setList(findAll)
            }
        }
    }

    /**
     * Set on each item click so the preview can read the tapped photo's path.
     */
    private var selectedPhoto: PhotoEntity? = null

    override fun createContentView(): View {
        binding = ActivityMyWorkBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        binding.topBar.setTitle("")
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // The decoration gets the same column count of 2, with 15dp converted to pixels for both
        // gaps, so the spacing lines up with the grid.
        binding.list1.layoutManager = GridLayoutManager(mActivity, 2)
        binding.list1.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                QMUIDisplayHelper.dp2px(mActivity, 15),
                QMUIDisplayHelper.dp2px(mActivity, 15)
            )
        )

        adapter = ShowAdapter(null)
        binding.list1.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            selectedPhoto = adapter.getItem(position)
            ImagePreview.getInstance().apply {
                setContext(mActivity)
                setImage(selectedPhoto!!.filePath)
                setShowCloseButton(true)
                setShowDownButton(false)
            }.start()
        }

        // Only child views registered here trigger the child click listener below.
        adapter.addChildClickViewIds(R.id.qibdel)
        // The delete runs synchronously on the UI thread by the item's id. The whole list is then
        // re-read from the database rather than one row being removed, so the grid always matches
        // what is stored.
        adapter.setOnItemChildClickListener { _, _, position ->
            LitePal.delete(
                PhotoEntity::class.java,
                adapter.getItem(position)
                    .id.toLong()
            )
            loadData()
        }
        loadData()
        // Shown by the adapter whenever the list it holds is empty, including before the first
        // load arrives.
        adapter.setEmptyView(R.layout.empty_view)
    }
}
