// Part of the Daum OAuth library that MobileOAuthLibrary belongs to, written here from its callers: the error codes.
package net.daum.mf.oauth;

public class OAuthError {
	public enum OAuthErrorCodes {
		OAuthErrorInvalidAuthorizationRequest,
		OAuthErrorUnauthorizedClient,
		OAuthErrorAccessDenied,
		OAuthErrorUnsupportedResponseType,
		OAuthErrorInvalidScope,
		OAuthErrorInvalidToken,
		OAuthErrorInsufficientScope,
		OAuthErrorServiceNotFound,
		OAuthErrorNetwork,
		OAuthErrorServer,
		OAuthErrorUnknown
	}
}
