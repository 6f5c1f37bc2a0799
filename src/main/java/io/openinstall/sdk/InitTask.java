/*
 * Runs the SDK's init request once per app and records the outcome in the app and session stores.
 * onPrepare picks install data from the stored record or, failing that, the clipboard. doExecute
 * reads the current state, builds the request map from store values and from results posted by
 * worker runnables, retries the request, then saves the response and the new state. setTaskParams
 * must be called before a state that triggers the request reaches buildRequestParams.
 */
package io.openinstall.sdk;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class InitTask extends ResultTask {
    private final WeakReference<Activity> activityRef;
    private TaskSource taskParams;
    private InstallInfo installInfo;

    /**
     * A null result, or one with zero flags, is swapped for the session's cached copy when one
     * exists and otherwise returned as is, possibly null. A usable result is cached instead.
     */
    final InstallInfo resolveInstallInfo(InstallInfo info) {
        boolean noUsableInstall = info == null || info.getFlags() == 0;
        if (noUsableInstall) {
            InstallInfo cached = getSessionStore().getCachedInstallInfo();
            if (cached != null) {
                //获取失败时，使用缓存的安装数据
                info = cached;
            }
        } else {
            //缓存安装数据
            getSessionStore().cacheInstallInfo(info);
        }
        return info;
    }

    private void logOpid() {
        //获取 opid
        String opid = TextUtils.isEmpty(getDeviceStore().getOpid())
                ? getLogStore().getOpid(getAppId())
                : getDeviceStore().getOpid();
        if (Logger.enabled) {
            Logger.debug("opid = %s", opid);
        }
    }

    private Map<String, Object> buildRequestParams() {
        // Background runnables never touch this map; they hand their results over through the
        // queue.
        Map<String, Object> map = Collections.synchronizedMap(new HashMap());
        map.put("ntrh", getNetworkStore().getNtrhValue());
        map.put("regh", getNetworkStore().getReghValue());
        map.put("mrth", getNetworkStore().getMrthValue());
        map.put("krtn", getNetworkStore().getKrtnValue());
        map.put("fuqd", getNetworkStore().getFuqdValue());
        String gpd = AppConfig.getInstance().getGpdeValue();
        if (!TextUtils.isEmpty(gpd)) {
            map.put("gpde", gpd);
        }

        LinkedBlockingQueue<ClientInfo> pool = new LinkedBlockingQueue<>();
        //get install params
        int remain = 0;
        // With no install data, a worker fetches it and posts to the queue; each execute adds one
        // to remain, which is the number of queue results to wait for.
        if (installInfo == null) {
            getSyncExecutor().execute(new InstallParamsRunnable(this, pool));
            remain++;
        } else {
            getClipStore().setReleaseEnabled(false);
            // installInfo is non-null on this branch and resolveInstallInfo only swaps it for a
            // non-null cached copy, so info is never null here.
            InstallInfo info = resolveInstallInfo(installInfo);
            // Flag 2 is checked first, so when both flags are set only pwcf is sent.
            if (info.hasFlag(2)) {
                map.put("pwcf", info.getPwcfValue());
            } else if (info.hasFlag(1)) {
                map.put("aviw", info.getAviwValue());
            } else {
                map.put("aviw", null);
            }
        }
        // The probe always runs, so remain is at least 1; with no install data and two background
        // items it reaches 4.
        remain++;
        getSyncExecutor().execute(new ProbeRunnable(this, pool));
        //get other params
        for (DataItem item : taskParams.getTasks()) {
            if (item.fetchInBackground()) {
                remain++;
                getSyncExecutor().execute(new ParamFetchRunnable(this, pool, item));
            } else {
                // Other items are converted here on this thread instead of being queued.
                ClientInfo info = item.toClientInfo();
                if (!TextUtils.isEmpty(info.getKey()) && !TextUtils.isEmpty(info.getValue())) {
                    map.put(info.getKey(), info.getValue());
                }
            }
        }

        // wait until every queued fetch has delivered its result
        while (remain > 0) {
            ClientInfo info = null;
            try {
                // The one-second timeout and the ignored interrupt keep the loop polling until the
                // count of received results matches the runnables queued.
                info = pool.poll(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                //ignore
            }
            if (info != null) {
                remain--;
                // Entries missing a key or value still count down but are not stored.
                // A repeated key overwrites the earlier one.
                if (!TextUtils.isEmpty(info.getKey()) && !TextUtils.isEmpty(info.getValue())) {
                    map.put(info.getKey(), info.getValue());
                    if (Logger.enabled) {
                        Logger.debug(LogStrings.getting_data.value(), info.getTag());
                    }
                }
            }
        }
        return map;
    }

    private void emptyHook() {

    }

    @Override
    protected String getTaskName() {
        return "init";
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // The clipboard is read only when it is allowed, no stored record has flags, and init has
        // not yet succeeded or finally failed.
        boolean clipboardEnabled = AppConfig.getInstance().isClipboardEnabled();

        InstallInfo stored = InstallInfo.parse(AppConfig.getInstance().getInstallRecord());
        boolean noUsableInstall = stored == null || stored.getFlags() == 0;

        if (clipboardEnabled && noUsableInstall) {
            TaskState state = getSessionStore().getState(AppConfig.getInstance().getAppKey());
            boolean canUseClipboard = state == TaskState.NOT_INIT ||
                    state == TaskState.INIT_PENDING ||
                    state == TaskState.INIT_ERROR;
            if (canUseClipboard) {
                getClipStore().setActivity(activityRef);
                stored = getClipStore().peekClipboard();
            }
        }
        installInfo = stored;
    }

    @Override
    protected SdkResult doExecute() {
        TaskState state = getAppStore().getState();
        // The app store's state takes priority; the session's state saved under the app id is used
        // only when the app store has none.
        if (state == null) {
            state = getSessionStore().getState(getAppId());
        }
        if (state == TaskState.NOT_INIT) {
            // A fresh start drops any init data saved earlier in the session.
            getSessionStore().clearInitData();
        }
        if (state == TaskState.NOT_INIT || state == TaskState.INIT_PENDING || state == TaskState.INIT_ERROR) {
            // Marking INITING first means a second run that sees this state matches neither branch
            // and returns ok without requesting.
            getAppStore().setState(TaskState.INITING);
            Map<String, Object> map = buildRequestParams();
            ApiResponse2 response = getApiClient().requestInit(map);
            int wait = 1;
            // The same map is resent until the response reports isLocal(); the wait argument
            // doubles 1, 2, 4 ... 32 and then stays at 60.
            while (!response.isLocal()) {
                try {
                    getAppStore().waitFor(wait);
                } catch (InterruptedException e) {
                    //ignore
                }
                response = getApiClient().requestInit(map);
                wait = Math.min(wait * 2, 60);
            }
            ApiResponse result = response.getResult();
            //save response
            if (result.getCode() == 0) {
                getSessionStore().saveInitBody(result.getBody());
                getSessionStore().saveInitMessage(result.getMsg());
                getAppStore().setState(TaskState.INIT_SUCCESS);
            } else {
                // 保存初始化错误信息
                getSessionStore().saveInitMessage(result.getMsg());
                // Codes 1 and 15 end as INIT_FAIL, which the else-if below treats as settled; any
                // other nonzero code is INIT_ERROR, which runs the request again next time.
                if (result.getCode() == 1 || result.getCode() == 15) {
                    getAppStore().setState(TaskState.INIT_FAIL);
                } else {
                    getAppStore().setState(TaskState.INIT_ERROR);
                }
            }

            // The install data has been sent by now, so the session's cached copy is cleared.
            getSessionStore().cacheInstallInfo(null);
            //Commit AppStore data
            getAppStore().commit();
            // The state is saved under the app id so a later run without app-store state picks it
            // up.
            getSessionStore().saveState(getAppId(), getAppStore().getState());
            //get opid
            logOpid();
        } else if (state == TaskState.INIT_SUCCESS || state == TaskState.INIT_FAIL) {
            // An earlier result is reused: the session's channel info and state are copied back
            // into the device and app stores and no request is made.
            ChannelInfo info = getSessionStore().getChannelInfo();

            getDeviceStore().setChannelInfo(info);
            getAppStore().setState(state);
            getAppStore().commit();

            getClipStore().setReleaseEnabled(false);
            //get opid
            logOpid();
            emptyHook();
        }
        return SdkResult.ok();
    }

    public void setTaskParams(TaskSource taskParams) {
        this.taskParams = taskParams;
    }

    public InitTask(RequestContext context, WeakReference<Activity> activityRef) {
        super(context, null);
        this.activityRef = activityRef;
    }
}
