/*
 * Declares two public static settings, each built from a string key and a default Integer of 100.
 */
package com.google.android.gms.common.stats;

import com.google.android.gms.b.aa;

public final class c
{
  public static aa<Integer> a = aa.a("gms:common:stats:max_num_of_events", Integer.valueOf(100));
  public static aa<Integer> b = aa.a("gms:common:stats:max_chunk_size", Integer.valueOf(100));
}
