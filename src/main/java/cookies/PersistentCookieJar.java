/*
 * Adapts a CookieStore to OkHttp's CookieJar: OkHttp calls saveFromResponse after responses and
 * loadForRequest before requests, and both delegate to the store under this jar's lock.
 */
package cookies;

import java.util.List;

import com.zhy.http.okhttp.cookie.store.CookieStore;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {

	private CookieStore cookieStore;

	public PersistentCookieJar(CookieStore cookieStore) {
		if (cookieStore == null) {
			com.zhy.http.okhttp.utils.OooO00o_2.OooO00o("cookieStore can not be null.");
		}
		this.cookieStore = cookieStore;
	}

	/**
	 * Synchronized with saveFromResponse, so loads and saves through this jar never overlap.
	 */
	@Override
	public synchronized List<Cookie> loadForRequest(HttpUrl HttpUrl) {
		return cookieStore.OooO00o(HttpUrl);
	}

	@Override
	public synchronized void saveFromResponse(HttpUrl HttpUrl, List<Cookie> cookies) {
		cookieStore.OooO0Oo(HttpUrl, cookies);
	}

	public CookieStore getCookieStore() {
		return cookieStore;
	}
}
