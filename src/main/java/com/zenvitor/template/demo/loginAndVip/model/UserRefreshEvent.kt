/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.zenvitor.template.demo.loginAndVip.model

class UserRefreshEvent
