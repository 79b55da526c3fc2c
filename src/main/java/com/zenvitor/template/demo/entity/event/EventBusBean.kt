/*
 * An event object that carries only an int tag for receivers to branch on.
 */
package com.zenvitor.template.demo.entity.event

class EventBusBean(val tag: Int)
