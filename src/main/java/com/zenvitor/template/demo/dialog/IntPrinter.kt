/*
 * A function object that prints each Int it receives to standard output.
 */
package com.zenvitor.template.demo.dialog

object IntPrinter : (Int) -> Unit {
    override fun invoke(value: Int) {
        println(value)
    }

}
