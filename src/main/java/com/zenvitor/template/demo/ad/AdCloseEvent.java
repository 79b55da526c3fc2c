package com.zenvitor.template.demo.ad;

// 广告关闭事件，由 AdActivity 和 AdFragment 接收处理
public class AdCloseEvent {
}
