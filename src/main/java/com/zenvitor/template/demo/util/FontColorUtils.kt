/*
 * Supplies a fixed palette of 17 text colors: Color.BLACK first, then 16 colors parsed from hex
 * strings. colors fills colorCache from parsedColors on first read, and parsedColors fills its own
 * list in the same lazy way. Both getters return their backing list, so later reads hand out the
 * same instance without parsing again.
 */
package com.zenvitor.template.demo.util

import android.graphics.Color

object FontColorUtils {
    // Font asset paths; the list is built but not kept
    init {
        mutableListOf(
            "DEFAULT",
            "字体/标题体/仓耳非白W05.ttf",
            "字体/标题体/胡晓波男神体.otf",
            "字体/标题体/素材集市酷方体.ttf",
            "字体/标题体/荆南缘默体.ttf",
            "字体/黑体/仓耳与墨W03.ttf",
            "字体/黑体/字体圈欣意冠黑体3.0.ttf",
            "字体/黑体/字制区喜脉体.ttf",
            "字体/黑体/联盟起艺卢帅正锐黑体.ttf",
            "字体/宋体/Aa舒云宋.ttf",
            "字体/宋体/上首国宋体.ttf",
            "字体/宋体/文道儒宋体.ttf",
            "字体/宋体/飞花宋体.ttf",
            "字体/仿宋/汉仪粗仿宋简.ttf",
            "字体/楷体/文鼎PL简中楷.ttf",
            "字体/楷体/文鼎特颜楷.ttf",
            "字体/楷体/方正字迹-元童楷隶简体.TTF",
            "字体/楷体/汉仪中楷简.ttf",
            "字体/楷体/汉仪劲楷简.ttf",
            "字体/楷体/苏新诗柳楷简.ttf",
            "字体/拼音字体/澳声通拼音文楷-Regular.ttf",
            "字体/书法体/Aa剑豪体.ttf",
            "字体/书法体/云峰飞云体.ttf",
            "字体/书法体/和风书道昭和飞龙体.ttf",
            "字体/艺术体/Aa小星星.ttf",
            "字体/艺术体/Aa小梨涡.ttf",
            "字体/艺术体/包图小白体.ttf",
            "字体/艺术体/千图小兔体.ttf",
            "字体/艺术体/汉仪水波体简.ttf",
            "字体/圆体/Aa水玉圆体.ttf",
            "字体/圆体/仓耳舒圆体W02.ttf",
            "字体/圆体/极字经典准圆简繁.ttf",
            "字体/圆体/猫啃网糖圆体.ttf"
        )
    }

    /**
     * Backing list for colors; stays empty until the first read of colors.
     */
    private val colorCache: MutableList<Int> = mutableListOf()
    private val parsedColorCache = mutableListOf<Int>()

    @JvmStatic
    val colors: List<Int>
        get() {
            // The emptiness check makes the copy happen only once; because the list is never
            // cleared, every later read returns the filled list.
            if (colorCache.isEmpty()) {
                colorCache.addAll(parsedColors)
            }
            return colorCache
        }

    private val parsedColors: List<Int>
        get() {
            // Same one-time fill: black goes in before the loop, so the parsed entries start at
            // index 1.
            if (parsedColorCache.isEmpty()) {
                parsedColorCache.add(Color.BLACK)
                val fontColorList = arrayOf(
                    "#FA6400",
                    "#F7B500",
                    "#6DD400",
                    "#44D7B6",
                    "#32C5FF",
                    "#0091FF",
                    "#B620E0",
                    "#FF684F",
                    "#6236FF",
                    "#FF63D3",
                    "#0067F7",
                    "#0030D4",
                    "#FF3800",
                    "#4B73FC",
                    "#7B00F1",
                    "#0041F1"
                )
                // 0..15 is inclusive and covers exactly the 16 array entries; the bound has to
                // match the array size, since a shorter array throws
                // ArrayIndexOutOfBoundsException and extra entries would be skipped.
                for (i in 0..15) {
                    // Color.parseColor throws IllegalArgumentException on a malformed string,
                    // which would abort the fill partway.
                    parsedColorCache.add(Color.parseColor(fontColorList[i]))
                }
            }
            return parsedColorCache
        }

}
