package com.priratra.wallpaperhd;

/**
 * A configuration record with its counter, as the database holds them.
 */
public class CountedRecord {
  public long johannes;
  public ConfigRecord estimation;
	public CountedRecord() {
	}
}
