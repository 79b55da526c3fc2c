/*
 * Maps each XML resource name to an int ID under the upper half 0x7f14, the kind
 * Resources.getXml(int) accepts. The 13 low halves run from 0x0000 to 0x000c in name order.
 */
package com.zenvitor.template.demo;

public final class R$xml {
  public static final int file_paths = 0x7f140000;

  public static final int jz_network_security_config = 0x7f140001;

  public static final int media_picker_file_paths = 0x7f140002;

  public static final int network_security_config = 0x7f140003;

  /**
   * standalone_badge comes before its _gravity and _offset variants because the shorter prefix
   * sorts first.
   */
  public static final int standalone_badge = 0x7f140004;

  public static final int standalone_badge_gravity_bottom_end = 0x7f140005;

  public static final int standalone_badge_gravity_bottom_start = 0x7f140006;

  public static final int standalone_badge_gravity_top_start = 0x7f140007;

  public static final int standalone_badge_offset = 0x7f140008;

  public static final int update_file_paths = 0x7f140009;

  public static final int ykfsdk_file_paths = 0x7f14000a;

  public static final int ykfsdk_mimetypes = 0x7f14000b;

  public static final int ykfsdk_network_security_config = 0x7f14000c;

  private R$xml() {}
}
