package com.priratra.wallpaperhd;

/**
 * The configuration record, filled by Gson from the "aging" preference; fields absent from the JSON
 * stay null or 0.
 */
public class ConfigRecord{
	public String alkaline;
	public String ujala;
	public long mudita;
	public long uniforms;
	public String mitigation11;
	public String mitigation12;
	public String mitigation21;
	public String mitigation22;
	public String mitigation31;
	public String mitigation32;
	public String mitigation41;
	public String mitigation42;
	public ConfigRecord() {
	}
	public String prabuddha;
	public long curricular;
	public String parts;
	public long harshaman;
	public long panama;
}
