/*
 * Holds a final url string together with the two strategies chosen for it. makeTrackable and
 * optimiseUrl each replace the stored string with their strategy's output, so calling them in that
 * order feeds the tracked url into the optimiser. getFinalUrlString returns whatever state the url
 * is currently in.
 */
package com.inmobi.iat.furlong.enhance.internal;

import com.google.common.base.Preconditions;

import java.net.MalformedURLException;

import org.apache.commons.lang3.StringUtils;

public class FinalUrl {
	private String finalUrlString;
	private final MakeTrackableStrategy makeTrackableStrategy;
	private final OptimiseUrlStrategy optimiseUrlStrategy;
	
	FinalUrl(String finalUrlString, MakeTrackableStrategy makeTrackableStrategy, OptimiseUrlStrategy optimiseUrlStrategy) {
		this.finalUrlString = finalUrlString;
		this.makeTrackableStrategy = makeTrackableStrategy;
		this.optimiseUrlStrategy = optimiseUrlStrategy;
	}
	
	public void makeTrackable(String referrer) throws MalformedURLException, IllegalArgumentException {
		// A blank referrer is rejected before any strategy runs, even one that would ignore it.
		Preconditions.checkArgument(!StringUtils.isBlank(referrer));
		this.finalUrlString = this.makeTrackableStrategy.makeTrackableFinalUrl(this.finalUrlString, referrer);
	}
	
	public void optimiseUrl() throws MalformedURLException {
		this.finalUrlString = this.optimiseUrlStrategy.optimiseFinalUrl(this.finalUrlString);
	}
	
	public String getFinalUrlString() {
		return this.finalUrlString;
	}
}
