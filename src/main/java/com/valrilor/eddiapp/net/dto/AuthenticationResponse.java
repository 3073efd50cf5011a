package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reads "PrivateKey", "PublicKey" and "SessionToken". The public key's setter is named setPublic,
 * although its getter is getPublicKey.
 */
public class AuthenticationResponse extends BaseResponse<AuthenticationResponse> {
	
	@SerializedName("PrivateKey")
	private String privateKey;
	
	@SerializedName("PublicKey")
	private String publicKey;
	
	@SerializedName("SessionToken")
	private String sessionToken;
	
	/**
	 * @return The authentication private key.
	 */
	public String getPrivateKey() {
		return privateKey;
	}
	
	/**
	 * @return The authentication public key.
	 */
	public String getPublicKey() {
		return publicKey;
	}
	
	/**
	 * The response object is also the result, so this method returns this.
	 */
	@Override
	public AuthenticationResponse getResult() {
		return this;
	}
	
	/**
	 * @return The token used for session authentication with the server.
	 */
	public String getSessionToken() {
		return sessionToken;
	}
	
	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}
	
	/**
	 * Sets the public key.
	 * 
	 * @param publicKey
	 *            the public key
	 */
	public void setPublic(String publicKey) {
		this.publicKey = publicKey;
	}
	
	/**
	 * Sets the token used for session authentication with the server.
	 */
	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}
}
