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
import com.qmuiteam.qmui.util.e_2
import com.yiganza.enozhhu.hagjan.R
import kotlin.concurrent.thread
import org.litepal.LitePal

class MyWorkActivity : AdActivity() {
    private var adapter: ShowAdapter? = null
    private lateinit var binding: ActivityMyWorkBinding

    private fun loadData() {
        thread {
            val findAll = LitePal.order("id desc").find(PhotoEntity::class.java)
            runOnUiThread {
                adapter!!.g0(findAll)
            }
        }
    }

    private var selectedPhoto: PhotoEntity? = null

    override fun createContentView(): View {
        binding = ActivityMyWorkBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        binding.topBar.o("")
        binding.topBar.j().setOnClickListener {
            finish()
        }

        binding.list1.layoutManager = GridLayoutManager(activity, 2)
        binding.list1.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                e_2.a(activity, 15),
                e_2.a(activity, 15)
            )
        )

        adapter = ShowAdapter(null)
        binding.list1.adapter = adapter
        adapter!!.l0 { _, _, position ->
            selectedPhoto = adapter!!.getItem(position)
            ImagePreview.l().apply {
                F(activity)
                G(selectedPhoto!!.filePath)
                H(true)
                I(false)
            }.J()
        }

        adapter!!.d(R.id.qibdel)
        adapter!!.i0 { _, _, position ->
            LitePal.delete(
                PhotoEntity::class.java,
                adapter!!.getItem(position)
                    .id.toLong()
            )
            loadData()
        }
        loadData()
        adapter!!.c0(R.layout.empty_view)
    }
}
