package com.mob.commons.b;

/**
 * The advertising ids that a provider read.
 */
public class ProviderResult {
	/**
	 * All fields are null and supported is false until a provider fills them. The empty result
	 * looks like this.
	 */
	public String oaid;
	public String vaid;
	public String udid;
	public String supportState;
	public boolean supported;
}
