/*
 * Holds the ID of the one plurals resource, the kind Resources.getQuantityString(int, int) takes.
 */
package com.zenvitor.template.demo;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;

  private R$plurals() {}
}
