/*
 * Handles the version check reply. On success, with a non-empty server version newer than this
 * build's version name, it shows an update dialog in the current screen. When force is set the
 * dialog is not cancelable and uses ForceUpdateDialogCallback; otherwise it is cancelable and uses
 * UpdateDialogCallback. Equal or older versions, failure codes and transport errors show nothing.
 */
package com.telleza.wxjm.manager;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.Version;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class VersionRequest extends HttpGsonRequest<Version> {
    final VersionManager owner;
    final Map params;

    VersionRequest(VersionManager owner, int method, String url, String data, Map params) {
        super(method, url, data);
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<Version> result) {
        // The code is mapped through ResultCode.fromCode before comparing, whereas the other
        // requests here compare raw codes.
        ResultCode resultCode = ResultCode.fromCode(MyApplication.gContext.getCurrentContext(), result.code);
        if (ResultCode.SUCCESS == resultCode) {
            Version version = result.data;
            // This is logged before the empty check, so a successful reply must carry data.
            Logger.logError(result.data.toString());

            if (!TextUtils.isEmpty(version.version)) {
                String nativeVersion = AppConfig.getVersionName();
                // A negative result means the installed build is older; for installed 1.2 against
                // server 1.10 the second parts compare 2 < 10, so a dialog appears.
                if (compareVersions(nativeVersion, version.version) < 0) {
                    if (version.force) {
                        new MaterialDialog.Builder(MyApplication.gContext.getCurrentContext())
                                .title(R.string.version_title)
                                .content(version.msg)
                                .cancelable(!version.force)
                                .positiveText(R.string.version_now)
                                .negativeText(R.string.version_later)
                                .callback(new ForceUpdateDialogCallback(this, version))
                                .show();
                    } else {
                        new MaterialDialog.Builder(MyApplication.gContext.getCurrentContext())
                                .title(R.string.version_title)
                                .content(version.msg)
                                .cancelable(!version.force)  //NB true if withoutUpdate
                                .positiveText(R.string.version_now)
                                .negativeText(R.string.version_later)
                                .callback(new UpdateDialogCallback(this, version))
                                .show();
                    }
                }
            }
        }
    }

    /**
     * Compares dotted versions part by part using each part's leading digits, with missing parts
     * counted as 0. So 1.2 equals 1.2.0, and 2.0-beta equals 2.0 because 0-beta reads as 0.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? leadingNumber(pa[i]) : 0;
            long y = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String s) {
        long n = 0;
        // Stops adding digits once n reaches Long.MAX_VALUE / 10 - 9, so n * 10 + 9 cannot
        // overflow. Digits past that point are ignored, and a part with no leading digit gives 0.
        for (int i = 0; i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '9' && n < Long.MAX_VALUE / 10 - 9; i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }

    @Override
    protected void onErrorResponse(Exception e) {

    }
}
