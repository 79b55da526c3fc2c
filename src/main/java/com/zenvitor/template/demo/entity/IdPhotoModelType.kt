/*
 * Pairs a numeric type id with a type name, which start as 0 and "".
 */
package com.zenvitor.template.demo.entity

class IdPhotoModelType {
    var typeId = 0
    var typeName = ""
}
