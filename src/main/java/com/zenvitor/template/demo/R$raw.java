/*
 * Maps each raw resource name to an int ID of the kind Resources.openRawResource(int) accepts. All
 * IDs use the upper half 0x7f10, and the low half counts from 0x0000 in the character order of the
 * names. The 43 constants are static final literals, so Java copies each value into any class that
 * reads it.
 */
package com.zenvitor.template.demo;

public final class R$raw {
  public static final int amaro = 0x7f100000;

  public static final int antique = 0x7f100001;

  public static final int beauty = 0x7f100002;

  public static final int blackcat = 0x7f100003;

  public static final int brannan = 0x7f100004;

  public static final int brooklyn = 0x7f100005;

  public static final int calm = 0x7f100006;

  public static final int cool = 0x7f100007;

  public static final int crayon = 0x7f100008;

  public static final int default_fragment = 0x7f100009;

  public static final int default_vertex = 0x7f10000a;

  /**
   * default_fragment (0x0009) comes before default_vertex (0x000a) because 'f' sorts before 'v'.
   * Likewise n1977 (0x0015) comes before nashville because '1' sorts before 'a'.
   */
  public static final int earlybird = 0x7f10000b;

  public static final int emerald = 0x7f10000c;

  public static final int evergreen = 0x7f10000d;

  public static final int freud = 0x7f10000e;

  public static final int healthy = 0x7f10000f;

  public static final int hefe = 0x7f100010;

  public static final int hudson = 0x7f100011;

  public static final int inkwell = 0x7f100012;

  public static final int kevin_new = 0x7f100013;

  public static final int latte = 0x7f100014;

  public static final int n1977 = 0x7f100015;

  public static final int nashville = 0x7f100016;

  public static final int nostalgia = 0x7f100017;

  public static final int pixar = 0x7f100018;

  public static final int rise = 0x7f100019;

  public static final int romance = 0x7f10001a;

  public static final int sakura = 0x7f10001b;

  public static final int sierra = 0x7f10001c;

  public static final int sketch = 0x7f10001d;

  public static final int skinwhiten = 0x7f10001e;

  public static final int suger_tablets = 0x7f10001f;

  public static final int sunrise = 0x7f100020;

  public static final int sunset = 0x7f100021;

  public static final int sutro = 0x7f100022;

  public static final int tender = 0x7f100023;

  public static final int toaster2_filter_shader = 0x7f100024;

  public static final int valencia = 0x7f100025;

  public static final int walden = 0x7f100026;

  public static final int warm = 0x7f100027;

  public static final int whitecat = 0x7f100028;

  public static final int xproii_filter_shader = 0x7f100029;

  /**
   * Last ID, low half 0x002a = 42, which gives 43 entries counting from zero.
   */
  public static final int zeus_keep_res_live = 0x7f10002a;

  /**
   * The private constructor keeps outside code from creating instances of this holder of static
   * IDs.
   */
  private R$raw() {}
}
