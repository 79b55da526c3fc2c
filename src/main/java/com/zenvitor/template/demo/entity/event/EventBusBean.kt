package com.zenvitor.template.demo.entity.event

class EventBusBean(var tag: Int)
