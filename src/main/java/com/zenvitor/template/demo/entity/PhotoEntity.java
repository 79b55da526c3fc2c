/*
 * Holds one photo the user saved, as a LitePal table row: its file path, name, pixel size, the
 * background applied and a time string. LitePal maps the fields to columns, and Serializable lets
 * a whole entity be put into an Intent or Bundle.
 */
package com.zenvitor.template.demo.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * 我的作品：保存到相册的一张照片
 */
public class PhotoEntity extends LitePalSupport implements Serializable {
    /**
     * Read-only here; LitePal assigns it when the row is saved.
     */
    private long id;
    /**
     * Strings start empty rather than null, so a new entity's getters return no null until a
     * setter passes one.
     */
    private String filePath = "";
    private String name = "";
    private int width;
    private int height;
    private int bgColor;
    private int bgColorResId = -1;
    private String bgColorDesc = "";
    private String time = "";

    public long getId() { return id; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public int getBgColor() { return bgColor; }

    public void setBgColor(int bgColor) { this.bgColor = bgColor; }

    public int getBgColorResId() { return bgColorResId; }

    public void setBgColorResId(int bgColorResId) { this.bgColorResId = bgColorResId; }

    public String getBgColorDesc() { return bgColorDesc; }

    public void setBgColorDesc(String bgColorDesc) { this.bgColorDesc = bgColorDesc; }

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }
}
