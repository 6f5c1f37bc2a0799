/*
 * Supplies the OAID item, taking the caller's value when valid and otherwise querying the provider
 * that OaidProviderFactory picks for this context. Either result then passes a filter that turns
 * empty, all-zero or all-dash values into null.
 */
package io.openinstall.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.fm.openinstall.DeviceInfo;

public class OaidParam extends DataItem {

    private final Context context;
    private final DeviceInfo deviceInfo;

    /**
     * Returns the input unchanged as soon as one character is neither '0' nor '-', e.g.
     * "0000-0000" gives null while "00a0-0000" is kept.
     */
    private String validOaidOrNull(String oaid){
        if(TextUtils.isEmpty(oaid)){
            return null;
        }
        //如果全0或者全-，无效
        for(int i = 0; i< oaid.length(); i++){
            char c = oaid.charAt(i);
            if(c != '0' && c != '-'){
                return oaid;
            }
        }
        return null;
    }

    @Override
    public boolean fetchInBackground() {
        return !DeviceInfo.isValid(deviceInfo.getOaid());
    }

    @Override
    protected String getTag() {
        return "oa";
    }

    @Override
    protected String getKey() {
        return "effj";
    }

    @Override
    protected String readValue() {
        String oaid;
        if (DeviceInfo.isValid(deviceInfo.getOaid())) {
            oaid = deviceInfo.getOaid();
        } else {
            try {
                oaid = OaidProviderFactory.getProvider(context).provide(context);
            } catch (Exception e) {
                if (Logger.enabled) {
                    Logger.error("getOAID throw exception : %s", e.getMessage());
                }
                oaid = null;
            }
        }
        return validOaidOrNull(oaid);
    }

    public OaidParam(Context context, DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
    }
}
