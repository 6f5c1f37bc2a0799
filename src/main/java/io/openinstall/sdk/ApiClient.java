/*
 * Sends SDK requests through one shared HttpTransport and processes the responses. Each call to
 * execute refuses to send once the config store is marked forbidden. Otherwise it merges the
 * cached common parameters with the current channel and a timestamp, picks a host and sends.
 * Afterwards it may save a new channel, set the forbidden flag or refresh the default host
 * provider. Hosts come from setHosts, and resetHostLatch makes later requests wait up to 3 seconds
 * for that call. setParamsProvider and setDefaultHostProvider must be called before any request
 * that needs them.
 */
package io.openinstall.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ApiClient {

  private final HttpTransport transport;
  private final RequestContext config;
  /**
   * When non-null, requests wait on this latch until setHosts counts it down or 3 seconds pass.
   */
  private CountDownLatch hostLatch = null;
  private String apiHost;
  private String statHost;

  private HostProvider defaultHostProvider;
  private ParamsProvider paramsProvider;

  /**
   * Filled once by getCommonParams and reused for every later request.
   */
  private Map<String, String> cachedParams;
  private volatile static ApiClient apiClient;

  /**
   * Only local responses with non-empty data are applied. The data is parsed as channel info; if
   * it differs, the current object is updated in place and saved. Any non-empty channel is then
   * cached under the app id so buildCommonParams can fall back to it.
   */
  private void applyInstallResponse(ApiResponse2 response) {
    if (!response.isLocal()) return;
    final String data = response.getResult().getData();
    if (TextUtils.isEmpty(data)) {
      return;
    }
    final ChannelInfo serverChannel = ChannelInfo.parse(data);
    final ChannelInfo channelInfo = config.getChannelInfo();
    if (!channelInfo.equals(serverChannel)) {
      channelInfo.update(serverChannel);
      config.getConfigStore().saveChannel(channelInfo);
    }
    if (!TextUtils.isEmpty(channelInfo.getChannel())) {
      config.getChannelCache().put(AppConfig.getInstance().getAppId(), channelInfo.getChannel());
    }
  }

  /**
   * Double-checked lazy singleton: the config passed on later calls is ignored, and the first
   * instance is returned.
   */
  public static ApiClient getInstance(RequestContext config) {
    if (apiClient == null) {
      synchronized (ApiClient.class) {
        if (apiClient == null) {
          apiClient = new ApiClient(config, new HttpTransport());
        }
      }
    }
    return apiClient;
  }

  private void fillRequestHost(BaseRequest request) {
    if (hostLatch != null) {
      try {
        // A timeout or interrupt is ignored, and the code goes on with whatever hosts are set by
        // then.
        hostLatch.await(3, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
      }
    }
    String host;
    if (request.isApiRequest()) {
      host = apiHost;
    } else {
      host = statHost;
    }
    // A host already set on the request, as reportStatus does, wins over the stored hosts.
    if (request.getHost() != null) {
      host = request.getHost();
    }
    // Null or empty hosts fall back to the default host provider, which must be set by this point.
    if (host == null || host.isEmpty()) {
      if (request.isApiRequest()) {
        host = defaultHostProvider.getApiHost();
      } else {
        host = defaultHostProvider.getStatHost();
      }
    }
    request.setHost(host);
  }

  private synchronized Map<String, String> getCommonParams() {
    if (cachedParams == null) {
      // The provider is asked only once, so a later setParamsProvider does not change the cached
      // map.
      cachedParams = paramsProvider.getParams();
    }
    return cachedParams;
  }

  private void handleResultCode(ApiResponse2 response) {
    if (!response.isLocal()) return;
    int code = response.getResult().getCode();
    switch (code) {
      case 1:
      case 15:
        // Result codes 1 and 15 set the forbidden flag, after which execute returns an error
        // without sending.
        config.getConfigStore().setForbidden(true);
        break;
    }
  }

  private Map<String, Object> buildCommonParams() {
    Map<String, Object> commonParams = new HashMap<>();
    commonParams.putAll(getCommonParams());
    ChannelInfo channelInfo = config.getChannelInfo();
    ChannelCache channelCache = config.getChannelCache();
    String appId = AppConfig.getInstance().getAppId();
    String channel = channelInfo.getChannel();
    // Uses the current channel, or, when that is empty, the channel resolved from the cache for
    // this app id.
    commonParams.put("f3ef", TextUtils.isEmpty(channel) ? channelCache.resolveChannel(appId)
        : channel);
    commonParams.put("qmvzs", String.valueOf(System.currentTimeMillis()));
    return commonParams;
  }

  /**
   * Parameters and host are filled before sending because the host may depend on setHosts having
   * run. Both response handlers run on the sent result, and a remote response also refreshes the
   * default host provider.
   */
  public ApiResponse2 execute(BaseRequest request) {
    if (config.getConfigStore().isForbidden()) {
      return new ApiResponse2(new Exception("request forbidden"));
    }
    request.setCommonParams(buildCommonParams());
    fillRequestHost(request);

    ApiResponse2 response = transport.send(request, 5000);
    applyInstallResponse(response);
    handleResultCode(response);

    if (response.isRemote()) {
      defaultHostProvider.refresh();
    }
    return response;
  }

  public ApiResponse2 init(Map<String, ?> dataParams) {
    BaseRequest request = new BaseRequest(true, "/init");
    request.setParams(dataParams);
    return execute(request);
  }

  public ApiResponse2 reportStatus(Map<String, ?> data, String path) {
    BaseRequest report = new BaseRequest(true, "/status");
    // The second argument becomes the request host, so fillRequestHost keeps it instead of the api
    // host.
    report.setHost(path);
    report.setParams(data);
    return execute(report);
  }

  public void resetHostLatch() {
    hostLatch = new CountDownLatch(1);
  }

  /**
   * Goes straight to the transport with a limit of 3000, skipping the forbidden check, the common
   * params and the host choice.
   */
  public String fetchRaw(String url) {
    RawRequest request = new RawRequest(url);
    return transport.send(request, 3000).getData();
  }

  public void setDefaultHostProvider(HostProvider provider) {
    defaultHostProvider = provider;
  }

  public void setParamsProvider(ParamsProvider provider) {
    this.paramsProvider = provider;
  }

  public void setHosts(String apiHost, String statHost) {
    // A host containing api2. gets the app id spliced in: with app id a1, api2.x becomes
    // api2-a1.x. stat2. is handled the same way below.
    if (apiHost != null && apiHost.contains("api2.")) {
      this.apiHost = apiHost.replace("api2.",
          "api2-" + AppConfig.getInstance().getAppId() + ".");
    } else {
      this.apiHost = apiHost;
    }
    if (statHost != null && statHost.contains("stat2.")) {
      this.statHost = statHost.replace("stat2.",
          "stat2-" + AppConfig.getInstance().getAppId() + ".");
    } else {
      this.statHost = statHost;
    }
    // Releases any request waiting in fillRequestHost once the hosts are known.
    CountDownLatch latch = hostLatch;
    if (latch != null) {
      latch.countDown();
    }
  }

  public ApiResponse2 reportStats(String data) {
    TextBodyRequest request = new TextBodyRequest(false, "/stats/events");
    request.setBody(data);
    return execute(request);
  }

  public ApiResponse2 decodeWakeupUrl(Map<String, ?> params) {
    BaseRequest request = new BaseRequest(true, "/decode-wakeup-url");
    request.setParams(params);
    return execute(request);
  }

  public ApiResponse2 reportWakeup(Map<String, ?> wakeupParam) {
    BaseRequest request = new BaseRequest(false, "/stats/wakeup");
    request.setParams(wakeupParam);
    return execute(request);
  }

  public ApiResponse2 reportShare(Map<String, ?> params) {
    BaseRequest request = new BaseRequest(false, "/share/report");
    request.setParams(params);
    return execute(request);
  }

  private ApiClient(RequestContext config, HttpTransport transport) {
    this.config = config;
    this.transport = transport;
  }
}
