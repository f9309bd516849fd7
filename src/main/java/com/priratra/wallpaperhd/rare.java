package com.priratra.wallpaperhd;

/**
 * Holder pairing a long value with a rakesh object.
 */
public class rare {
  public long johannes;
  public rakesh estimation;
	public rare() {
	}
}
