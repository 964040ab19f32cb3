/*
 * Describes one banner template: its campaign, optional trigger, notification, auto-disappear
 * settings and a single raw page. Gson fills it from JSON, or it is rebuilt from a Parcel.
 * fromJson parses and validates. getPage converts the raw page into a PageItem through the
 * inherited toPageItem on every call, without caching.
 */
package com.ixlera.sdk.injector.net.model.push.banner;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ixlera.sdk.injector.mapper.page.BasePageMapper;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;
import com.ixlera.sdk.injector.net.model.Campaign;
import com.ixlera.sdk.injector.net.model.inject.page.NetGenericPageData;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;
import com.ixlera.sdk.injector.net.model.push.model.banner.AutoDisappear;
import com.ixlera.sdk.injector.net.model.push.notification.SimpleNotification;

public class TemplateBanner extends BasePageMapper implements Parcelable, Validable {
    @SerializedName("campaign")
    private Campaign campaign;

    @SerializedName("trigger")
    private String trigger;

    @SerializedName("notification")
    private SimpleNotification notification;

    @SerializedName("auto_disappear")
    private AutoDisappear autoDisappear;

    @SerializedName("page")
    private NetGenericPageData page;

    /**
     * Reads in the same order writeToParcel writes: campaign, trigger, notification,
     * auto-disappear, page. The three Serializable fields go through Java serialization.
     */
    public TemplateBanner(Parcel in) {
        campaign = (Campaign) in.readSerializable();
        trigger = in.readString();
        notification = (SimpleNotification) in.readSerializable();
        autoDisappear = (AutoDisappear) in.readSerializable();
        // The page is read with NetGenericPageData's class loader so the Parcel can instantiate
        // that type.
        page = in.readParcelable(NetGenericPageData.class.getClassLoader());
    }

    public static final Creator<TemplateBanner> CREATOR = new Creator<TemplateBanner>() {
        @Override
        public TemplateBanner createFromParcel(Parcel in) {
            return new TemplateBanner(in);
        }

        @Override
        public TemplateBanner[] newArray(int size) {
            return new TemplateBanner[size];
        }
    };

    /**
     * Returns null if parsing or validation throws, with the exception only printed.
     */
    public static TemplateBanner fromJson(String json, Gson gson) {
        TemplateBanner banner = null;
        try {
            // Gson returns null for a null json string, so the validate call then throws and the
            // result is null.
            banner = (TemplateBanner) gson.fromJson(json, TemplateBanner.class);
            banner.validate();
        } catch (Exception e) {
            e.printStackTrace();
            banner = null;
        }
        return banner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AutoDisappear getAutoDisappear() {
        return autoDisappear;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public SimpleNotification getNotification() {
        return notification;
    }

    /**
     * Returns null when conversion throws ValidationException, after printing it.
     */
    public PageItem getPage() {
        try {
            return toPageItem(page);
        } catch (ValidationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getTrigger() {
        return trigger;
    }

    /**
     * True for any non-null trigger, including an empty string.
     */
    public boolean hasTrigger() {
        return this.trigger != null;
    }

    @Override
    public void validate() throws ValidationException {
        // Only a page parsed as the UNKNOWN type fails; a missing page and all other fields pass.
        if (page != null && page.getType() == PageType.UNKNOWN) {
            throw ValidationException.createInvalidValueException(PageType.UNKNOWN.getApiName());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(campaign);
        dest.writeString(trigger);
        dest.writeSerializable(notification);
        dest.writeSerializable(autoDisappear);
        dest.writeParcelable(page, flags);
    }
}
