/*
 * Groups an array of colour ints with a resource id and a colour name.
 */
package com.zenvitor.template.demo.entity

class ColorModel(var colorAry : IntArray,var resId:Int,var colorName : String) {
}
