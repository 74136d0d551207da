/*
 * Holds four values read from a JSON object by getFromJsonObject, which maps the keys apkUrl,
 * lastVerCode, updateContent and verName onto the matching setters through JsonUtils. Unlike the
 * other beans, the String fields start as null and lastVerCode starts as 0.
 */
package com.belrimex.parking.bean;

import com.belrimex.util.JsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class UpdateInfo {
    String verName;
    int lastVerCode = 0;
    String apkUrl;
    String updateContent;

    public String getVerName() {
        return verName;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public int getLastVerCode() {
        return lastVerCode;
    }

    public void setLastVerCode(int lastVerCode) {
        this.lastVerCode = lastVerCode;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    /**
     * Returns null for a null argument; otherwise returns a new instance. Any exception is
     * swallowed, so if reading lastVerCode throws, apkUrl is already set while the other three
     * keep their null or 0 defaults.
     */
    public static UpdateInfo getFromJsonObject(JsonObject jsonObj) {
        UpdateInfo info = null;

        if (jsonObj != null) {
            info = new UpdateInfo();

            try {
                info.setApkUrl(JsonUtils.getJsonString(jsonObj.get("apkUrl")));
                info.setLastVerCode(JsonUtils.getJsonInt(jsonObj.get("lastVerCode")));
                info.setUpdateContent(JsonUtils.getJsonString(jsonObj.get("updateContent")));
                info.setVerName(JsonUtils.getJsonString(jsonObj.get("verName")));
            } catch (JsonParseException e) {

            } catch (Exception e) {

            }
        }

        return info;
    }
}
