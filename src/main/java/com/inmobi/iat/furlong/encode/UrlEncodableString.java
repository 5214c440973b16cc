package com.inmobi.iat.furlong.encode;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Holds a string given in either URL-encoded or decoded form. The other form is worked out on
 * first request and cached in its field.
 */
public class UrlEncodableString {
	private Optional<String> urlEncodedForm;
    @VisibleForTesting
    Optional<String> urlDecodedForm;

    /*
     * urlEncodedForm should be url encoded string
     * urlDecodedForm should be decoded string
     * If one is absent , the other should be present
     * */
    public UrlEncodableString(Optional<String> urlEncodedForm, Optional<String> urlDecodedForm) throws IllegalArgumentException {
    	// Null Optionals are rejected, and exactly one of the two forms must be present.
    	Preconditions.checkArgument(urlEncodedForm != null && urlDecodedForm != null);
    	Preconditions.checkArgument(urlEncodedForm.isPresent() || urlDecodedForm.isPresent(), "Both urlEncodedForm and urlDecodedForm cannot be absent");
    	Preconditions.checkArgument(!urlEncodedForm.isPresent() || !urlDecodedForm.isPresent()
                , "Only one of the forms of the string can be used to construct the object. Atleast one form should be Optional.<String> absent()");
        this.urlEncodedForm = urlEncodedForm;
        this.urlDecodedForm = urlDecodedForm;
    }
    /*
     * if the urlDecodedForm is present , then that is returned
     * Else we decode the url encoded string recursively for maxDecodingAttempts number of times till it has a idempotent
     * All the recursive decodings should take place on the same obj on which getUrlDecodedForm is invoked.
     * */
    public String getUrlDecodedForm(int maxDecodingAttempts) throws IllegalArgumentException, UnsupportedEncodingException {
    	Preconditions.checkArgument(maxDecodingAttempts > 0);
    	if(!urlDecodedForm.isPresent()) {
    		try{
	    		// Decoding starts from the encoded form, and decodeRecursively overwrites
	    		// urlDecodedForm in place.
	    		this.urlDecodedForm = this.urlEncodedForm;
	    		this.decodeRecursively(maxDecodingAttempts);
			}
            catch(UnsupportedEncodingException | IllegalArgumentException e) {
                // On failure the decoded form is reset to absent, so a later call decodes again
                // from the encoded form rather than returning a half-decoded value.
                this.urlDecodedForm = Optional.<String>absent();
                throw e;
            }
    	}
    	return this.urlDecodedForm.get();
    }
    
    @VisibleForTesting
    void decodeRecursively(int maxDecodingAttemptsLeft) throws UnsupportedEncodingException {
        String decodedString = URLDecoder.decode(this.urlDecodedForm.get(),"UTF-8");
    	// Stops as soon as a pass changes nothing, compared ignoring case. A pass that makes no
    	// change uses up no attempt.
    	if(decodedString.equalsIgnoreCase(this.urlDecodedForm.get())) {
    		return;
        }
        this.urlDecodedForm = Optional.of(decodedString);
        --maxDecodingAttemptsLeft;
    	// Each pass that changes the string uses one attempt. With one attempt, "a%2520b" stops at
    	// "a%20b". With two or more, it ends at "a b".
    	if(maxDecodingAttemptsLeft == 0) {
    		return;
    	}
    	this.decodeRecursively(maxDecodingAttemptsLeft);
    }

    /*
     * If the urlEncodedForm is present , that is returned
     * Else we encode the urlDecodedForm and return.
     * */
    public String getUrlEncodedForm() throws UnsupportedEncodingException {
    	if(!urlEncodedForm.isPresent()) {
	    	// Encoded as UTF-8 and cached. URLEncoder turns spaces into "+".
	    	this.urlEncodedForm = Optional.of(URLEncoder.encode(this.urlDecodedForm.get(), "UTF-8"));
    	}
    	return this.urlEncodedForm.get();
    }
}
