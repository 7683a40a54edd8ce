// Stand-in for the MoPub SDK, an ad service: no ad network is reachable, so a test ad or no fill.
package com.mopub.mobileads;

public enum MoPubErrorCode
{
	MISSING_AD_UNIT_ID("No ad unit id was given."),
	NO_FILL("No ad is available.");

	private final String description;

	MoPubErrorCode(String description)
	{
		this.description = description;
	}

	@Override
	public String toString()
	{
		return description;
	}
}
